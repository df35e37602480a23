/*
 * Stand-in for the operator's REST API, the casino operator's backend that the app calls under the
 * setting operator.url (OperatorApi): app config, guest and Google login, launch info, purchases,
 * player info, table subscriptions, rankings, challenges, rewarded media and the proxied video URL.
 * It also takes the Google Analytics Measurement Protocol hits (setting analytics.url) and the
 * Sentry reports (the DSN) and drops them, so that nothing leaves this machine.
 * Answers are computed from the request, the shared Players state and the data files in the folder
 * named by system property standin.data (default stubs/data).
 */
package standin.operator;

import static standin.Http.query;
import static standin.Http.send;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Players;
import standin.provider.ProviderServer;

public final class OperatorServer {

    /** Chips a Google sign-in gives at the least: the app shows LiveDealerApplication.clampToMinimum. */
    static final double GOOGLE_SIGN_IN_BONUS = 5000;

    /** The form of id token that the Google sign-in stand-in issues: this prefix, then the email. */
    static final String ID_TOKEN_PREFIX = "google-id-token:";

    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    private static HttpServer server;
    private static int port;
    /** Guards the state below: requests, test hooks and the provider's round reports. */
    private static final Object LOCK = new Object();

    private static JsonObject config;
    private static JsonArray tables;
    private static JsonObject session;
    private static JsonObject challengeData;
    private static JsonObject rewardedMedia;

    private static Integer appVersionMin;
    private static Integer appVersionLatest;
    private static Long maintenanceEndTime;
    private static String maintenanceMessage;
    /** Game config (androidGame) numbers set by tests over the data file's. */
    private static final Map<String, Number> gameConfigValues = new HashMap<>();
    /** Table id to the premium level that its table config requires (none: 0). */
    private static final Map<String, Integer> premiumRequired = new HashMap<>();
    private static long[] rankingIntervals;

    /** FCM token (sent at guest login and to fcm-token) to the id of its player. */
    private static final Map<String, Long> deviceTokens = new HashMap<>();
    private static final Map<Long, String> devices = new HashMap<>();
    /** Player id to the table id it last subscribed to. */
    private static final Map<Long, Long> tableOf = new HashMap<>();
    /** Player id to its challenge records by challenge id. */
    private static final Map<Long, Map<Long, Record>> challengeRecords = new HashMap<>();
    /** "playerId/type/day" to the rewards credited that day. */
    private static final Map<String, Integer> rewardCounts = new HashMap<>();
    /** Player id to its confirmed invites by invite id. */
    private static final Map<Long, Map<String, JsonObject>> invites = new HashMap<>();
    /** Player id to the time (ms) of its last sign-in or authorized call, for the rankings' interval. */
    private static final Map<Long, Long> lastSeen = new HashMap<>();
    /** Player id to its geoTag where it is not session.json's, for the rankings' local scope. */
    private static final Map<Long, String> geoTags = new HashMap<>();

    private OperatorServer() {
    }

    public static void main(String[] args) {
        start(Integer.getInteger("standin.operator.port", 18080));
        System.out.println("Operator stand-in on http://127.0.0.1:" + port + "/");
    }

    /** Starts on 127.0.0.1 at the port (0 takes a free one, see port()) and (re)reads the data files. */
    public static synchronized void start(int port) {
        if (server != null) {
            throw new IllegalStateException("Already started on port " + OperatorServer.port);
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        OperatorServer.port = server.getAddress().getPort();
        config = read("config.json").getAsJsonObject();
        tables = read("tables.json").getAsJsonArray();
        session = read("session.json").getAsJsonObject();
        challengeData = read("challenges.json").getAsJsonObject();
        rewardedMedia = read("rewarded-media.json").getAsJsonObject();

        post("api/v1/android-app/config", false, OperatorServer::appConfig);
        post("api/v1/login/guest", false, OperatorServer::guestLogin);
        post("api/v1/login/google-v2", false, OperatorServer::googleLogin);
        post("api/v1/player/init", true, OperatorServer::init);
        post("api/v1/player/init-purchases", true, OperatorServer::initPurchases);
        post("api/v1/player/fcm-token", true, OperatorServer::fcmToken);
        post("api/v1/player/invite-confirmation", true, OperatorServer::inviteConfirmation);
        post("api/v1/player/player-info", true, OperatorServer::playerInfo);
        post("api/v1/player/table-subscription", true, OperatorServer::tableSubscription);
        post("api/v1/player/rankings", true, OperatorServer::rankings);
        post("api/v1/player/challenges", true, OperatorServer::challenges);
        post("api/v1/player/challenge-start", true, OperatorServer::challengeStart);
        post("api/v1/player/challenge-cancel", true, OperatorServer::challengeCancel);
        post("api/v1/player/rewarded-media-status", true, OperatorServer::rewardedMediaStatus);
        post("api/v1/player/rewarded-media-csv", true, OperatorServer::rewardedMediaCsv);
        serve("GET", "api/v1/player/ezugi-video", true, OperatorServer::ezugiVideo);
        server.createContext("/collect", OperatorServer::drop);
        server.createContext("/batch", OperatorServer::drop);
        server.createContext("/api/", OperatorServer::sentry);
        server.createContext("/pages/", OperatorServer::page);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The port it listens on. */
    public static int port() {
        return port;
    }

    /** Test hook: the appVersion {min, latest} of the config, instead of the data file's. */
    public static void setAppVersion(int min, int latest) {
        synchronized (LOCK) {
            appVersionMin = min;
            appVersionLatest = latest;
        }
    }

    /** Test hook: maintenance is on for an endTime >= 0 or a message; (null, null) turns it off. */
    public static void setMaintenance(Long endTime, String message) {
        synchronized (LOCK) {
            maintenanceEndTime = endTime;
            maintenanceMessage = message;
        }
    }

    /** Test hook: a number of the game config (androidGame), as rouletteStatsRequiredLevel; null gives the data file's back. */
    public static void setGameConfig(String key, Number value) {
        synchronized (LOCK) {
            if (value == null) {
                gameConfigValues.remove(key);
            } else {
                gameConfigValues.put(key, value);
            }
        }
    }

    /** Test hook: the premium level that a table's config requires from now on; 0 opens it to all. */
    public static void setPremiumRequired(long tableId, int level) {
        synchronized (LOCK) {
            premiumRequired.put(String.valueOf(tableId), level);
        }
    }

    /** Test hook: the daily count limit of that offer type from now on. */
    public static void setRewardLimit(String type, int limit) {
        synchronized (LOCK) {
            for (JsonElement offer : rewardedMedia.getAsJsonArray("info")) {
                if (type.equals(offer.getAsJsonObject().get("type").getAsString())) {
                    offer.getAsJsonObject().addProperty("limit", limit);
                }
            }
        }
    }

    /** Test hook: the invites that the player confirmed (player/invite-confirmation), invite id to inviter, in order. */
    public static Map<String, String> confirmedInvites(long playerId) {
        synchronized (LOCK) {
            Map<String, String> confirmed = new LinkedHashMap<>();
            invites.getOrDefault(playerId, Map.of()).forEach((id, invite) -> confirmed.put(id, string(invite, "invitedBy")));
            return confirmed;
        }
    }

    /** Test hook: the device that linked its FCM token to the player (player/fcm-token), or null. */
    public static String linkedDevice(long playerId) {
        synchronized (LOCK) {
            return devices.get(playerId);
        }
    }

    /** Test hook: the config's rankingIntervals (days), instead of the data file's. */
    public static void setRankingIntervals(long... days) {
        synchronized (LOCK) {
            rankingIntervals = days;
        }
    }

    /**
     * Test hook: a player of another device for the rankings, with its balance, geoTag and the days
     * since it was last seen; returns its id.
     */
    public static long addPlayer(String nickname, double balance, String geoTag, int daysSinceSeen) {
        synchronized (LOCK) {
            Players.Player player = Players.create(nickname, "GUEST", null, balance);
            geoTags.put(player.id, geoTag);
            lastSeen.put(player.id, System.currentTimeMillis() - daysSinceSeen * DAY_MS);
            return player.id;
        }
    }

    /**
     * Hook for the game-provider stand-in: a round that the player played, with the total bet and
     * the total paid out. It counts the round into the player's challenge in progress and, once the
     * challenge is done, credits its reward.
     */
    public static void roundPlayed(Players.Player player, double bet, double win) {
        synchronized (LOCK) {
            countRound(player, bet, win);
        }
    }

    private static void countRound(Players.Player player, double bet, double win) {
        Map<Long, Record> records = challengeRecords.get(player.id);
        if (records == null || bet <= 0) {
            return;
        }
        double baseReward = challengeData.get("challengeBaseReward").getAsDouble();
        for (Map.Entry<Long, Record> entry : records.entrySet()) {
            Record record = entry.getValue();
            JsonObject challenge = challenge(entry.getKey());
            if (!"IN_PROGRESS".equals(record.status) || challenge == null) {
                continue;
            }
            String type = challenge.get("type").getAsString();
            double valueFactor = challenge.get("valueFactor").getAsDouble();
            double target;
            switch (type) {
                case "PLAY_ROUNDS":
                    record.log++;
                    target = valueFactor;
                    break;
                case "WIN_ROUNDS":
                    record.log += win > bet ? 1 : 0;
                    target = valueFactor;
                    break;
                default:
                    // BET_AND_WIN(_CONSECUTIVE_n): a bet of at least valueFactor times the base
                    // reward that wins; the consecutive kinds start over on any other round.
                    record.log = bet >= valueFactor * baseReward && win > bet ? record.log + 1
                            : type.startsWith("BET_AND_WIN_CONSECUTIVE_") ? 0 : record.log;
                    target = type.startsWith("BET_AND_WIN_CONSECUTIVE_")
                            ? Integer.parseInt(type.substring("BET_AND_WIN_CONSECUTIVE_".length())) : 1;
            }
            if (record.log >= target) {
                record.status = "COMPLETED";
                player.add(challenge.get("rewardFactor").getAsDouble() * baseReward);
            }
        }
    }

    // ---- Operator API ----

    private static JsonElement appConfig(Players.Player none, JsonObject body, Map<String, String> query) {
        JsonObject game = config.getAsJsonObject("androidGame").deepCopy();
        // Every table that the game provider lists is open here; a table missing from this map
        // would be hidden by the app.
        JsonObject tableConfigs = new JsonObject();
        for (JsonElement table : tables) {
            JsonObject tableConfig = new JsonObject();
            tableConfig.addProperty("closed", false);
            tableConfig.add("params", new JsonObject());
            String id = table.getAsJsonObject().get("id").getAsString();
            tableConfig.addProperty("premiumRequired", premiumRequired.getOrDefault(id, 0));
            tableConfig.addProperty("promoted", false);
            tableConfig.addProperty("hdVideoPriority", false);
            int gameId = table.getAsJsonObject().get("game_id").getAsInt();
            if (gameId == 12 || gameId == 15) {
                // The blackjack and hold'em tables lay their bet spots over the video's felt (at
                // 80% of its height and more): the video ends at the game panel (main_panel_height),
                // else the spots would lie under the panel.
                tableConfig.addProperty("liveVideoBottomMarginDp", 100);
            }
            tableConfigs.add(id, tableConfig);
        }
        game.add("tables", tableConfigs);
        gameConfigValues.forEach(game::addProperty);
        if (rankingIntervals != null) {
            JsonArray intervals = new JsonArray();
            for (long days : rankingIntervals) {
                intervals.add(days);
            }
            game.add("rankingIntervals", intervals);
        }
        if (appVersionMin != null) {
            JsonObject appVersion = new JsonObject();
            appVersion.addProperty("min", appVersionMin);
            appVersion.addProperty("latest", appVersionLatest);
            game.add("appVersion", appVersion);
        }
        // A client newer than the latest version known here is the latest itself.
        JsonObject appVersion = game.getAsJsonObject("appVersion");
        int versionCode = number(body, "versionCode").intValue();
        if (appVersion.get("latest").getAsInt() < versionCode) {
            appVersion.addProperty("latest", versionCode);
        }
        JsonObject bundle = new JsonObject();
        bundle.add("androidGame", game);
        bundle.add("gameProvider", config.get("gameProvider"));
        bundle.add("gameProviderProxy", config.get("gameProviderProxy"));
        bundle.add("video", config.get("video"));
        bundle.add("clientOps", clientOps());
        return bundle;
    }

    private static JsonElement guestLogin(Players.Player none, JsonObject body, Map<String, String> query) {
        String token = required(body, "token");
        Players.Player player = Players.create(null, "GUEST", null, Players.STARTING_BALANCE);
        deviceTokens.put(token, player.id);
        return launchInfo(player, true);
    }

    /**
     * A guest upgrade names the guest by the FCM token it signed in with (guestToken): the new
     * Google player takes over the guest's balance, at least the sign-in bonus, and the guest's
     * session ends.
     */
    private static JsonElement googleLogin(Players.Player none, JsonObject body, Map<String, String> query) {
        String idToken = string(body, "idTokenString");
        if (idToken == null || !idToken.matches(ID_TOKEN_PREFIX + "[^@\\s]+@[^@\\s]+")) {
            throw new Refusal("UNAUTHORIZED");
        }
        String email = idToken.substring(ID_TOKEN_PREFIX.length());
        Players.Player player = Players.byGoogleId(email);
        if (player == null) {
            String guestToken = string(body, "guestToken");
            Players.Player guest = guestToken == null || !deviceTokens.containsKey(guestToken) ? null
                    : Players.byId(deviceTokens.get(guestToken));
            if (guest != null && (!"GUEST".equals(guest.source) || guest.accessToken == null)) {
                guest = null;
            }
            player = Players.create(email.substring(0, email.indexOf('@')), "GOOGLE", email,
                    guest != null ? Math.max(guest.balance, GOOGLE_SIGN_IN_BONUS) : GOOGLE_SIGN_IN_BONUS);
            if (guest != null) {
                player.premium = guest.premium;
                guest.accessToken = null;
                guest.launchToken = null;
                tableOf.remove(guest.id);
                deviceTokens.put(guestToken, player.id);
            }
        } else {
            player.launchToken = newLaunchToken();
        }
        credit(player, body.get("playerPurchases"));
        return launchInfo(player, true);
    }

    private static JsonElement init(Players.Player player, JsonObject body, Map<String, String> query) {
        player.launchToken = newLaunchToken();
        return launchInfo(player, false);
    }

    private static JsonElement initPurchases(Players.Player player, JsonObject body, Map<String, String> query) {
        credit(player, body.get("playerPurchases"));
        if (!(body.has("keepSession") && body.get("keepSession").getAsBoolean())) {
            player.launchToken = newLaunchToken();
        }
        return launchInfo(player, false);
    }

    private static JsonElement fcmToken(Players.Player player, JsonObject body, Map<String, String> query) {
        String token = required(body, "token");
        deviceTokens.put(token, player.id);
        devices.put(player.id, string(body, "device"));
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("device", devices.get(player.id));
        return answer;
    }

    private static JsonElement inviteConfirmation(Players.Player player, JsonObject body, Map<String, String> query) {
        String inviteId = required(body, "inviteId");
        JsonObject invite = new JsonObject();
        invite.addProperty("inviteId", inviteId);
        invite.addProperty("source", required(body, "source"));
        invite.addProperty("invitedBy", string(body, "invitedBy"));
        return invites.computeIfAbsent(player.id, id -> new LinkedHashMap<>()).computeIfAbsent(inviteId, id -> invite);
    }

    private static JsonElement playerInfo(Players.Player me, JsonObject body, Map<String, String> query) {
        Players.Player player = Players.byId(number(body, "id").longValue());
        if (player == null) {
            throw new Refusal("PLAYER_NOT_FOUND");
        }
        JsonObject snapshot = new JsonObject();
        snapshot.add("player", player(player));
        return snapshot;
    }

    private static JsonElement tableSubscription(Players.Player player, JsonObject body, Map<String, String> query) {
        JsonObject table = table(required(body, "tableId"));
        if (table == null) {
            throw new Refusal("TABLE_NOT_FOUND");
        }
        long tableId = table.get("id").getAsLong();
        player.statusEmoji = body.has("statusEmoji") && !body.get("statusEmoji").isJsonNull()
                ? body.get("statusEmoji").getAsInt() : null;
        tableOf.put(player.id, tableId);
        JsonArray players = new JsonArray();
        // The players at the table: this one, and the others subscribed to it while their table
        // socket still sits there.
        for (Players.Player other : activePlayers()) {
            if (other == player || Long.valueOf(tableId).equals(tableOf.get(other.id)) && ProviderServer.seated(other.id, tableId)) {
                players.add(player(other));
            }
        }
        JsonObject list = new JsonObject();
        list.add("players", players);
        return list;
    }

    /**
     * Ranks by balance the players seen in the last interval days (30 or more: all time, as the app
     * labels that tab) and, with local=true, only those of the asking player's geoTag.
     */
    private static JsonElement rankings(Players.Player player, JsonObject body, Map<String, String> query) {
        if (!query.containsKey("interval") || !query.containsKey("local")) {
            throw new Refusal("BAD_REQUEST");
        }
        long days = Long.parseLong(query.get("interval"));
        boolean local = Boolean.parseBoolean(query.get("local"));
        List<Players.Player> players = activePlayers();
        players.removeIf(p -> days < 30 && lastSeen.getOrDefault(p.id, 0L) < System.currentTimeMillis() - days * DAY_MS
                || local && !geoTag(p).equals(geoTag(player)));
        players.sort(Comparator.comparingDouble((Players.Player p) -> -p.balance).thenComparingLong(p -> p.id));
        JsonArray ranks = new JsonArray();
        for (int i = 0; i < players.size(); i++) {
            JsonObject rank = new JsonObject();
            rank.addProperty("rank", i + 1);
            rank.add("player", player(players.get(i)));
            ranks.add(rank);
        }
        JsonObject list = new JsonObject();
        list.add("playerRanks", ranks);
        return list;
    }

    private static JsonElement challenges(Players.Player player, JsonObject body, Map<String, String> query) {
        JsonArray types = body.has("challengeTypes") ? body.getAsJsonArray("challengeTypes") : new JsonArray();
        JsonArray challenges = new JsonArray();
        JsonArray records = new JsonArray();
        Map<Long, Record> playerRecords = challengeRecords.getOrDefault(player.id, new HashMap<>());
        for (JsonElement element : challengeData.getAsJsonArray("challenges")) {
            JsonObject challenge = element.getAsJsonObject();
            if (types.contains(challenge.get("type"))) {
                challenges.add(challenge);
                Record record = playerRecords.get(challenge.get("id").getAsLong());
                if (record != null) {
                    records.add(record.toJson());
                }
            }
        }
        JsonObject bundle = new JsonObject();
        bundle.add("challenges", challenges);
        bundle.add("challengeRecords", records);
        bundle.add("challengeBaseReward", challengeData.get("challengeBaseReward"));
        return bundle;
    }

    /** Takes the buy-in (buyInFactor times challengeBaseReward, as ChallengeCollection reckons it). */
    private static JsonElement challengeStart(Players.Player player, JsonObject body, Map<String, String> query) {
        long challengeId = number(body, "challengeId").longValue();
        JsonObject challenge = challenge(challengeId);
        if (challenge == null) {
            throw new Refusal("CHALLENGE_NOT_FOUND");
        }
        Map<Long, Record> records = challengeRecords.computeIfAbsent(player.id, id -> new HashMap<>());
        for (Record other : records.values()) {
            if ("IN_PROGRESS".equals(other.status)) {
                throw new Refusal("CHALLENGE_IN_PROGRESS");
            }
        }
        Record record = records.get(challengeId);
        if (record != null && "COMPLETED".equals(record.status)) {
            throw new Refusal("CHALLENGE_COMPLETED");
        }
        double buyIn = challenge.get("buyInFactor").getAsDouble() * challengeData.get("challengeBaseReward").getAsDouble();
        synchronized (player) {
            if (player.balance < buyIn) {
                throw new Refusal("INSUFFICIENT_FUNDS");
            }
            player.add(-buyIn);
        }
        record = new Record(challengeId);
        records.put(challengeId, record);
        return challengeProgress(record, player);
    }

    /** The buy-in stays taken (the app says so: txt_challenge_disclaimer_f). */
    private static JsonElement challengeCancel(Players.Player player, JsonObject body, Map<String, String> query) {
        long challengeId = number(body, "challengeId").longValue();
        Record record = challengeRecords.getOrDefault(player.id, new HashMap<>()).get(challengeId);
        if (record == null || !"IN_PROGRESS".equals(record.status)) {
            throw new Refusal("CHALLENGE_NOT_IN_PROGRESS");
        }
        record.status = "CANCELED";
        return challengeProgress(record, player);
    }

    private static JsonElement rewardedMediaStatus(Players.Player player, JsonObject body, Map<String, String> query) {
        JsonArray info = rewardedMedia.getAsJsonArray("info");
        JsonArray count = new JsonArray();
        for (JsonElement offer : info) {
            count.add(rewardCounts.getOrDefault(rewardKey(player, offer.getAsJsonObject().get("type").getAsString()), 0));
        }
        JsonObject batch = new JsonObject();
        batch.add("info", info);
        batch.add("count", count);
        batch.add("countMaxLimit", rewardedMedia.get("countMaxLimit"));
        return batch;
    }

    /** Credits the amount while today's count of that type is under the offer's limit. */
    private static JsonElement rewardedMediaCsv(Players.Player player, JsonObject body, Map<String, String> query) {
        String type = required(body, "type");
        double amount = number(body, "amount").doubleValue();
        JsonObject offer = null;
        for (JsonElement element : rewardedMedia.getAsJsonArray("info")) {
            if (type.equals(element.getAsJsonObject().get("type").getAsString())) {
                offer = element.getAsJsonObject();
            }
        }
        if (offer == null || amount <= 0) {
            throw new Refusal("BAD_REQUEST");
        }
        int limit = offer.has("limit") ? offer.get("limit").getAsInt() : rewardedMedia.get("countMaxLimit").getAsInt();
        String key = rewardKey(player, type);
        int count = rewardCounts.getOrDefault(key, 0);
        if (count >= limit) {
            throw new Refusal("REWARD_LIMIT_REACHED");
        }
        rewardCounts.put(key, count + 1);
        player.add(amount);
        JsonObject holder = new JsonObject();
        holder.add("player", player(player));
        return holder;
    }

    /**
     * The proxied video: player URLs for the table's high and low stream, as the app builds them
     * itself on the direct path (nanoPlayerUrl?streamName=..&apiVersion=1&extra=<epoch minutes>).
     */
    private static JsonElement ezugiVideo(Players.Player player, JsonObject body, Map<String, String> query) {
        JsonObject table = table(query.get("tableId"));
        if (table == null || !String.valueOf(gameType(table.get("game_id").getAsInt())).equals(query.get("gameId"))) {
            throw new Refusal("TABLE_NOT_FOUND");
        }
        if (player.sessionId == null || !player.sessionId.equals(query.get("sessionId"))) {
            throw new Refusal("INVALID_SESSION");
        }
        JsonArray feed = new JsonArray();
        for (String quality : new String[]{"high", "low"}) {
            feed.add(config.getAsJsonObject("video").get("nanoPlayerUrl").getAsString()
                    + "?streamName=" + URLEncoder.encode("table-" + table.get("id").getAsString() + "-" + quality, StandardCharsets.UTF_8)
                    + "&apiVersion=1&extra=" + System.currentTimeMillis() / 60000);
        }
        JsonObject stream = config.getAsJsonObject("stream");
        JsonObject streamConfig = new JsonObject();
        streamConfig.add("feed1", feed);
        streamConfig.add("gameDelay", stream.get("gameDelay"));
        streamConfig.add("videoDelay", stream.get("videoDelay"));
        streamConfig.addProperty("secure", false);
        return streamConfig;
    }

    // ---- Analytics, Sentry, social pages ----

    /** Google Analytics Measurement Protocol hits (collect, batch): taken and dropped. */
    private static void drop(HttpExchange exchange) throws IOException {
        try {
            exchange.getRequestBody().readAllBytes();
            send(exchange, "POST".equals(exchange.getRequestMethod()) ? 200 : 405, null, null);
        } finally {
            exchange.close();
        }
    }

    /** Sentry's api/<project>/envelope/ and api/<project>/store/: taken and dropped. */
    private static void sentry(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().matches("/api/[^/]+/(envelope|store)/")) {
            drop(exchange);
        } else {
            try {
                send(exchange, 404, null, null);
            } finally {
                exchange.close();
            }
        }
    }

    /** The social pages that the config names and the help page (pages/<name>). */
    private static void page(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/pages/".length());
            send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>" + name.replaceAll("[^\\w-]", "") + "</h1></body></html>");
        } finally {
            exchange.close();
        }
    }

    // ---- Plumbing ----

    private interface Answer {
        /** The envelope's data; a Refusal gives its errorName instead. */
        JsonElement answer(Players.Player player, JsonObject body, Map<String, String> query);
    }

    private static final class Refusal extends RuntimeException {
        Refusal(String errorName) {
            super(errorName, null, false, false);
        }
    }

    private static final class Record {
        final long challengeId;
        String status = "IN_PROGRESS";
        int log;

        Record(long challengeId) {
            this.challengeId = challengeId;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("challengeId", challengeId);
            json.addProperty("status", status);
            json.addProperty("log", String.valueOf(log));
            return json;
        }
    }

    private static void post(String path, boolean authed, Answer answer) {
        serve("POST", path, authed, answer);
    }

    /**
     * One path: a token it did not issue gets 401 with no body; else 200 with the envelope
     * {"errorName", "data", "errorData"}.
     */
    private static void serve(String method, String path, boolean authed, Answer answer) {
        server.createContext("/" + path, exchange -> {
            try {
                if (!exchange.getRequestURI().getPath().equals("/" + path)) {
                    send(exchange, 404, null, null);
                    return;
                }
                if (!method.equals(exchange.getRequestMethod())) {
                    send(exchange, 405, null, null);
                    return;
                }
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                Players.Player player = authorization != null && authorization.startsWith("Bearer ")
                        ? Players.byAccessToken(authorization.substring("Bearer ".length())) : null;
                if (authed && player == null) {
                    send(exchange, 401, null, null);
                    return;
                }
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject envelope = new JsonObject();
                try {
                    JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    synchronized (LOCK) {
                        if (player != null) {
                            lastSeen.put(player.id, System.currentTimeMillis());
                        }
                        envelope.add("data", answer.answer(player, body, query(exchange)));
                    }
                } catch (Refusal refusal) {
                    envelope.addProperty("errorName", refusal.getMessage());
                    JsonObject errorData = new JsonObject();
                    errorData.addProperty("path", path);
                    envelope.add("errorData", errorData);
                } catch (RuntimeException e) {
                    // An unreadable body or a missing field.
                    send(exchange, 400, null, null);
                    return;
                }
                send(exchange, 200, "application/json; charset=utf-8", envelope.toString());
            } finally {
                exchange.close();
            }
        });
    }

    /** A data file, with ${standin.operator.port}, ${standin.provider.port}, ${standin.games.port} filled in. */
    private static JsonElement read(String name) {
        try {
            String text = Files.readString(Path.of(System.getProperty("standin.data", "stubs/data"), name));
            text = text.replace("${standin.operator.port}", String.valueOf(port))
                    .replace("${standin.provider.port}", String.valueOf(Integer.getInteger("standin.provider.port", 18081)))
                    .replace("${standin.games.port}", String.valueOf(Integer.getInteger("standin.games.port", 18082)));
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static String required(JsonObject json, String key) {
        String value = string(json, key);
        if (value == null || value.isEmpty()) {
            throw new Refusal("BAD_REQUEST");
        }
        return value;
    }

    private static Number number(JsonObject json, String key) {
        try {
            return new BigDecimal(required(json, key));
        } catch (NumberFormatException e) {
            throw new Refusal("BAD_REQUEST");
        }
    }

    private static String newLaunchToken() {
        return "launch-" + java.util.UUID.randomUUID();
    }

    /** Players whose session is live (an upgraded guest's is not). */
    private static List<Players.Player> activePlayers() {
        List<Players.Player> players = new ArrayList<>();
        for (Players.Player player : Players.all()) {
            if (player.accessToken != null) {
                players.add(player);
            }
        }
        players.sort(Comparator.comparingLong(p -> p.id));
        return players;
    }

    private static JsonObject player(Players.Player player) {
        JsonObject json = new JsonObject();
        json.addProperty("id", player.id);
        json.addProperty("nickname", player.nickname);
        json.addProperty("chatNickname", player.nickname);
        json.addProperty("balance", player.balance);
        json.addProperty("source", player.source);
        if (player.statusEmoji != null) {
            json.addProperty("statusEmoji", player.statusEmoji);
        }
        return json;
    }

    /** SessionInfo (with the access token) or LaunchInfo. */
    private static JsonObject launchInfo(Players.Player player, boolean withAccessToken) {
        lastSeen.put(player.id, System.currentTimeMillis());
        JsonObject json = new JsonObject();
        json.add("player", player(player));
        if (withAccessToken) {
            json.addProperty("accessToken", player.accessToken);
        }
        json.addProperty("launchToken", player.launchToken);
        json.add("storeInfo", session.get("storeInfo"));
        json.addProperty("premium", player.premium);
        JsonObject chatInfo = session.getAsJsonObject("chatInfo").deepCopy();
        chatInfo.addProperty("port", Integer.getInteger("standin.chat.port", 15222));
        json.add("chatInfo", chatInfo);
        json.add("proxy", session.get("proxy"));
        json.add("playerStatusEmojis", session.get("playerStatusEmojis"));
        json.addProperty("geoTag", geoTag(player));
        json.add("clientOps", clientOps());
        return json;
    }

    private static String geoTag(Players.Player player) {
        return geoTags.getOrDefault(player.id, session.get("geoTag").getAsString());
    }

    private static JsonObject clientOps() {
        JsonObject maintenance = new JsonObject();
        if (maintenanceEndTime != null) {
            maintenance.addProperty("endTime", maintenanceEndTime);
        }
        if (maintenanceMessage != null) {
            maintenance.addProperty("message", maintenanceMessage);
        }
        JsonObject clientOps = new JsonObject();
        // Without maintenance the key is left out: the lobby takes any maintenance object as on.
        if (maintenance.size() > 0) {
            clientOps.add("maintenance", maintenance);
        }
        clientOps.add("notifications", config.get("notifications"));
        return clientOps;
    }

    /**
     * Credits each purchase it is handed whose product storeInfo lists, each purchase token once:
     * chips by the product's value, a premium subscription by its value as the premium level.
     */
    private static void credit(Players.Player player, JsonElement purchases) {
        if (purchases == null || !purchases.isJsonArray()) {
            return;
        }
        JsonObject storeInfo = session.getAsJsonObject("storeInfo");
        JsonArray productIds = storeInfo.getAsJsonArray("productIds");
        for (JsonElement element : purchases.getAsJsonArray()) {
            JsonObject purchase = element.getAsJsonObject();
            String productId = string(purchase, "productId");
            String token = string(purchase, "token");
            int index = productId == null ? -1 : indexOf(productIds, productId);
            if (index < 0 || token == null || token.isEmpty() || purchaseTokenUsed(token)) {
                continue;
            }
            double value = storeInfo.getAsJsonArray("productValues").get(index).getAsDouble();
            if (productId.contains(".otc.") && productId.contains(".chips_")) {
                player.add(value);
            } else if (productId.contains(".sub.") && productId.contains(".premium_")) {
                player.premium = (short) Math.max(player.premium, value);
            } else {
                continue;
            }
            player.purchaseTokens.add(token);
        }
    }

    private static boolean purchaseTokenUsed(String token) {
        for (Players.Player player : Players.all()) {
            if (player.purchaseTokens.contains(token)) {
                return true;
            }
        }
        return false;
    }

    private static int indexOf(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (value.equals(array.get(i).getAsString())) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject table(String tableId) {
        for (JsonElement table : tables) {
            if (table.getAsJsonObject().get("id").getAsString().equals(tableId)) {
                return table.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app's game type of an Ezugi game id (as EzugiConverter.toGameType). */
    private static int gameType(int gameId) {
        switch (gameId) {
            case 3:
                return 1;
            case 2:
                return 2;
            case 24:
                return 3;
            case 12:
                return 4;
            case 15:
                return 5;
            default:
                return 0;
        }
    }

    private static JsonObject challenge(long challengeId) {
        for (JsonElement challenge : challengeData.getAsJsonArray("challenges")) {
            if (challenge.getAsJsonObject().get("id").getAsLong() == challengeId) {
                return challenge.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject challengeProgress(Record record, Players.Player player) {
        JsonObject progress = new JsonObject();
        progress.add("challengeRecord", record.toJson());
        progress.add("player", player(player));
        return progress;
    }

    private static String rewardKey(Players.Player player, String type) {
        return player.id + "/" + type + "/" + LocalDate.now(ZoneOffset.UTC);
    }
}
