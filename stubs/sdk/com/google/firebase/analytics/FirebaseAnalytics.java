package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics: nothing is sent anywhere; while collection is enabled each event
 * is written to the log with the user id and session timeout it would carry.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private String userId;
    private long sessionTimeoutMillis = 1800000L;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutMillis = milliseconds;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Log.i("FA", String.format("Event %s %s (user %s, session timeout %d ms)", name, params, userId, sessionTimeoutMillis));
    }
}
