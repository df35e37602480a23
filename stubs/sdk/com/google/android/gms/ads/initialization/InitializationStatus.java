package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK's InitializationStatus: its text tells the state. */
public interface InitializationStatus {
}
