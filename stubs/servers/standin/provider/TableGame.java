/*
 * Stand-in for the rules of one game at a provider table: which bets a PlaceBet holds, how the
 * round's outcome is dealt (and which frames show it meanwhile), what the bets win, and the
 * game's shapes of InitialData, the history entries and GAME_RESULT. A GameTable runs the round
 * around it. forGame is the switch over the Ezugi game ids.
 */
package standin.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

abstract class TableGame {

    /** The game of an Ezugi game id, or null for a game that no class plays yet. */
    static TableGame forGame(int gameId) {
        switch (gameId) {
            case 3:
                return new RouletteGame();
            case 2:
                return new BaccaratGame();
            case 24:
                return new DragonTigerGame();
            case 12:
                return new UnlimitedBlackjackGame();
            case 15:
                return new CasinoHoldemGame();
            default:
                return null;
        }
    }

    /** The gameType name that the app's converters switch on. */
    abstract String name();

    /** A new round starts: the last outcome is dropped. */
    abstract void newRound();

    /** The bets of a PlaceBet frame, by bet key; throws for a bet this game does not take. */
    abstract Map<String, Double> readBets(JsonObject placeBet);

    /** After NO_MORE_BETS: draws the outcome, sending the frames that show it through the table. */
    abstract void deal(GameTable table) throws InterruptedException;

    /** What a player's bets return for the outcome dealt, stake included (0 when they lose). */
    abstract double payout(long playerId, Map<String, Double> bets);

    /** The round's history entry (the table adds its roundId). */
    abstract JsonObject result();

    /** InitialData's game fields for a player: the balance, the history (oldest first), the round so far, the player's bets. */
    abstract JsonObject initialData(long playerId, double balance, List<JsonObject> history, Map<String, Double> bets);

    /** GAME_RESULT's GameResults and the game's other result fields, for one player. */
    abstract void addResults(JsonObject gameResult, List<JsonObject> history, long playerId);

    /** A JSON array of the names (cards, decisions). */
    static JsonArray names(List<String> names) {
        JsonArray array = new JsonArray();
        names.forEach(array::add);
        return array;
    }

    /** A frame that only this game takes (a player's decision during the deal); none by default. */
    void onFrame(GameTable table, GameSocketServer.Seat seat, String type, JsonObject frame) {
    }
}
