/*
 * Stand-in for one live table of the game provider: while players sit at it, it runs rounds on a
 * timer (PLACE_YOUR_BETS, NO_MORE_BETS, the game's deal, GAME_RESULT and CURRENT_BALANCE), takes
 * the players' bets from their balances and pays their wins into them, and keeps the table's
 * history. What is particular to a game (bets, dealing, payouts, the shapes of its frames) is its
 * TableGame. Timing: system properties standin.round.betSeconds (the betting time, default 15),
 * standin.round.callSeconds (the time for a player's decision during the deal, default 15) and
 * standin.round.pauseMillis (between phases and between cards, default 2000).
 */
package standin.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import standin.Players;
import standin.provider.GameSocketServer.Seat;

final class GameTable implements Runnable {

    /** Results kept for the history and the statistics. */
    static final int HISTORY_SIZE = 100;

    private static final AtomicLong nextRoundId = new AtomicLong(System.currentTimeMillis());

    private enum Phase { IDLE, BETTING, NO_MORE_BETS, DEALING }

    /** A player's stake in the round: its bets by the game's bet keys. */
    private static final class Stake {
        final Players.Player player;
        final String currency;
        final Map<String, Double> bets = new HashMap<>();
        double total;

        Stake(Players.Player player, String currency) {
            this.player = player;
            this.currency = currency;
        }
    }

    final long id;
    final int gameId;
    private final TableGame game;
    private final List<Seat> seats = new CopyOnWriteArrayList<>();
    /** This round's stakes by player id. */
    private final Map<Long, Stake> stakes = new LinkedHashMap<>();
    /** Round results, oldest first, each with its roundId. */
    private final List<JsonObject> history = new ArrayList<>();
    private Phase phase = Phase.IDLE;
    private long roundId;
    private long betsCloseAt;
    private Thread thread;
    private volatile boolean closed;

    GameTable(JsonObject data, TableGame game) {
        this.id = data.get("id").getAsLong();
        this.gameId = data.get("game_id").getAsInt();
        this.game = game;
    }

    static int betSeconds() {
        return Integer.getInteger("standin.round.betSeconds", 15);
    }

    static int callSeconds() {
        return Integer.getInteger("standin.round.callSeconds", 15);
    }

    static long pauseMillis() {
        return Long.getLong("standin.round.pauseMillis", 2000);
    }

    /** Sends the table's InitialData (and the running betting time) and starts rounds if none run. */
    synchronized void join(Seat seat) {
        seats.add(seat);
        Stake stake = stakes.get(seat.player.id);
        JsonObject frame = game.initialData(seat.player.id, seat.player.balance, history, stake != null ? stake.bets : Map.of());
        frame.addProperty("MessageType", "InitialData");
        frame.addProperty("gameType", game.name());
        frame.addProperty("roundId", roundId);
        frame.addProperty("TableId", String.valueOf(id));
        seat.send(frame);
        long secondsLeft = (betsCloseAt - System.currentTimeMillis()) / 1000;
        if (phase == Phase.BETTING && secondsLeft >= 1) {
            seat.send(placeYourBets((int) secondsLeft));
        }
        if (thread == null && !closed) {
            thread = new Thread(this, "table-" + id);
            thread.setDaemon(true);
            thread.start();
        }
    }

    boolean seated(long playerId) {
        return seats.stream().anyMatch(seat -> seat.player.id == playerId);
    }

    void leave(Seat seat) {
        seats.remove(seat);
    }

    synchronized void close() {
        closed = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** Rounds while players sit at the table; the next player to join starts them again. */
    @Override
    public void run() {
        try {
            while (true) {
                synchronized (this) {
                    if (seats.isEmpty() || closed) {
                        phase = Phase.IDLE;
                        thread = null;
                        return;
                    }
                }
                playRound();
            }
        } catch (InterruptedException e) {
            // Closed.
        } finally {
            synchronized (this) {
                if (thread == Thread.currentThread()) {
                    phase = Phase.IDLE;
                    thread = null;
                }
            }
        }
    }

    private void playRound() throws InterruptedException {
        int betSeconds = Math.max(1, betSeconds());
        synchronized (this) {
            roundId = nextRoundId.getAndIncrement();
            stakes.clear();
            game.newRound();
            phase = Phase.BETTING;
            betsCloseAt = System.currentTimeMillis() + betSeconds * 1000L;
            broadcast(placeYourBets(betSeconds));
        }
        Thread.sleep(betSeconds * 1000L);
        synchronized (this) {
            phase = Phase.NO_MORE_BETS;
            broadcast(frame("NO_MORE_BETS"));
        }
        // The app sends its bets when it sees NO_MORE_BETS; they are taken until the deal.
        pause();
        synchronized (this) {
            if (seats.isEmpty() && stakes.isEmpty()) {
                // Nobody is left to deal to or to pay (nor to draw the cards a test set for its table).
                return;
            }
            phase = Phase.DEALING;
        }
        game.deal(this);
        synchronized (this) {
            settle();
            phase = Phase.IDLE;
        }
        pause();
    }

    void pause() throws InterruptedException {
        Thread.sleep(pauseMillis());
    }

    /** Pays the round's stakes, records it, and sends each seat its GAME_RESULT and balance. */
    private void settle() {
        JsonObject result = game.result();
        result.addProperty("roundId", roundId);
        history.add(result);
        if (history.size() > HISTORY_SIZE) {
            history.remove(0);
        }
        Map<Long, Double> wins = new HashMap<>();
        List<Stake> winners = new ArrayList<>();
        for (Stake stake : stakes.values()) {
            double win = Math.round(game.payout(stake.player.id, stake.bets) * 100) / 100.0;
            wins.put(stake.player.id, win);
            stake.player.add(win);
            if (win > 0) {
                winners.add(stake);
            }
            ProviderServer.recordRound(stake.player, id, gameId, roundId, stake.total, win, stake.currency);
        }
        winners.sort((a, b) -> Double.compare(wins.get(b.player.id), wins.get(a.player.id)));
        JsonArray lastWinners = new JsonArray();
        for (Stake winner : winners) {
            JsonObject entry = new JsonObject();
            entry.addProperty("WinAmount", wins.get(winner.player.id));
            entry.addProperty("Nickname", winner.player.nickname);
            entry.addProperty("OperatorID", ProviderServer.OPERATOR_ID);
            lastWinners.add(entry);
        }
        for (Seat seat : seats) {
            JsonObject frame = frame("GAME_RESULT");
            frame.addProperty("gameType", game.name());
            frame.addProperty("WinAmount", wins.getOrDefault(seat.player.id, 0.0));
            frame.add("LastWinners", lastWinners);
            game.addResults(frame, history, seat.player.id);
            seat.send(frame);
            seat.send(balance(seat.player));
        }
    }

    /**
     * Takes a PlaceBet while bets are open for its round. Refusals come as UnapprovedBet with the
     * codes the app knows: 40001 too late, 50003 a bet the game does not take, 3 insufficient
     * funds. A bet taken is paid from the balance at once, and CURRENT_BALANCE tells the new one.
     */
    synchronized void placeBet(Seat seat, JsonObject frame) {
        if ((phase != Phase.BETTING && phase != Phase.NO_MORE_BETS)
                || !frame.has("roundId") || frame.get("roundId").getAsLong() != roundId) {
            refuse(seat, 40001, "Too late to bet");
            return;
        }
        Map<String, Double> bets;
        try {
            bets = game.readBets(frame);
        } catch (RuntimeException e) {
            refuse(seat, 50003, "Failed to place bet");
            return;
        }
        double amount = bets.values().stream().mapToDouble(Double::doubleValue).sum();
        if (amount <= 0) {
            refuse(seat, 50003, "Failed to place bet");
            return;
        }
        synchronized (seat.player) {
            if (amount > seat.player.balance) {
                refuse(seat, 3, "Insufficient funds");
                return;
            }
            seat.player.add(-amount);
        }
        Stake stake = stakes.computeIfAbsent(seat.player.id, playerId -> new Stake(seat.player, seat.currency));
        bets.forEach((key, value) -> stake.bets.merge(key, value, Double::sum));
        stake.total += amount;
        send(seat.player.id, balance(seat.player));
    }

    /** This round's bets by player id (copies), in the order the players bet. */
    synchronized Map<Long, Map<String, Double>> bets() {
        Map<Long, Map<String, Double>> bets = new LinkedHashMap<>();
        stakes.forEach((playerId, stake) -> bets.put(playerId, new HashMap<>(stake.bets)));
        return bets;
    }

    /**
     * A further bet during the deal (a call, a double, a split, insurance) on a player's stake,
     * taken from the balance; false when the player has no stake or too little balance.
     */
    synchronized boolean raise(long playerId, String key, double amount) {
        Stake stake = stakes.get(playerId);
        if (stake == null) {
            return false;
        }
        synchronized (stake.player) {
            if (amount > stake.player.balance) {
                return false;
            }
            stake.player.add(-amount);
        }
        stake.bets.merge(key, amount, Double::sum);
        stake.total += amount;
        send(playerId, balance(stake.player));
        return true;
    }

    /** A frame to the seats of one player. */
    synchronized void send(long playerId, JsonObject frame) {
        for (Seat seat : seats) {
            if (seat.player.id == playerId) {
                seat.send(frame);
            }
        }
    }

    void onFrame(Seat seat, String type, JsonObject frame) {
        if ("PlaceBet".equals(type)) {
            placeBet(seat, frame);
        } else {
            game.onFrame(this, seat, type, frame);
        }
    }

    /** A baccarat-style Card frame to every seat. */
    synchronized void card(String hand, String card, int cardValue, int handValue) {
        JsonObject frame = frame("Card");
        frame.addProperty("CardHand", hand);
        frame.addProperty("CardHandValue", handValue);
        frame.addProperty("CardName", card);
        frame.addProperty("CardValue", cardValue);
        broadcast(frame);
    }

    /** A baccarat-style CancelLastCard frame to every seat: the hand's last card is taken back. */
    synchronized void cancelLastCard(String hand, int handValue) {
        JsonObject frame = frame("CancelLastCard");
        frame.addProperty("CardHand", hand);
        frame.addProperty("CardHandValue", String.valueOf(handValue));
        broadcast(frame);
    }

    synchronized void broadcast(JsonObject frame) {
        for (Seat seat : seats) {
            seat.send(frame);
        }
    }

    JsonObject frame(String type) {
        JsonObject frame = new JsonObject();
        frame.addProperty("MessageType", type);
        frame.addProperty("TableId", String.valueOf(id));
        frame.addProperty("roundId", roundId);
        return frame;
    }

    private JsonObject placeYourBets(int secondsLeft) {
        JsonObject frame = frame("PLACE_YOUR_BETS");
        frame.addProperty("TimerTimeLeft", secondsLeft);
        return frame;
    }

    private JsonObject balance(Players.Player player) {
        JsonObject frame = frame("CURRENT_BALANCE");
        frame.addProperty("balance", player.balance);
        return frame;
    }

    private void refuse(Seat seat, int code, String description) {
        JsonObject frame = frame("UnapprovedBet");
        frame.addProperty("ErrorCode", code);
        frame.addProperty("ErrorDescription", description);
        seat.send(frame);
    }
}
