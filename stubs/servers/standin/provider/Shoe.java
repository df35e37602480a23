/*
 * Stand-in for the card shoe of the provider's card tables: eight shuffled decks, shuffled again
 * when a deck's worth is left. Cards are named as the app reads them, rank (A 2-9 T J Q K) then
 * suit (s h d c); cards set by ProviderServer.rigNextCards come first.
 */
package standin.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

final class Shoe {

    private static final String RANKS = "A23456789TJQK";
    private static final String SUITS = "shdc";

    private final List<String> cards = new ArrayList<>();
    private final Random random = new Random();

    synchronized String draw() {
        String rigged = ProviderServer.riggedCards.poll();
        if (rigged != null) {
            return rigged;
        }
        if (cards.size() < 52) {
            cards.clear();
            for (int deck = 0; deck < 8; deck++) {
                for (char rank : RANKS.toCharArray()) {
                    for (char suit : SUITS.toCharArray()) {
                        cards.add("" + rank + suit);
                    }
                }
            }
            Collections.shuffle(cards, random);
        }
        return cards.remove(cards.size() - 1);
    }

    /** 1 for an ace up to 13 for a king. */
    static int rank(String card) {
        return RANKS.indexOf(card.charAt(0)) + 1;
    }
}
