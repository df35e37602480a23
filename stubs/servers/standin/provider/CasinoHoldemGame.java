/*
 * Stand-in for the provider's casino hold'em (Ezugi game id 15, gameType "CasinoHoldem"). Every
 * player at the table plays the one player hand against the dealer and decides alone. After the
 * bets: two cards to the player, three community cards, two face-down cards to the dealer
 * (CardMessage "ww"), FirstCardHands (the player's hand of those five), then CallBets to each
 * player with an ante, answered by the app's CallDecision: Call takes twice the ante from the
 * balance, Fold (or no answer in standin.round.callSeconds, AutoFold) gives up the ante;
 * CallBetDecision confirms each. Then the last two community cards and the dealer's two cards.
 * Cards come from the shoe in that order: player, player, three community, two community, dealer,
 * dealer. Hands are the best five of the seven cards, standard poker ranks (ace high, or low in
 * A-2-3-4-5). Rules: the dealer qualifies with a pair of fours or better. A player who called
 * wins the ante by the ante paytable (royal flush 100:1, straight flush 20:1, four of a kind 10:1,
 * full house 3:1, flush 2:1, straight or less 1:1) and the call 1:1 when the hand beats the
 * dealer's, gets the ante paid and the call back when the dealer does not qualify, both back on a
 * tie, and loses both to a better dealer hand. The AA bonus pays on the player's first five cards
 * whether the player called or folded: royal flush 100:1, straight flush 50:1, four of a kind
 * 40:1, full house 30:1, flush 20:1, straight, three of a kind, two pairs or a pair of aces 7:1.
 */
package standin.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CasinoHoldemGame extends TableGame {

    /** The hand names by rank, in the app's spelling (it splits them into words). */
    static final String[] HANDS = {"HighCard", "OnePair", "TwoPair", "ThreeOfAKind", "Straight", "Flush",
            "FullHouse", "FourOfAKind", "StraightFlush", "RoyalFlush"};
    private static final int[] ANTE_PAYS = {1, 1, 1, 1, 1, 2, 3, 10, 20, 100};
    /** A pair pays only when it is aces. */
    private static final int[] BONUS_PAYS = {0, 7, 7, 7, 7, 20, 30, 40, 50, 100};
    private static final long TIE_BREAKS = 15 * 15 * 15 * 15 * 15;

    private final Shoe shoe = new Shoe();
    private final Decisions decisions = new Decisions();
    private final List<String> playerCards = new ArrayList<>();
    private final List<String> communityCards = new ArrayList<>();
    private final List<String> dealerCards = new ArrayList<>();
    /** The dealer's cards shown face down. */
    private int dealerDown;
    /** The answers to the call by player id: Call, Fold or AutoFold. */
    private final Map<Long, String> calls = new HashMap<>();

    @Override
    String name() {
        return "CasinoHoldem";
    }

    @Override
    void newRound() {
        playerCards.clear();
        communityCards.clear();
        dealerCards.clear();
        dealerDown = 0;
        calls.clear();
    }

    /** BetsList: {"Ante", "SideBets": {"AABonus"}}; the ante is required. */
    @Override
    Map<String, Double> readBets(JsonObject placeBet) {
        JsonObject list = placeBet.getAsJsonObject("BetsList");
        double ante = list.get("Ante").getAsDouble();
        JsonObject sideBets = list.has("SideBets") ? list.getAsJsonObject("SideBets") : new JsonObject();
        double bonus = sideBets.has("AABonus") ? sideBets.get("AABonus").getAsDouble() : 0;
        if (!(ante > 0) || !(bonus >= 0) || !Set.of("AABonus").containsAll(sideBets.keySet())) {
            throw new IllegalArgumentException("Bet: " + list);
        }
        Map<String, Double> bets = new HashMap<>();
        bets.put("Ante", ante);
        if (bonus > 0) {
            bets.put("AABonus", bonus);
        }
        return bets;
    }

    @Override
    void deal(GameTable table) throws InterruptedException {
        dealTo(table, "Player", playerCards, 2);
        dealTo(table, "Community", communityCards, 3);
        for (int i = 0; i < 2; i++) {
            table.pause();
            synchronized (table) {
                dealerDown++;
                table.broadcast(card(table, "Dealer", "ww"));
            }
        }
        synchronized (table) {
            JsonObject firstHands = table.frame("FirstCardHands");
            addHand(firstHands, "Player", playerCards);
            table.broadcast(firstHands);
        }
        Map<Long, Map<String, Double>> bets = table.bets();
        decisions.open(bets.keySet(), Set.of("Call", "Fold"));
        bets.forEach((playerId, playerBets) -> {
            JsonObject callBets = table.frame("CallBets");
            callBets.addProperty("BetAmount", 2 * playerBets.get("Ante"));
            callBets.addProperty("TimerTimeLeft", GameTable.callSeconds());
            table.send(playerId, callBets);
        });
        Map<Long, String> answers = decisions.await(GameTable.callSeconds());
        for (Map.Entry<Long, Map<String, Double>> player : bets.entrySet()) {
            String call = answers.getOrDefault(player.getKey(), "AutoFold");
            if ("Call".equals(call) && !table.raise(player.getKey(), "Call", 2 * player.getValue().get("Ante"))) {
                call = "Fold";
            }
            synchronized (table) {
                calls.put(player.getKey(), call);
                JsonObject decision = table.frame("CallBetDecision");
                decision.addProperty("CallBetDecision", call);
                table.send(player.getKey(), decision);
            }
        }
        dealTo(table, "Community", communityCards, 2);
        dealTo(table, "Dealer", dealerCards, 2);
    }

    private void dealTo(GameTable table, String hand, List<String> cards, int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            table.pause();
            String card = shoe.draw();
            synchronized (table) {
                cards.add(card);
                table.broadcast(card(table, hand, card));
            }
        }
    }

    private static JsonObject card(GameTable table, String hand, String card) {
        JsonObject frame = table.frame("CardMessage");
        frame.addProperty("CardHand", hand);
        frame.addProperty("CardName", card);
        return frame;
    }

    /** The answer to the call: a call (Lose for a player who folded); for one who did not bet, as if called. */
    private String result(long playerId) {
        String call = calls.get(playerId);
        if (call != null && !"Call".equals(call)) {
            return "Lose";
        }
        long dealer = bestScore(withCommunity(dealerCards));
        long player = bestScore(withCommunity(playerCards));
        int dealerHand = (int) (dealer / TIE_BREAKS);
        boolean qualifies = dealerHand > 1 || dealerHand == 1 && dealer / (TIE_BREAKS / 15) % 15 >= 4;
        return !qualifies ? "DealerDisqualified" : player > dealer ? "Win" : player == dealer ? "Push" : "Lose";
    }

    /** The AA bonus's pay on the player's first five cards (0 when it loses). */
    private int bonusPays() {
        long score = score(withCommunity(playerCards).subList(0, 5));
        int hand = (int) (score / TIE_BREAKS);
        return hand == 1 && score / (TIE_BREAKS / 15) % 15 != 14 ? 0 : BONUS_PAYS[hand];
    }

    @Override
    double payout(long playerId, Map<String, Double> bets) {
        double ante = bets.getOrDefault("Ante", 0.0);
        double call = bets.getOrDefault("Call", 0.0);
        double antePaid = ante * (1 + ANTE_PAYS[(int) (bestScore(withCommunity(playerCards)) / TIE_BREAKS)]);
        double win;
        switch (result(playerId)) {
            case "Win":
                win = antePaid + 2 * call;
                break;
            case "DealerDisqualified":
                win = antePaid + call;
                break;
            case "Push":
                win = ante + call;
                break;
            default:
                win = 0;
        }
        int bonusPays = bonusPays();
        return win + (bonusPays > 0 ? bets.getOrDefault("AABonus", 0.0) * (1 + bonusPays) : 0);
    }

    /** The round's cards, both hands, the result for a player who called and whether the AA bonus won. */
    @Override
    JsonObject result() {
        JsonObject result = new JsonObject();
        addCards(result);
        addHand(result, "Player", playerCards);
        addHand(result, "Dealer", dealerCards);
        result.addProperty("Result", result(-1));
        result.addProperty("AABonus", bonusPays() > 0);
        return result;
    }

    /** The cards dealt so far, the dealer's face-down ones as "ww". */
    private void addCards(JsonObject target) {
        target.add("PlayerCards", names(playerCards));
        target.add("CommunityCards", names(communityCards));
        JsonArray dealerNames = names(dealerCards);
        for (int i = dealerCards.size(); i < dealerDown; i++) {
            dealerNames.add("ww");
        }
        target.add("DealerCards", dealerNames);
    }

    /** A hand's name ("PlayerHand") and its best five cards with their origins ("PlayerHandCards"), once it has five. */
    private void addHand(JsonObject target, String owner, List<String> own) {
        List<String> cards = withCommunity(own);
        if (own.size() < 2 || cards.size() < 5) {
            return;
        }
        int best = best(cards);
        JsonArray handCards = new JsonArray();
        for (int i = 0; i < cards.size(); i++) {
            if ((best >> i & 1) != 0) {
                JsonObject card = new JsonObject();
                card.addProperty("CardName", cards.get(i));
                card.addProperty("CardOrigin", i < 2 ? owner : "Community");
                handCards.add(card);
            }
        }
        target.addProperty(owner + "Hand", HANDS[(int) (bestScore(cards) / TIE_BREAKS)]);
        target.add(owner + "HandCards", handCards);
    }

    private List<String> withCommunity(List<String> own) {
        List<String> cards = new ArrayList<>(own);
        cards.addAll(communityCards);
        return cards;
    }

    @Override
    JsonObject initialData(long playerId, double balance, List<JsonObject> history, Map<String, Double> bets) {
        JsonObject data = new JsonObject();
        data.addProperty("balance", balance);
        addCards(data);
        addHand(data, "Player", playerCards);
        addHand(data, "Dealer", dealerCards);
        data.addProperty("CallDecision", calls.get(playerId));
        JsonObject playerBets = new JsonObject();
        bets.forEach(playerBets::addProperty);
        data.add("playerBetOfThisRound", playerBets);
        return data;
    }

    /** GameResults: the round's entry with this player's result and win. */
    @Override
    void addResults(JsonObject gameResult, List<JsonObject> history, long playerId) {
        JsonObject result = history.get(history.size() - 1).deepCopy();
        result.addProperty("Result", result(playerId));
        result.add("WinAmount", gameResult.get("WinAmount"));
        gameResult.add("GameResults", result);
    }

    @Override
    void onFrame(GameTable table, GameSocketServer.Seat seat, String type, JsonObject frame) {
        if ("CallDecision".equals(type) && frame.has("CallDecision")) {
            decisions.answer(seat.player.id, frame.get("CallDecision").getAsString());
        }
    }

    /** The mask of the five cards that make the best hand. */
    static int best(List<String> cards) {
        int best = 0;
        long top = -1;
        for (int mask = 0; mask < 1 << cards.size(); mask++) {
            long score = Integer.bitCount(mask) == 5 ? score(pick(cards, mask)) : -1;
            if (score > top) {
                top = score;
                best = mask;
            }
        }
        return best;
    }

    static long bestScore(List<String> cards) {
        return score(pick(cards, best(cards)));
    }

    private static List<String> pick(List<String> cards, int mask) {
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if ((mask >> i & 1) != 0) {
                picked.add(cards.get(i));
            }
        }
        return picked;
    }

    /**
     * Five cards' worth: the hand's index in HANDS times TIE_BREAKS, plus the ranks that break ties
     * (2 to 14, by count then rank, highest first; a straight's top card) in base 15.
     */
    static long score(List<String> five) {
        int[] counts = new int[15];
        boolean flush = true;
        for (String card : five) {
            counts[high(card)]++;
            flush &= card.charAt(1) == five.get(0).charAt(1);
        }
        List<Integer> ranks = new ArrayList<>();
        for (int count = 4; count > 0; count--) {
            for (int rank = 14; rank >= 2; rank--) {
                if (counts[rank] == count) {
                    ranks.add(rank);
                }
            }
        }
        int top = ranks.size() < 5 ? 0 : ranks.get(0) - ranks.get(4) == 4 ? ranks.get(0)
                : ranks.get(0) == 14 && ranks.get(1) == 5 ? 5 : 0;
        int first = counts[ranks.get(0)];
        int hand = top > 0 && flush ? (top == 14 ? 9 : 8) : first == 4 ? 7 : first == 3 && ranks.size() == 2 ? 6
                : flush ? 5 : top > 0 ? 4 : first == 3 ? 3 : first == 2 ? (ranks.size() == 3 ? 2 : 1) : 0;
        long score = hand;
        for (int i = 0; i < 5; i++) {
            score = score * 15 + (top > 0 ? (i == 0 ? top : 0) : i < ranks.size() ? ranks.get(i) : 0);
        }
        return score;
    }

    /** 2 up to 14 for an ace. */
    private static int high(String card) {
        int rank = Shoe.rank(card);
        return rank == 1 ? 14 : rank;
    }
}
