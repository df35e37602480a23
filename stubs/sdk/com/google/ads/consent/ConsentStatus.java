package com.google.ads.consent;

/** Stand-in for the ads consent library's ConsentStatus. */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
