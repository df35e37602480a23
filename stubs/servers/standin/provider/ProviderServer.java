/*
 * Stand-in for the game provider that the app's game-provider clients talk to: the HTTP services
 * under servicesBaseUrl (EzugiService: authenticate.php for the lobby and for a table,
 * get_player_history.php, self_ping.php, getStreams.php and the stream lookup of a video feed),
 * the pages that the live video player and the mini games open in a WebView, the tables' pictures,
 * and, through GameSocketServer, the table WebSocket at SERVER_URL_GAMES (EzugiGameClient).
 * Answers are computed from the request, the shared Players state and stubs/data/tables.json (the
 * folder is system property standin.data); replies of the services come in the envelope
 * {"result": .., "error": ..} that EzugiResponse reads.
 */
package standin.provider;

import static standin.Http.query;
import static standin.Http.send;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import standin.Players;
import standin.operator.OperatorServer;

public final class ProviderServer {

    /** The operator id that the app sends and that its winners' lists keep. */
    static final String OPERATOR_ID = "10206001";

    private static HttpServer server;
    private static GameSocketServer games;
    private static int httpPort;
    private static int gamesPort;
    /** The tables, in the shape of the auth reply's table entries (the image URL is added here). */
    private static JsonArray tables;
    private static volatile boolean regionBlocked;
    private static volatile int lobbyStatus;

    /** Test hooks: the next winning numbers and the next cards drawn, in order. */
    static final Queue<Integer> riggedNumbers = new ConcurrentLinkedQueue<>();
    static final Queue<String> riggedCards = new ConcurrentLinkedQueue<>();
    /** Test hook: the next card dealt at a baccarat table is taken back. */
    static final AtomicBoolean riggedMisdeal = new AtomicBoolean();

    /** Player id to the rounds it played at these tables, oldest first. */
    private static final Map<Long, List<JsonObject>> histories = new HashMap<>();

    private ProviderServer() {
    }

    public static void main(String[] args) {
        start(Integer.getInteger("standin.provider.port", 18081), Integer.getInteger("standin.games.port", 18082));
        System.out.println("Game provider stand-in on http://127.0.0.1:" + httpPort + "/ and ws://127.0.0.1:" + gamesPort + "/");
    }

    /** Starts both servers on 127.0.0.1 (a port 0 takes a free one, see httpPort() and gamesPort()). */
    public static synchronized void start(int httpPort, int gamesPort) {
        if (server != null) {
            throw new IllegalStateException("Already started on port " + ProviderServer.httpPort);
        }
        try {
            tables = JsonParser.parseString(Files.readString(
                    Path.of(System.getProperty("standin.data", "stubs/data"), "tables.json"))).getAsJsonArray();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
            games = new GameSocketServer(gamesPort);
            ProviderServer.gamesPort = games.startAndWait();
        } catch (IOException | InterruptedException e) {
            if (server != null) {
                server.stop(0);
                server = null;
            }
            throw new IllegalStateException(e);
        }
        ProviderServer.httpPort = server.getAddress().getPort();
        service("/server/services/authenticate.php", ProviderServer::authenticate);
        service("/server/services/get_player_history.php", ProviderServer::playerHistory);
        service("/server/services/self_ping.php", ProviderServer::selfPing);
        server.createContext("/server/services/getStreams.php", ProviderServer::streams);
        server.createContext("/stream/", ProviderServer::streamConfig);
        server.createContext("/video/", ProviderServer::page);
        server.createContext("/minigames/", ProviderServer::page);
        server.createContext("/images/tables/", ProviderServer::tableImage);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            games.shutdown();
            games = null;
        }
        riggedNumbers.clear();
        riggedCards.clear();
        riggedMisdeal.set(false);
        regionBlocked = false;
        lobbyStatus = 0;
    }

    public static int httpPort() {
        return httpPort;
    }

    public static int gamesPort() {
        return gamesPort;
    }

    /** Test hook: while set, the lobby's authenticate call answers HTTP 403 (a blocked region). */
    public static void setRegionBlocked(boolean blocked) {
        regionBlocked = blocked;
    }

    /** Whether the player has a connection at the table (for the operator's table subscriptions). */
    public static boolean seated(long playerId, long tableId) {
        return games != null && games.seated(playerId, tableId);
    }

    /** Test hook: the table socket closes every connection, as a dropped line does. */
    public static void dropTableConnections() {
        games.dropConnections();
    }

    /**
     * Test hook: while not 0, the lobby's authenticate call answers this HTTP status with no body
     * (503: the services are down; 204: an empty answer, which the app retries).
     */
    public static void setLobbyStatus(int status) {
        lobbyStatus = status;
    }

    /** Test hook: the winning number of the next roulette round. */
    public static void rigNextRoulette(int number) {
        if (number < 0 || number > 36) {
            throw new IllegalArgumentException("Number: " + number);
        }
        riggedNumbers.add(number);
    }

    /**
     * Test hook: the next cards drawn at a card table, in dealing order (baccarat: player, banker,
     * player, banker, then the third cards the rules call for; dragon tiger: dragon, tiger; casino
     * hold'em: player, player, three community, two community, dealer, dealer; unlimited blackjack
     * with one player: s1, dealer, s1, then the cards the player's decisions draw, hand by hand,
     * then the dealer's), named rank then suit ("As", "Td", "9h").
     */
    public static void rigNextCards(String... cards) {
        for (String card : cards) {
            if (!card.matches("[A2-9TJQK][shdc]")) {
                throw new IllegalArgumentException("Card: " + card);
            }
            riggedCards.add(card);
        }
    }

    /**
     * Test hook: the next card dealt at a baccarat or dragon tiger table is that one, and the
     * dealer takes it back (CancelLastCard) before dealing that hand its card again.
     */
    public static void rigMisdeal(String card) {
        rigNextCards(card);
        riggedMisdeal.set(true);
    }

    /** Test hook: a round that the player played at the table (of tables.json), with its total bet and win. */
    public static void playedRound(long playerId, long tableId, long roundId, double bet, double win) {
        recordRound(Players.byId(playerId), tableId, table(String.valueOf(tableId)).get("game_id").getAsInt(), roundId,
                bet, win, "USD");
    }

    /** The rounds a player played here, newest first, as get_player_history.php lists them. */
    public static List<JsonObject> history(long playerId) {
        synchronized (histories) {
            List<JsonObject> rounds = new ArrayList<>(histories.getOrDefault(playerId, List.of()));
            Collections.reverse(rounds);
            return rounds;
        }
    }

    // ---- Data ----

    static JsonObject table(String tableId) {
        for (JsonElement table : tables) {
            if (table.getAsJsonObject().get("id").getAsString().equals(tableId)) {
                return table.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean hasLimit(JsonObject table, String limitId) {
        for (Map.Entry<String, JsonElement> limit : table.getAsJsonObject("limits").entrySet()) {
            if (limit.getValue().getAsJsonObject().get("id").getAsString().equals(limitId)) {
                return true;
            }
        }
        return false;
    }

    /** A round that a player played at a table: kept for its history and told to the operator. */
    static void recordRound(Players.Player player, long tableId, int gameId, long roundId, double bet, double win,
                            String currency) {
        JsonObject round = new JsonObject();
        round.addProperty("bet", bet);
        round.addProperty("win", win);
        round.addProperty("game_id", String.valueOf(gameId));
        round.addProperty("table_id", String.valueOf(tableId));
        round.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        round.addProperty("round_id", String.valueOf(roundId));
        round.addProperty("currency", currency);
        round.addProperty("time", System.currentTimeMillis());
        synchronized (histories) {
            histories.computeIfAbsent(player.id, id -> new ArrayList<>()).add(round);
        }
        OperatorServer.roundPlayed(player, bet, win);
    }

    // ---- Services ----

    /**
     * The lobby call (game_id and table_id -99) gives the session values, the chat credentials and
     * the tables; the table call (a table's game_id, table_id and limit_id) gives the session values
     * and SERVER_URL_GAMES. A launch token that was not issued is an error, which the app takes as
     * an auth failure.
     */
    private static Reply authenticate(HttpExchange exchange, Map<String, String> query) {
        boolean lobby = "-99".equals(query.get("game_id")) && "-99".equals(query.get("table_id"));
        if (lobby && regionBlocked) {
            return new Reply(403, null);
        }
        if (lobby && lobbyStatus != 0) {
            return new Reply(lobbyStatus, null);
        }
        Players.Player player = Players.byLaunchToken(query.get("token"));
        if (player == null) {
            return Reply.error("Invalid token");
        }
        JsonObject table = lobby ? null : table(query.get("table_id"));
        if (!lobby && (table == null || !table.get("game_id").getAsString().equals(query.get("game_id"))
                || !hasLimit(table, query.get("limit_id")))) {
            return Reply.error("Invalid table or limit");
        }
        synchronized (player) {
            if (player.playerToken == null) {
                player.playerToken = UUID.randomUUID().toString();
                player.sessionId = UUID.randomUUID().toString();
                player.chatUsername = player.id + "-10206001";
                player.chatPassword = UUID.randomUUID().toString();
            }
        }
        JsonObject userData = new JsonObject();
        userData.addProperty("client_ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        userData.addProperty("nickname", player.nickname);
        userData.addProperty("current_player_token", player.playerToken);
        userData.addProperty("uid", String.valueOf(player.id));
        userData.addProperty("session_id", player.sessionId);
        JsonObject result = new JsonObject();
        result.add("user_data", userData);
        JsonObject chatData = new JsonObject();
        chatData.addProperty("username", player.chatUsername);
        chatData.addProperty("password", player.chatPassword);
        result.add("chat_data", chatData);
        JsonObject listed = new JsonObject();
        for (JsonElement each : tables) {
            if (lobby || each == table) {
                JsonObject entry = each.getAsJsonObject().deepCopy();
                entry.addProperty("dynamic_table_image", baseUrl() + "images/tables/" + entry.get("id").getAsString() + ".png");
                listed.add(entry.get("id").getAsString(), entry);
            }
        }
        result.add("tables", listed);
        JsonObject definitions = new JsonObject();
        definitions.addProperty("SERVER_URL_GAMES", "ws://127.0.0.1:" + gamesPort + "/GameServer/gameEngine");
        result.add("definitions", definitions);
        return Reply.result(result);
    }

    /** The rounds of the identified player in the last time_period seconds (of a game or table if given), newest first. */
    private static Reply playerHistory(HttpExchange exchange, Map<String, String> query) {
        Players.Player player = byIdentifier(query.get("identifier"));
        if (player == null) {
            return Reply.error("Invalid identifier");
        }
        long since = System.currentTimeMillis() - 1000 * Long.parseLong(query.getOrDefault("time_period", "0"));
        String gameId = query.getOrDefault("game_id", "-99");
        String tableId = query.getOrDefault("table_id", "-99");
        JsonArray rounds = new JsonArray();
        for (JsonObject round : history(player.id)) {
            if (round.get("time").getAsLong() >= since
                    && ("-99".equals(gameId) || gameId.equals(round.get("game_id").getAsString()))
                    && ("-99".equals(tableId) || tableId.equals(round.get("table_id").getAsString()))) {
                JsonObject entry = round.deepCopy();
                entry.remove("time");
                rounds.add(entry);
            }
        }
        JsonObject result = new JsonObject();
        result.add("player_history", rounds);
        return Reply.result(result);
    }

    private static Reply selfPing(HttpExchange exchange, Map<String, String> query) {
        JsonObject result = new JsonObject();
        result.addProperty("ping_result", "self ping");
        return Reply.result(result);
    }

    /**
     * The table's video feeds, a low and a high one on this machine; not secure, so the app looks
     * up each feed's stream name at <location>/stream/<url>. Not wrapped in the envelope.
     */
    private static void streams(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = query(exchange);
            JsonObject table = table(query.get("TableID"));
            if (byIdentifier(query.get("identifier")) == null || table == null
                    || !table.get("game_id").getAsString().equals(query.get("gameID"))) {
                send(exchange, 404, null, null);
                return;
            }
            JsonArray front = new JsonArray();
            String[] qualities = {"low", "high"};
            for (int i = 0; i < qualities.length; i++) {
                JsonObject feed = new JsonObject();
                feed.addProperty("url", "table-" + table.get("id").getAsString() + "-" + qualities[i]);
                feed.addProperty("location", baseUrl().substring(0, baseUrl().length() - 1));
                feed.addProperty("bitrate", 800 * (i + 1));
                front.add(feed);
            }
            JsonObject streams = new JsonObject();
            streams.add("front", front);
            streams.addProperty("delay", 0);
            streams.addProperty("video_delay", 0);
            streams.addProperty("secure", false);
            send(exchange, 200, "application/json; charset=utf-8", streams.toString());
        } finally {
            exchange.close();
        }
    }

    /** The stream lookup of a feed (<location>/stream/<url>): its stream name for the player. */
    private static void streamConfig(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/stream/".length());
            if (!name.matches("table-\\d+-(low|high)") || table(name.split("-")[1]) == null) {
                send(exchange, 404, null, null);
                return;
            }
            JsonObject rtmp = new JsonObject();
            rtmp.addProperty("streamname", name);
            JsonObject entry = new JsonObject();
            entry.add("rtmp", rtmp);
            JsonArray h5live = new JsonArray();
            h5live.add(entry);
            JsonObject playout = new JsonObject();
            playout.add("h5live", h5live);
            JsonObject answer = new JsonObject();
            answer.add("playout", playout);
            send(exchange, 200, "application/json; charset=utf-8", answer.toString());
        } finally {
            exchange.close();
        }
    }

    /** The pages that a WebView opens: the live video player (video/..) and the mini games (minigames/..). */
    private static void page(HttpExchange exchange) throws IOException {
        try {
            String stream = query(exchange).getOrDefault("streamName", "");
            send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>"
                    + exchange.getRequestURI().getPath().replaceAll("[^\\w/.-]", "") + "</h1><p>"
                    + stream.replaceAll("[^\\w-]", "") + "</p></body></html>");
        } finally {
            exchange.close();
        }
    }

    /** A table's picture (images/tables/<id>.png): one colour per game. */
    private static void tableImage(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/images/tables/".length());
            JsonObject table = name.endsWith(".png") ? table(name.substring(0, name.length() - 4)) : null;
            if (table == null) {
                send(exchange, 404, null, null);
                return;
            }
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.getHSBColor(table.get("game_id").getAsInt() / 25f, 0.6f, 0.7f));
            graphics.fillRect(0, 0, 160, 90);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        } finally {
            exchange.close();
        }
    }

    // ---- Plumbing ----

    private interface Service {
        Reply answer(HttpExchange exchange, Map<String, String> query);
    }

    /** An HTTP status and the envelope, or no body. */
    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }

        static Reply result(JsonElement result) {
            JsonObject body = new JsonObject();
            body.add("result", result);
            return new Reply(200, body);
        }

        static Reply error(String error) {
            JsonObject body = new JsonObject();
            body.addProperty("error", error);
            return new Reply(200, body);
        }
    }

    private static void service(String path, Service service) {
        server.createContext(path, exchange -> {
            try {
                if (!exchange.getRequestURI().getPath().equals(path)) {
                    send(exchange, 404, null, null);
                    return;
                }
                if (!"GET".equals(exchange.getRequestMethod())) {
                    send(exchange, 405, null, null);
                    return;
                }
                Reply reply;
                try {
                    reply = service.answer(exchange, query(exchange));
                } catch (RuntimeException e) {
                    // A missing or unreadable parameter.
                    send(exchange, 400, null, null);
                    return;
                }
                send(exchange, reply.status, "application/json; charset=utf-8",
                        reply.body == null ? null : reply.body.toString());
            } finally {
                exchange.close();
            }
        });
    }

    /** The player of an identifier: the operator id, then the player's launch token. */
    private static Players.Player byIdentifier(String identifier) {
        return identifier != null && identifier.startsWith(OPERATOR_ID)
                ? Players.byLaunchToken(identifier.substring(OPERATOR_ID.length())) : null;
    }

    private static String baseUrl() {
        return "http://127.0.0.1:" + httpPort + "/";
    }

}
