package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's entry point: no server issues tokens here, so the token is
 * made on this device, once per process.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = "fcm-token:" + UUID.randomUUID();

    /** Test hook: while set, getToken fails with it (no connection to Firebase, say). */
    public static Exception tokenFailure;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        if (tokenFailure != null) {
            return Tasks.forException(tokenFailure);
        }
        return Tasks.forResult(token);
    }
}
