package com.android.billingclient.api;

/** Stand-in for Google Play Billing's BillingClientStateListener (billing 3.0 API). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
