package com.android.billingclient.api;

/** Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (billing 3.0 API). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
