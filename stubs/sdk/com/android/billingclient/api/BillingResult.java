package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's BillingResult (billing 3.0 API): the response code of a call
 * (0 OK, 1 USER_CANCELED, 6 ERROR, 8 ITEM_NOT_OWNED, -1 SERVICE_DISCONNECTED).
 */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
