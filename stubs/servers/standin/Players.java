package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in state: the players that the operator, game-provider and chat stand-ins share, in memory.
 * The operator creates players and issues their access and launch tokens; the game provider issues
 * session values and chat credentials for a launch token and keeps the balance in step.
 */
public final class Players {

    /** Chips a new guest starts with. */
    public static final double STARTING_BALANCE = 10000;

    public static final class Player {
        public final long id;
        public final String nickname;
        public final String source;
        public final String googleId;
        public volatile double balance;
        public volatile short premium;
        public volatile Integer statusEmoji;
        public volatile String accessToken;
        public volatile String launchToken;
        /** Session values that the game provider issues for the launch token. */
        public volatile String sessionId;
        public volatile String playerToken;
        public volatile String chatUsername;
        public volatile String chatPassword;
        public final List<String> purchaseTokens = new ArrayList<>();

        Player(long id, String nickname, String source, String googleId, double balance) {
            this.id = id;
            this.nickname = nickname;
            this.source = source;
            this.googleId = googleId;
            this.balance = balance;
        }

        public synchronized void add(double amount) {
            balance += amount;
        }
    }

    private static final AtomicLong nextId = new AtomicLong(1001);
    private static final Map<Long, Player> players = new ConcurrentHashMap<>();

    private Players() {
    }

    public static Player create(String nickname, String source, String googleId, double balance) {
        long id = nextId.getAndIncrement();
        Player player = new Player(id, nickname == null ? "Player" + id : nickname, source, googleId, balance);
        player.accessToken = "access-" + UUID.randomUUID();
        player.launchToken = "launch-" + UUID.randomUUID();
        players.put(id, player);
        return player;
    }

    public static Player byId(long id) {
        return players.get(id);
    }

    public static Player byAccessToken(String token) {
        return find(p -> token != null && token.equals(p.accessToken));
    }

    public static Player byLaunchToken(String token) {
        return find(p -> token != null && token.equals(p.launchToken));
    }

    public static Player bySessionId(String sessionId) {
        return find(p -> sessionId != null && sessionId.equals(p.sessionId));
    }

    public static Player byPlayerToken(String playerToken) {
        return find(p -> playerToken != null && playerToken.equals(p.playerToken));
    }

    public static Player byGoogleId(String googleId) {
        return find(p -> googleId != null && googleId.equals(p.googleId));
    }

    public static Player byChatUsername(String username) {
        return find(p -> username != null && username.equals(p.chatUsername));
    }

    public static List<Player> all() {
        return new ArrayList<>(players.values());
    }

    private static Player find(java.util.function.Predicate<Player> match) {
        for (Player player : players.values()) {
            if (match.test(player)) {
                return player;
            }
        }
        return null;
    }
}
