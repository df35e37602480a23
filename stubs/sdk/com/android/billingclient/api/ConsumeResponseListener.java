package com.android.billingclient.api;

/** Stand-in for Google Play Billing's ConsumeResponseListener (billing 3.0 API). */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
