package com.tenjin.android;

import android.content.Context;

/** Stand-in for Tenjin's attribution SDK: it takes the connect and purchase calls and sends nothing anywhere. */
public class TenjinSDK {
    private static TenjinSDK instance;

    private TenjinSDK() {
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK();
        }
        return instance;
    }

    public void connect() {
    }

    public void transaction(String productName, String currencyCode, int quantity, double unitPrice) {
    }
}
