/*
 * Stand-in for a call to the players during a deal (hold'em's CallBets, blackjack's CallBets and
 * InsuranceCalls): the table thread opens it for some players with the answers it takes, the
 * socket threads hand in the players' answers, and the table thread waits until each has
 * answered or the time is up. A player's first answer counts; others are dropped.
 */
package standin.provider;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class Decisions {

    private Set<Long> players = Set.of();
    private Collection<String> allowed = Set.of();
    private final Map<Long, String> answers = new HashMap<>();

    /** Opens the call; before its frames go out, so that no quick answer is lost. */
    synchronized void open(Set<Long> players, Collection<String> allowed) {
        this.players = players;
        this.allowed = allowed;
        answers.clear();
    }

    synchronized void answer(long playerId, String answer) {
        if (players.contains(playerId) && allowed.contains(answer) && !answers.containsKey(playerId)) {
            answers.put(playerId, answer);
            notifyAll();
        }
    }

    /** The answers by player id once all have answered or the seconds are up; the call is closed. */
    synchronized Map<Long, String> await(int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        for (long left = seconds * 1000L; left > 0 && !answers.keySet().containsAll(players);
                left = end - System.currentTimeMillis()) {
            wait(left);
        }
        players = Set.of();
        return new HashMap<>(answers);
    }
}
