package app.stream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import app.util.EventLogger;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A wrapper around {@link WebSocket} similar to a web socket service.
 *
 * Messages are sent on {@link #sendExecutor}.
 *
 * It is also responsible of creating its own instance of OkHttpClient.
 */

public class WebSocketClient {

    /**
     * The identity hash keeps log lines from separate instances apart.
     */
    private final String tag = "WSC_" + Objects.hashCode(this);

    private final String url;
    private final String providerAddress;

    private final WebSocketListener listenerFactory;
    /**
     * One thread, shared by all clients, so no client leaves its own behind.
     */
    private static final Executor sendExecutor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client;
    private final String token;

    private WebSocket socket;
    private ScheduledExecutorService scheduler;
    private boolean reconnecting;

    public WebSocketClient(String url, WebSocketListener listenerFactory, String token, String providerAddress) {
        this.client = new OkHttpClient.Builder().pingInterval(10, TimeUnit.SECONDS).build();
        this.url = url;
        this.providerAddress = providerAddress;
        this.listenerFactory = listenerFactory;
        this.token = token;
    }

    /**
     * With reconnect true, the scheduler and the reconnecting flag are kept so the pending
     * reconnect can still run. With false, both are torn down.
     */
    private void closeSocket(boolean reconnect) {
        if (socket != null) {
            EventLogger.logEvent(tag, "Closing for reconnection: " + reconnect);
            socket.close(1000, "DISCONNECTION_BY_CLIENT");
            socket = null;
        }

        if (!reconnect) {
            if (scheduler != null) {
                scheduler.shutdownNow();
                scheduler = null;
            }
            reconnecting = false;
        }
    }

    /**
     * Forcefully disconnect the current connection.
     */
    public synchronized void disconnect() {
        closeSocket(false);
    }

    /**
     * Connect once and connect to given URL.
     */
    public synchronized void connect() {
        EventLogger.logEvent(tag, "Initializing...");
        // Ensures at most one socket per client and clears reconnecting. When this runs from the
        // scheduled reconnect, it shuts down the scheduler executing it, and a new one is created
        // below.
        disconnect();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        // Both headers are added only when a token exists.
        if (token != null) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
            requestBuilder.addHeader("GameProviderAddress", providerAddress);
        }

        socket = client.newWebSocket(requestBuilder.build(), listenerFactory);
        // A live scheduler is what reconnect() checks to tell an open client from a disconnected
        // one.
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    public synchronized boolean isClosed() {
        return socket == null;
    }

    public synchronized boolean isReconnecting() {
        return reconnecting;
    }

    /**
     * Close and attempt to reconnect after a few seconds unless the client is already
     * reconnecting or was closed.
     */
    public synchronized void reconnect() {
        if (reconnecting) {
            EventLogger.logEvent(tag,
                    "The websocket is already reconnecting! Ignoring this call...");
            return;
        }
        // A null scheduler means connect() never ran or disconnect() was called.
        if (scheduler == null) {
            EventLogger.logEvent(tag, "The websocket was closed! Ignoring this call...");
            return;
        }
        reconnecting = true;

        EventLogger.logEvent(tag, "Waiting for reconnection...");
        closeSocket(true);
        final ScheduledExecutorService current = scheduler;
        current.schedule(() -> {
            // shutdownNow from disconnect() interrupts a pending reconnect, so connect() is
            // skipped.
            if (!Thread.currentThread().isInterrupted()) {
                synchronized (WebSocketClient.this) {
                    // disconnect() and connect() replace the scheduler, so a task that lost that
                    // race finds another one and does nothing.
                    if (scheduler == current) {
                        EventLogger.logEvent(tag, "Trying to reconnect...");
                        connect();
                    }
                }
            }
        }, 4000L, TimeUnit.MILLISECONDS);
    }

    public synchronized void send(String message) {
        // Sends run in call order on one thread. The socket is read when the task runs, so a
        // message is dropped if the socket is closed at that moment.
        sendExecutor.execute(() -> {
            WebSocket socket;
            synchronized (WebSocketClient.this) {
                socket = this.socket;
            }
            if (socket != null) {
                socket.send(message);
            } else {
                EventLogger.logEvent(tag, "The websocket is closed! Ignoring sent message...");
            }
        });
    }
}
