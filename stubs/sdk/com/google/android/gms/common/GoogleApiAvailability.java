package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for play-services-base's GoogleApiAvailability: Play services is a program of the device and
 * this host has none, so it is reported present (SUCCESS); the rest is the real GoogleApiAvailabilityLight.
 */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
