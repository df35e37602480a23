/*
 * Stand-in for the provider's unlimited blackjack (Ezugi game id 12, gameType "UnlimitedBlackjack").
 * Each player with a bet plays a hand of its own on seat "s1" (the split hand is "s1-2") against
 * the one dealer hand ("d"); a player's cards go to that player's connections, the dealer's to all.
 * The deal: a card to each player, one to the dealer, a second to each player. When the dealer
 * shows an ace, InsuranceCalls (Insurance or Cancel, answered by the app's InsuranceCall; insurance
 * costs half the bet). Then each player in turn plays its hands: a pair (same rank) on the first
 * two cards is offered a split (CallBets Split or DoNotSplit; one split, split aces take one card
 * each), then CallBets with Hit, Stand and, on two cards, Double, answered by the app's
 * BettingCall, until the hand stands, doubles (one card) or reaches 21; CallBetDecision confirms
 * each answer. A call unanswered in standin.round.callSeconds stands (or does not split, or takes
 * no insurance). Then the dealer's second card, and the dealer draws to 17 (stands on every 17).
 * Cards come from the shoe in that order. Rules (European, no hole card): blackjack (21 on the
 * first two cards of an unsplit hand) pays 3:2, a win 1:1, a tie pushes, a bust loses; a dealer
 * blackjack beats every other hand, doubles and splits included, and pays insurance 2:1. Side
 * bets, on the player's first two cards: 21+3 (with the dealer's first card) suited trips 100:1,
 * straight flush 40:1, three of a kind 30:1, straight 10:1, flush 5:1; perfect pair 25:1, colored
 * pair 12:1, mixed pair 6:1. Offers that cost money are made only to a player who can pay.
 */
package standin.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Players;

final class UnlimitedBlackjackGame extends TableGame {

    /** One of a player's hands: its seat, cards, stake and last decision. */
    private static final class Hand {
        final String seatId;
        final List<String> cards = new ArrayList<>();
        double bet;
        String decision;

        Hand(String seatId, double bet) {
            this.seatId = seatId;
            this.bet = bet;
        }
    }

    /** A player's part in the round: the bets placed, the first two cards, the hands, insurance. */
    private static final class Box {
        final Map<String, Double> bets;
        final List<String> firstCards = new ArrayList<>();
        final List<Hand> hands = new ArrayList<>();
        String insuranceDecision;
        double insurance;

        Box(Map<String, Double> bets) {
            this.bets = bets;
            hands.add(new Hand("s1", bets.get("RegularBet")));
        }
    }

    private final Shoe shoe = new Shoe();
    private final Decisions decisions = new Decisions();
    private final List<String> dealer = new ArrayList<>();
    /** This round's players, by player id, in the order they bet. */
    private final Map<Long, Box> boxes = new LinkedHashMap<>();

    @Override
    String name() {
        return "UnlimitedBlackjack";
    }

    @Override
    void newRound() {
        dealer.clear();
        boxes.clear();
    }

    /** RegularBets: [{"BetAmount", "SeatId": "s1", "SideBets": {"21+3", "PerfectPair"}}]. */
    @Override
    Map<String, Double> readBets(JsonObject placeBet) {
        Map<String, Double> bets = new HashMap<>();
        for (var element : placeBet.getAsJsonArray("RegularBets")) {
            JsonObject bet = element.getAsJsonObject();
            double amount = bet.get("BetAmount").getAsDouble();
            if (!"s1".equals(bet.get("SeatId").getAsString()) || !(amount > 0)) {
                throw new IllegalArgumentException("Bet: " + bet);
            }
            bets.merge("RegularBet", amount, Double::sum);
            if (bet.has("SideBets")) {
                bet.getAsJsonObject("SideBets").entrySet().forEach(side -> {
                    double value = side.getValue().getAsDouble();
                    if (!Set.of("21+3", "PerfectPair").contains(side.getKey()) || !(value >= 0)) {
                        throw new IllegalArgumentException("Side bet: " + side);
                    }
                    if (value > 0) {
                        bets.merge(side.getKey(), value, Double::sum);
                    }
                });
            }
        }
        return bets;
    }

    @Override
    void deal(GameTable table) throws InterruptedException {
        synchronized (table) {
            table.bets().forEach((playerId, bets) -> boxes.put(playerId, new Box(bets)));
        }
        for (long playerId : boxes.keySet()) {
            dealTo(table, playerId, first(playerId));
        }
        dealToDealer(table);
        for (long playerId : boxes.keySet()) {
            dealTo(table, playerId, first(playerId));
            boxes.get(playerId).firstCards.addAll(first(playerId).cards);
        }
        if (Shoe.rank(dealer.get(0)) == 1) {
            offerInsurance(table);
        }
        for (long playerId : boxes.keySet()) {
            Box box = boxes.get(playerId);
            for (int i = 0; i < box.hands.size(); i++) {
                if (i > 0) {
                    dealTo(table, playerId, box.hands.get(i));
                }
                play(table, playerId, box, box.hands.get(i));
            }
        }
        dealToDealer(table);
        while (total(dealer) < 17) {
            dealToDealer(table);
        }
    }

    private Hand first(long playerId) {
        return boxes.get(playerId).hands.get(0);
    }

    private void offerInsurance(GameTable table) throws InterruptedException {
        Map<Long, Double> offered = new HashMap<>();
        boxes.forEach((playerId, box) -> {
            if (affords(playerId, first(playerId).bet / 2)) {
                offered.put(playerId, first(playerId).bet / 2);
            }
        });
        decisions.open(offered.keySet(), Set.of("Insurance", "Cancel"));
        offered.forEach((playerId, amount) -> {
            JsonObject calls = table.frame("InsuranceCalls");
            calls.add("InsuranceCalls", names(List.of("Insurance", "Cancel")));
            calls.addProperty("SeatId", "s1");
            calls.addProperty("TimerTimeLeft", GameTable.callSeconds());
            calls.addProperty("BetAmount", amount);
            table.send(playerId, calls);
        });
        Map<Long, String> answers = decisions.await(GameTable.callSeconds());
        for (Map.Entry<Long, Double> offer : offered.entrySet()) {
            long playerId = offer.getKey();
            boolean insured = "Insurance".equals(answers.get(playerId))
                    && table.raise(playerId, "Insurance", offer.getValue());
            synchronized (table) {
                Box box = boxes.get(playerId);
                box.insurance = insured ? offer.getValue() : 0;
                box.insuranceDecision = insured ? "Insurance" : "Cancel";
                JsonObject decision = table.frame("InsuranceDecision");
                decision.addProperty("InsuranceDecision", box.insuranceDecision);
                decision.addProperty("SeatId", "s1");
                table.send(playerId, decision);
            }
        }
    }

    /** A player's turn on a hand: the split offer, then the decisions until it is done. */
    private void play(GameTable table, long playerId, Box box, Hand hand) throws InterruptedException {
        if (box.hands.size() == 1 && Shoe.rank(hand.cards.get(0)) == Shoe.rank(hand.cards.get(1))
                && affords(playerId, hand.bet)) {
            String answer = ask(table, playerId, hand, List.of("Split", "DoNotSplit"), "DoNotSplit");
            if ("Split".equals(answer) && table.raise(playerId, "Split", hand.bet)) {
                split(table, playerId, box, hand);
            } else {
                confirm(table, playerId, hand, "DoNotSplit");
            }
        }
        boolean splitAces = box.hands.size() > 1 && Shoe.rank(hand.cards.get(0)) == 1;
        while (!splitAces && total(hand.cards) < 21) {
            List<String> options = hand.cards.size() == 2 && affords(playerId, hand.bet)
                    ? List.of("Hit", "Stand", "Double") : List.of("Hit", "Stand");
            String answer = ask(table, playerId, hand, options, "Stand");
            if ("Double".equals(answer) && !table.raise(playerId, "Double", hand.bet)) {
                answer = "Stand";
            }
            confirm(table, playerId, hand, answer);
            if ("Stand".equals(answer)) {
                return;
            }
            if ("Double".equals(answer)) {
                synchronized (table) {
                    hand.bet *= 2;
                }
                dealTo(table, playerId, hand);
                return;
            }
            dealTo(table, playerId, hand);
        }
    }

    /** The pair's second card moves to hand s1-2 (CancelLastCard on s1, a card on s1-2), then s1 gets its second card. */
    private void split(GameTable table, long playerId, Box box, Hand hand) throws InterruptedException {
        confirm(table, playerId, hand, "Split");
        synchronized (table) {
            Hand second = new Hand("s1-2", hand.bet);
            second.cards.add(hand.cards.remove(1));
            box.hands.add(second);
            table.send(playerId, table.frame("SplitCards"));
            JsonObject cancel = table.frame("CancelLastCard");
            cancel.addProperty("SeatId", hand.seatId);
            cancel.addProperty("TotalCardValues", String.valueOf(total(hand.cards)));
            table.send(playerId, cancel);
            table.send(playerId, card(table, second.seatId, second.cards.get(0), second.cards));
        }
        dealTo(table, playerId, hand);
    }

    /** CallBets for a hand; the answer, or the default when none comes in time. */
    private String ask(GameTable table, long playerId, Hand hand, List<String> options, String byDefault)
            throws InterruptedException {
        decisions.open(Set.of(playerId), options);
        JsonObject calls = table.frame("CallBets");
        calls.add("CallBets", names(options));
        calls.addProperty("SeatId", hand.seatId);
        calls.addProperty("TimerTimeLeft", GameTable.callSeconds());
        table.send(playerId, calls);
        return decisions.await(GameTable.callSeconds()).getOrDefault(playerId, byDefault);
    }

    private static void confirm(GameTable table, long playerId, Hand hand, String decision) {
        synchronized (table) {
            hand.decision = decision;
            JsonObject frame = table.frame("CallBetDecision");
            frame.addProperty("CallBetDecision", decision);
            frame.addProperty("SeatId", hand.seatId);
            table.send(playerId, frame);
        }
    }

    private static boolean affords(long playerId, double amount) {
        return Players.byId(playerId).balance >= amount;
    }

    private void dealTo(GameTable table, long playerId, Hand hand) throws InterruptedException {
        table.pause();
        String card = shoe.draw();
        synchronized (table) {
            hand.cards.add(card);
            table.send(playerId, card(table, hand.seatId, card, hand.cards));
        }
    }

    private void dealToDealer(GameTable table) throws InterruptedException {
        table.pause();
        String card = shoe.draw();
        synchronized (table) {
            dealer.add(card);
            table.broadcast(card(table, "d", card, dealer));
        }
    }

    /** A CardMessage: the card dealt to a seat whose cards are now these. */
    private static JsonObject card(GameTable table, String seatId, String card, List<String> cards) {
        JsonObject frame = table.frame("CardMessage");
        frame.addProperty("SeatId", seatId);
        frame.addProperty("CardName", card);
        frame.addProperty("CardRelevance", "Relevant");
        frame.addProperty("TotalCardValues", String.valueOf(total(cards)));
        return frame;
    }

    /** The best total: aces count 11 where that does not bust. */
    static int total(List<String> cards) {
        int total = 0;
        boolean ace = false;
        for (String card : cards) {
            total += Math.min(Shoe.rank(card), 10);
            ace |= Shoe.rank(card) == 1;
        }
        return ace && total + 10 <= 21 ? total + 10 : total;
    }

    private boolean blackjack(Box box, Hand hand) {
        return box.hands.size() == 1 && hand.cards.size() == 2 && total(hand.cards) == 21;
    }

    private boolean dealerBlackjack() {
        return dealer.size() == 2 && total(dealer) == 21;
    }

    /** Win, Push or Lose. */
    private String result(Box box, Hand hand) {
        int player = total(hand.cards);
        int dealerTotal = total(dealer);
        boolean blackjack = blackjack(box, hand);
        if (player > 21 || !blackjack && dealerBlackjack()) {
            return "Lose";
        }
        if (blackjack) {
            return dealerBlackjack() ? "Push" : "Win";
        }
        return dealerTotal > 21 || player > dealerTotal ? "Win" : player == dealerTotal ? "Push" : "Lose";
    }

    /** What the hand's bet returns, stake included. */
    private double handWin(Box box, Hand hand) {
        switch (result(box, hand)) {
            case "Win":
                return hand.bet * (blackjack(box, hand) ? 2.5 : 2);
            case "Push":
                return hand.bet;
            default:
                return 0;
        }
    }

    /** 21+3's pay on the first two cards and the dealer's first card (0 when it loses). */
    private int pays21Plus3(Box box) {
        List<String> three = List.of(box.firstCards.get(0), box.firstCards.get(1), dealer.get(0));
        int[] ranks = three.stream().mapToInt(Shoe::rank).sorted().toArray();
        boolean flush = three.stream().allMatch(card -> card.charAt(1) == three.get(0).charAt(1));
        boolean trips = ranks[0] == ranks[2];
        boolean straight = ranks[0] + 1 == ranks[1] && ranks[1] + 1 == ranks[2]
                || ranks[0] == 1 && ranks[1] == 12 && ranks[2] == 13;
        return trips ? (flush ? 100 : 30) : straight ? (flush ? 40 : 10) : flush ? 5 : 0;
    }

    /** Perfect pair's pay on the first two cards (0 when it loses). */
    private static int paysPerfectPair(Box box) {
        String one = box.firstCards.get(0);
        String two = box.firstCards.get(1);
        boolean red = "hd".indexOf(one.charAt(1)) >= 0;
        return Shoe.rank(one) != Shoe.rank(two) ? 0 : one.charAt(1) == two.charAt(1) ? 25
                : red == ("hd".indexOf(two.charAt(1)) >= 0) ? 12 : 6;
    }

    /** The side bets' and the insurance's returns, stake included, by bet name (RegularBet for insurance's seat s1). */
    private Map<String, Double> sideWins(Box box) {
        Map<String, Double> wins = new HashMap<>();
        wins.put("21+3", box.bets.getOrDefault("21+3", 0.0) * (pays21Plus3(box) > 0 ? 1 + pays21Plus3(box) : 0));
        wins.put("PerfectPair", box.bets.getOrDefault("PerfectPair", 0.0)
                * (paysPerfectPair(box) > 0 ? 1 + paysPerfectPair(box) : 0));
        wins.put("Insurance", dealerBlackjack() ? box.insurance * 3 : 0);
        return wins;
    }

    @Override
    double payout(long playerId, Map<String, Double> bets) {
        Box box = boxes.get(playerId);
        double win = sideWins(box).values().stream().mapToDouble(Double::doubleValue).sum();
        for (Hand hand : box.hands) {
            win += handWin(box, hand);
        }
        return win;
    }

    /** A history entry: the dealer's cards and total. */
    @Override
    JsonObject result() {
        JsonObject result = new JsonObject();
        result.add("DealerCards", names(dealer));
        result.addProperty("TotalCardValue", String.valueOf(total(dealer)));
        return result;
    }

    /** AvailableSeats: the dealer's and this player's hands so far (s1 with the player's bets, before the deal too). */
    @Override
    JsonObject initialData(long playerId, double balance, List<JsonObject> history, Map<String, Double> bets) {
        JsonObject data = new JsonObject();
        data.addProperty("balance", balance);
        JsonArray seats = new JsonArray();
        if (!dealer.isEmpty()) {
            seats.add(seat("d", dealer, null, Map.of()));
        }
        Box box = boxes.get(playerId);
        if (box != null) {
            for (Hand hand : box.hands) {
                seats.add(seat(hand.seatId, hand.cards, hand.decision, hand == box.hands.get(0) ? bets : Map.of()));
            }
            data.addProperty("InsuranceDecision", box.insuranceDecision);
        } else if (!bets.isEmpty()) {
            seats.add(seat("s1", List.of(), null, bets));
        }
        data.add("AvailableSeats", seats);
        return data;
    }

    private static JsonObject seat(String seatId, List<String> cards, String decision, Map<String, Double> bets) {
        JsonObject seat = new JsonObject();
        seat.addProperty("SeatId", seatId);
        JsonArray betsList = new JsonArray();
        bets.forEach((name, amount) -> {
            JsonObject bet = new JsonObject();
            bet.addProperty("BetName", name);
            bet.addProperty("BetAmount", amount);
            betsList.add(bet);
        });
        seat.add("BetsList", betsList);
        seat.addProperty("CallBetDecision", decision);
        seat.add("CardsList", names(cards));
        seat.add("ExtraCardsList", new JsonArray());
        seat.addProperty("TotalCardValue", cards.isEmpty() ? null : String.valueOf(total(cards)));
        return seat;
    }

    /**
     * GameResults: one entry per hand of the player, with its total, result and win (s1's win
     * holds the side bets and insurance too), and WonBets naming the bets that won.
     */
    @Override
    void addResults(JsonObject gameResult, List<JsonObject> history, long playerId) {
        JsonArray results = new JsonArray();
        Box box = boxes.get(playerId);
        for (Hand hand : box != null ? box.hands : List.<Hand>of()) {
            JsonObject wonBets = new JsonObject();
            double win = handWin(box, hand);
            if ("Win".equals(result(box, hand))) {
                wonBets.addProperty("RegularBet", win);
            }
            if (hand == box.hands.get(0)) {
                for (Map.Entry<String, Double> side : sideWins(box).entrySet()) {
                    win += side.getValue();
                    if (side.getValue() > 0 && !"Insurance".equals(side.getKey())) {
                        wonBets.addProperty(side.getKey(), side.getValue());
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("SeatId", hand.seatId);
            result.addProperty("WinAmount", Math.round(win * 100) / 100.0);
            result.addProperty("CardHandValue", String.valueOf(total(hand.cards)));
            result.addProperty("SeatResult", result(box, hand));
            result.add("WonBets", wonBets);
            results.add(result);
        }
        gameResult.add("GameResults", results);
    }

    @Override
    void onFrame(GameTable table, GameSocketServer.Seat seat, String type, JsonObject frame) {
        String field = "BettingCall".equals(type) ? "BettingCallsMessageType"
                : "InsuranceCall".equals(type) ? "InsuranceCallsMessageType" : null;
        if (field != null && frame.has(field)) {
            decisions.answer(seat.player.id, frame.get(field).getAsString());
        }
    }
}
