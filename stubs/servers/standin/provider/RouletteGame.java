/*
 * Stand-in for the provider's single-zero roulette (Ezugi game id 3, gameType "Roulette"): a
 * random winning number (or the one set by ProviderServer.rigNextRoulette), bets by the provider's
 * bet indexes (the ones app/game/ezugi/RouletteBetMapper maps the app's bets to), each paying
 * 36 / (numbers covered) times the stake: straight 35:1, split 17:1, street and trio 11:1, corner
 * and basket 8:1, line 5:1, dozen and column 2:1, the even-money bets 1:1 (lost on zero).
 * Statistics (hot and cold numbers, group and number percentages) come from the table's history.
 */
package standin.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.IntPredicate;

final class RouletteGame extends TableGame {

    private static final Set<Integer> RED = Set.of(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36);

    /** GAME_RESULT's GameResults: the latest results. */
    private static final int LAST_RESULTS = 10;

    /**
     * The numbers each bet index covers. On the layout, number column c (0-11) holds 3c+1 at the
     * bottom, 3c+2 and 3c+3 above it.
     */
    private static final Map<Integer, Set<Integer>> COVERED = new HashMap<>();

    static {
        for (int n = 0; n <= 36; n++) {
            cover(100 + n, n);
        }
        for (int c = 0; c < 12; c++) {
            int low = 3 * c + 1;
            // Splits across the line left of column c (with the zero for c = 0): bottom, middle, top row.
            cover(248 + c, c == 0 ? 0 : low - 3, low);
            cover(224 + c, c == 0 ? 0 : low - 2, low + 1);
            cover(200 + c, c == 0 ? 0 : low - 1, low + 2);
            // Splits inside column c: lower and upper.
            cover(236 + c, low, low + 1);
            cover(212 + c, low + 1, low + 2);
            cover(500 + c, low, low + 1, low + 2);
        }
        for (int c = 0; c < 11; c++) {
            int low = 3 * c + 1;
            cover(411 + c, low, low + 1, low + 3, low + 4);
            cover(400 + c, low + 1, low + 2, low + 4, low + 5);
            cover(600 + c, low, low + 1, low + 2, low + 3, low + 4, low + 5);
        }
        cover(422, 0, 1, 2, 3);
        cover(301, 0, 1, 2);
        cover(300, 0, 2, 3);
        coverWhere(702, n -> n % 3 == 1);
        coverWhere(701, n -> n % 3 == 2);
        coverWhere(700, n -> n % 3 == 0);
        for (int d = 0; d < 3; d++) {
            int first = 12 * d + 1;
            coverWhere(800 + d, n -> n >= first && n < first + 12);
        }
        coverWhere(900, n -> n <= 18);
        coverWhere(901, n -> n % 2 == 0);
        coverWhere(902, n -> !RED.contains(n));
        coverWhere(903, RED::contains);
        coverWhere(904, n -> n % 2 == 1);
        coverWhere(905, n -> n >= 19);
    }

    private static void cover(int index, int... numbers) {
        Set<Integer> set = new TreeSet<>();
        for (int n : numbers) {
            set.add(n);
        }
        COVERED.put(index, set);
    }

    /** Of 1 to 36. */
    private static void coverWhere(int index, IntPredicate test) {
        Set<Integer> set = new TreeSet<>();
        for (int n = 1; n <= 36; n++) {
            if (test.test(n)) {
                set.add(n);
            }
        }
        COVERED.put(index, set);
    }

    private final Random random = new Random();
    private int number;

    @Override
    String name() {
        return "Roulette";
    }

    @Override
    void newRound() {
        number = -1;
    }

    /** BetsList: [{"group", "betType", "index", "betValue"}]. */
    @Override
    Map<String, Double> readBets(JsonObject placeBet) {
        Map<String, Double> bets = new HashMap<>();
        for (var element : placeBet.getAsJsonArray("BetsList")) {
            JsonObject bet = element.getAsJsonObject();
            int index = bet.get("index").getAsInt();
            double value = bet.get("betValue").getAsDouble();
            if (!COVERED.containsKey(index) || !(value > 0)) {
                throw new IllegalArgumentException("Bet: " + bet);
            }
            bets.merge(String.valueOf(index), value, Double::sum);
        }
        return bets;
    }

    @Override
    void deal(GameTable table) {
        Integer rigged = ProviderServer.riggedNumbers.poll();
        number = rigged != null ? rigged : random.nextInt(37);
    }

    @Override
    double payout(long playerId, Map<String, Double> bets) {
        double win = 0;
        for (Map.Entry<String, Double> bet : bets.entrySet()) {
            Set<Integer> covered = COVERED.get(Integer.parseInt(bet.getKey()));
            if (covered.contains(number)) {
                win += bet.getValue() * 36 / covered.size();
            }
        }
        return win;
    }

    @Override
    JsonObject result() {
        JsonObject result = new JsonObject();
        result.addProperty("WinningNumber", number);
        return result;
    }

    @Override
    JsonObject initialData(long playerId, double balance, List<JsonObject> history, Map<String, Double> bets) {
        JsonObject data = new JsonObject();
        data.addProperty("balance", balance);
        addStatistics(data, history);
        JsonArray results = new JsonArray();
        history.forEach(results::add);
        data.add("History", results);
        JsonArray playerBets = new JsonArray();
        bets.forEach((index, value) -> {
            JsonObject bet = new JsonObject();
            bet.addProperty("group", 1);
            bet.addProperty("betType", "bet");
            bet.addProperty("index", Integer.parseInt(index));
            bet.addProperty("betValue", value);
            playerBets.add(bet);
        });
        data.add("playerBetOfThisRound", playerBets);
        JsonObject frame = new JsonObject();
        frame.add("data", data);
        return frame;
    }

    @Override
    void addResults(JsonObject gameResult, List<JsonObject> history, long playerId) {
        JsonArray results = new JsonArray();
        history.subList(Math.max(0, history.size() - LAST_RESULTS), history.size()).forEach(results::add);
        gameResult.add("GameResults", results);
        addStatistics(gameResult, history);
    }

    /** HotNumbers (the five most drawn) and ColdNumbers (the five least drawn), Group and Statistics (percent of the results). */
    private static void addStatistics(JsonObject target, List<JsonObject> history) {
        int[] counts = new int[37];
        for (JsonObject result : history) {
            counts[result.get("WinningNumber").getAsInt()]++;
        }
        List<Integer> byCount = new ArrayList<>();
        for (int n = 0; n <= 36; n++) {
            byCount.add(n);
        }
        byCount.sort((a, b) -> counts[b] - counts[a]);
        JsonArray hot = new JsonArray();
        JsonArray cold = new JsonArray();
        JsonArray statistics = new JsonArray();
        JsonObject group = new JsonObject();
        if (!history.isEmpty()) {
            for (int i = 0; i < 5; i++) {
                if (counts[byCount.get(i)] > 0) {
                    hot.add(byCount.get(i));
                }
                cold.add(byCount.get(36 - i));
            }
            for (int n = 0; n <= 36; n++) {
                JsonObject stat = new JsonObject();
                stat.addProperty("Number", n);
                stat.addProperty("Percent", 100f * counts[n] / history.size());
                statistics.add(stat);
            }
        }
        String[] names = {"Group1to12", "Group13to24", "Group25to36", "Group1to18", "Group19to36",
                "GroupEven", "GroupOdd", "GroupRed", "GroupBlack"};
        int[] indexes = {800, 801, 802, 900, 905, 901, 904, 903, 902};
        for (int i = 0; i < names.length; i++) {
            int hits = 0;
            for (int n : COVERED.get(indexes[i])) {
                hits += counts[n];
            }
            group.addProperty(names[i], history.isEmpty() ? 0 : 100f * hits / history.size());
        }
        target.add("HotNumbers", hot);
        target.add("ColdNumbers", cold);
        target.add("Group", group);
        target.add("Statistics", statistics);
    }
}
