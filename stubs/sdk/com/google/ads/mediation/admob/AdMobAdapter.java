package com.google.ads.mediation.admob;

/** Stand-in for AdMob's own network adapter class: here only the key under which an ad request carries AdMob's extras. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
