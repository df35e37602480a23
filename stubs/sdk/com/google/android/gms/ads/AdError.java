package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdError: a code, a message and the domain that raised it. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "{ code: " + code + ", message: " + message + ", domain: " + domain + " }";
    }
}
