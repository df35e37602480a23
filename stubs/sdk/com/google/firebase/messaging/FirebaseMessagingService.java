package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for FCM's service: no push comes by itself; start it with the intent FCM sends (action
 * com.google.android.c2dm.intent.RECEIVE, message in extras) and onMessageReceived runs on a background thread.
 */
public class FirebaseMessagingService extends Service {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            try {
                String action = intent != null ? intent.getAction() : null;
                if ("com.google.android.c2dm.intent.RECEIVE".equals(action) && intent.getExtras() != null) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                }
                else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
                    onNewToken(intent.getStringExtra("token"));
                }
            }
            finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
