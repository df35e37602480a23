/*
 * Stand-in for the provider's baccarat (Ezugi game id 2, gameType "Baccarat"): player, banker,
 * player, banker from the shoe, then the third cards by the drawing rules (none on a natural 8 or
 * 9; the player draws on 0-5; the banker then draws on 0-2, on 3 unless the player's third card
 * is an 8, on 4 against 2-7, on 5 against 4-7, on 6 against 6-7, or on 0-5 when the player stood).
 * One Card frame per card (CardHand "player" or "banker"); a card taken back (ProviderServer.rigMisdeal)
 * gets a CancelLastCard frame with the hand's value without it. Payouts: player 1:1, banker 0.95:1,
 * tie 8:1 (player and banker bets are returned on a tie), player pair and banker pair 11:1.
 * DragonTigerGame shares the bets' shape and the frames.
 */
package standin.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BaccaratGame extends TableGame {

    final Shoe shoe = new Shoe();
    final List<String> playerCards = new ArrayList<>();
    final List<String> bankerCards = new ArrayList<>();

    @Override
    String name() {
        return "Baccarat";
    }

    /** The bets of BetsList (the pairs inside its SideBets) that this game takes. */
    Set<String> betKeys() {
        return Set.of("PlayerBet", "BankerBet", "TieBet", "PlayerPair", "BankerPair");
    }

    /** A card's value in its hand. */
    int value(String card) {
        return Math.min(Shoe.rank(card), 10) % 10;
    }

    int handValue(List<String> cards) {
        int total = 0;
        for (String card : cards) {
            total += value(card);
        }
        return total % 10;
    }

    @Override
    void newRound() {
        playerCards.clear();
        bankerCards.clear();
    }

    /** BetsList: {"BankerBet", "PlayerBet", "TieBet", "DragonBet", "TigerBet", "SideBets": {"BankerPair", "PlayerPair"}}. */
    @Override
    Map<String, Double> readBets(JsonObject placeBet) {
        JsonObject list = placeBet.getAsJsonObject("BetsList");
        JsonObject all = list.deepCopy();
        all.remove("SideBets");
        if (list.has("SideBets") && list.get("SideBets").isJsonObject()) {
            list.getAsJsonObject("SideBets").entrySet().forEach(side -> all.add(side.getKey(), side.getValue()));
        }
        Map<String, Double> bets = new HashMap<>();
        all.entrySet().forEach(bet -> {
            if (!bet.getValue().isJsonNull()) {
                double value = bet.getValue().getAsDouble();
                if (!betKeys().contains(bet.getKey()) || !(value >= 0)) {
                    throw new IllegalArgumentException("Bet: " + bet);
                }
                if (value > 0) {
                    bets.put(bet.getKey(), value);
                }
            }
        });
        return bets;
    }

    @Override
    void deal(GameTable table) throws InterruptedException {
        dealTo(table, playerCards);
        dealTo(table, bankerCards);
        dealTo(table, playerCards);
        dealTo(table, bankerCards);
        if (natural()) {
            return;
        }
        int banker = handValue(bankerCards);
        Integer third = null;
        if (handValue(playerCards) <= 5) {
            dealTo(table, playerCards);
            third = value(playerCards.get(2));
        }
        boolean bankerDraws = third == null ? banker <= 5
                : banker <= 2
                || banker == 3 && third != 8
                || banker == 4 && third >= 2 && third <= 7
                || banker == 5 && third >= 4 && third <= 7
                || banker == 6 && third >= 6 && third <= 7;
        if (bankerDraws) {
            dealTo(table, bankerCards);
        }
    }

    void dealTo(GameTable table, List<String> hand) throws InterruptedException {
        table.pause();
        String card = shoe.draw();
        synchronized (table) {
            hand.add(card);
            table.card(hand == playerCards ? "player" : "banker", card, value(card), handValue(hand));
        }
        if (ProviderServer.riggedMisdeal.getAndSet(false)) {
            table.pause();
            synchronized (table) {
                hand.remove(hand.size() - 1);
                table.cancelLastCard(hand == playerCards ? "player" : "banker", handValue(hand));
            }
            dealTo(table, hand);
        }
    }

    /** An 8 or 9 on a hand's first two cards. */
    boolean natural() {
        return handValue(playerCards.subList(0, 2)) >= 8 || handValue(bankerCards.subList(0, 2)) >= 8;
    }

    /** "Player", "Banker" or "Tie". */
    String winner() {
        int player = handValue(playerCards);
        int banker = handValue(bankerCards);
        return player > banker ? "Player" : player < banker ? "Banker" : "Tie";
    }

    /** The hand's first two cards have the same rank. */
    static boolean pair(List<String> cards) {
        return cards.size() >= 2 && cards.get(0).charAt(0) == cards.get(1).charAt(0);
    }

    @Override
    double payout(long playerId, Map<String, Double> bets) {
        String winner = winner();
        boolean tie = "Tie".equals(winner);
        return bets.getOrDefault("PlayerBet", 0.0) * ("Player".equals(winner) ? 2 : tie ? 1 : 0)
                + bets.getOrDefault("BankerBet", 0.0) * ("Banker".equals(winner) ? 1.95 : tie ? 1 : 0)
                + bets.getOrDefault("TieBet", 0.0) * (tie ? 9 : 0)
                + bets.getOrDefault("PlayerPair", 0.0) * (pair(playerCards) ? 12 : 0)
                + bets.getOrDefault("BankerPair", 0.0) * (pair(bankerCards) ? 12 : 0);
    }

    /** A History entry: the winning hand and its value, the pair and natural flags and the cards. */
    @Override
    JsonObject result() {
        String winner = winner();
        JsonObject result = new JsonObject();
        result.addProperty("WinningHand", winner);
        result.addProperty("CardHandValue", String.valueOf(handValue("Banker".equals(winner) ? bankerCards : playerCards)));
        result.addProperty("isPlayerPair", pair(playerCards));
        result.addProperty("isBankerPair", pair(bankerCards));
        result.addProperty("isNaturalHand", natural());
        result.add("PlayerCards", cards(playerCards));
        result.add("BankerCards", cards(bankerCards));
        return result;
    }

    JsonArray cards(List<String> hand) {
        JsonArray cards = new JsonArray();
        for (String card : hand) {
            JsonObject entry = new JsonObject();
            entry.addProperty("CardName", card);
            entry.addProperty("CardValue", String.valueOf(value(card)));
            cards.add(entry);
        }
        return cards;
    }

    @Override
    JsonObject initialData(long playerId, double balance, List<JsonObject> history, Map<String, Double> bets) {
        JsonObject data = new JsonObject();
        data.addProperty("balance", balance);
        data.add("PlayerCards", cards(playerCards));
        data.add("BankerCards", cards(bankerCards));
        data.addProperty("playerHandValue", handValue(playerCards));
        data.addProperty("bankerHandValue", handValue(bankerCards));
        JsonObject playerBets = new JsonObject();
        JsonObject sideBets = new JsonObject();
        bets.forEach((key, value) -> (key.endsWith("Pair") ? sideBets : playerBets).addProperty(key, value));
        if (sideBets.size() > 0) {
            playerBets.add("SideBets", sideBets);
        }
        data.add("playerBetOfThisRound", playerBets);
        JsonArray results = new JsonArray();
        history.forEach(results::add);
        data.add("History", results);
        JsonObject frame = new JsonObject();
        frame.add("data", data);
        return frame;
    }

    /** GameResults: this round's History entry, as an object. */
    @Override
    void addResults(JsonObject gameResult, List<JsonObject> history, long playerId) {
        gameResult.add("GameResults", history.get(history.size() - 1));
    }
}
