/*
 * Stand-in for the game provider's table WebSocket (SERVER_URL_GAMES, or the proxy's gameWsUrl,
 * any path), that EzugiGameClient talks to. A connection sits at a table once its
 * INITIALIZE_PLAYER names a table, a limit and the player's current player token; the table then
 * sends it InitialData and its rounds, and takes its PlaceBet frames. Frames are JSON text objects
 * with a MessageType.
 */
package standin.provider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import standin.Players;

final class GameSocketServer extends WebSocketServer {

    /** The tables that have had players, by table id. */
    private final Map<Long, GameTable> tables = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    /** One connection at a table. */
    static final class Seat {
        final WebSocket socket;
        final Players.Player player;
        final GameTable table;
        final String currency;

        Seat(WebSocket socket, Players.Player player, GameTable table, String currency) {
            this.socket = socket;
            this.player = player;
            this.table = table;
            this.currency = currency;
        }

        void send(JsonObject frame) {
            if (socket.isOpen()) {
                try {
                    socket.send(frame.toString());
                } catch (RuntimeException closedMeanwhile) {
                    // The table leaves it at onClose.
                }
            }
        }
    }

    GameSocketServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts and gives the port once it listens. */
    int startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || failure != null) {
            throw new IllegalStateException("The table socket did not start", failure);
        }
        return getPort();
    }

    void shutdown() {
        for (GameTable table : tables.values()) {
            table.close();
        }
        tables.clear();
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    boolean seated(long playerId, long tableId) {
        GameTable table = tables.get(tableId);
        return table != null && table.seated(playerId);
    }

    /** Closes every table connection from this end, as a dropped line to the provider does. */
    void dropConnections() {
        for (WebSocket socket : getConnections()) {
            socket.close(CloseFrame.GOING_AWAY, "Connection dropped");
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject frame;
        String type;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
            type = frame.get("MessageType").getAsString();
        } catch (RuntimeException e) {
            return;
        }
        Seat seat = socket.getAttachment();
        if ("INITIALIZE_PLAYER".equals(type)) {
            if (seat != null) {
                seat.table.leave(seat);
                socket.setAttachment(null);
            }
            join(socket, frame);
        } else if (seat != null) {
            seat.table.onFrame(seat, type, frame);
        }
    }

    /**
     * A token that was not issued, or a missing table or limit, gets an Error: the app takes a
     * code it does not know (1 here) as fatal, and 30055 (closed table) or 30008 (invalid limit)
     * as a cancelled table. A table whose game has no round engine here yet counts as closed.
     */
    private void join(WebSocket socket, JsonObject frame) {
        Players.Player player = Players.byPlayerToken(string(frame, "CurrentPlayerToken"));
        if (player == null) {
            error(socket, 1, "Invalid player token");
            return;
        }
        JsonObject data = ProviderServer.table(string(frame, "TableId"));
        TableGame game = data == null ? null : TableGame.forGame(data.get("game_id").getAsInt());
        if (game == null) {
            error(socket, 30055, "Table closed");
            return;
        }
        if (!ProviderServer.hasLimit(data, string(frame, "LimitId"))) {
            error(socket, 30008, "Invalid limit");
            return;
        }
        GameTable table = tables.computeIfAbsent(data.get("id").getAsLong(), id -> new GameTable(data, game));
        String currency = string(frame, "SessionCurrency");
        Seat seat = new Seat(socket, player, table, currency != null ? currency : "USD");
        socket.setAttachment(seat);
        table.join(seat);
    }

    private static void error(WebSocket socket, int code, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("MessageType", "Error");
        error.addProperty("ErrorCode", code);
        error.addProperty("ErrorDescription", description);
        socket.send(error.toString());
    }

    private static String string(JsonObject frame, String key) {
        return frame.has(key) && !frame.get(key).isJsonNull() ? frame.get(key).getAsString() : null;
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        Seat seat = socket.getAttachment();
        if (seat != null) {
            seat.table.leave(seat);
        }
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) {
            // The server itself failed (the port is taken).
            failure = e;
            started.countDown();
        }
    }
}
