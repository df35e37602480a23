package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: what a full-screen ad tells while shown. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
