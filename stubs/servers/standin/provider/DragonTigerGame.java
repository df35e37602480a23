/*
 * Stand-in for the provider's dragon tiger (Ezugi game id 24, gameType "BaccaratDragonTiger"):
 * one card to the dragon and one to the tiger, the higher rank wins (ace low, king high), equal
 * ranks tie. The frames are baccarat's with the dragon as "player" and the tiger as "banker", as
 * the app reads them. Payouts: dragon and tiger 1:1, tie 8:1; on a tie the dragon and tiger bets
 * lose half.
 */
package standin.provider;

import java.util.List;
import java.util.Map;
import java.util.Set;

final class DragonTigerGame extends BaccaratGame {

    @Override
    String name() {
        return "BaccaratDragonTiger";
    }

    @Override
    Set<String> betKeys() {
        return Set.of("DragonBet", "TigerBet", "TieBet");
    }

    @Override
    int value(String card) {
        return Shoe.rank(card);
    }

    @Override
    int handValue(List<String> cards) {
        return cards.isEmpty() ? 0 : value(cards.get(0));
    }

    @Override
    void deal(GameTable table) throws InterruptedException {
        dealTo(table, playerCards);
        dealTo(table, bankerCards);
    }

    @Override
    boolean natural() {
        return false;
    }

    @Override
    double payout(long playerId, Map<String, Double> bets) {
        String winner = winner();
        boolean tie = "Tie".equals(winner);
        return bets.getOrDefault("DragonBet", 0.0) * ("Player".equals(winner) ? 2 : tie ? 0.5 : 0)
                + bets.getOrDefault("TigerBet", 0.0) * ("Banker".equals(winner) ? 2 : tie ? 0.5 : 0)
                + bets.getOrDefault("TieBet", 0.0) * (tie ? 9 : 0);
    }
}
