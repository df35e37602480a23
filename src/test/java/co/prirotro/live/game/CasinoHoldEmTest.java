package co.prirotro.live.game;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

import co.prirotro.live.AppTest;
import co.prirotro.live.R;

import standin.provider.ProviderServer;

/** The casino hold'em table from the lobby: ante and AA bonus, the call, rounds paid by the provider stand-in. */
@Config(qualifiers = "w800dp-h480dp-land")
public class CasinoHoldEmTest extends AppTest {

    private CardTableScreen table;

    @Test
    public void playingSettlesTheAnteThePlayAndTheBonus() {
        betToTheCall();
        assertEquals(CardTableScreen.amount(20), table.currentBet());
        assertEquals(Arrays.asList("A♠p", "A♦p"), table.cards(R.id.casino_hold_em_cards_player_hand_recyclerview));
        assertEquals(Arrays.asList("K♣p", "7♥p", "2♠p"), table.cards(R.id.casino_hold_em_cards_community_hand_recyclerview));
        assertEquals(Arrays.asList("?", "?"), table.cards(R.id.casino_hold_em_cards_dealer_hand_recyclerview));
        assertEquals("One Pair", table.text(R.id.casino_hold_em_cards_player_hand));
        table.click(R.id.casino_hold_em_bet_calls_btn1);
        // The play is twice the ante.
        assertEquals(CardTableScreen.amount(40), table.currentBet());
        table.awaitResult(R.string.txt_winning_hand_player);
        assertEquals(Arrays.asList("4♥d", "4♦d"), table.cards(R.id.casino_hold_em_cards_dealer_hand_recyclerview));
        assertEquals(Arrays.asList("K♣dp", "7♥dp", "2♠", "9♦dp", "3♣"),
                table.cards(R.id.casino_hold_em_cards_community_hand_recyclerview));
        assertEquals("One Pair", table.text(R.id.casino_hold_em_cards_dealer_hand));
        // 10 000 - 40 staked + ante and play paid 1:1 (60) + the bonus's pair of aces 7:1 (80).
        driver.await("the win in the balance", () -> table.balanceIs(10_100));
        assertEquals(CardTableScreen.amount(140), table.text(R.id.game_info_panel_total_win_txt));
    }

    @Test
    public void foldingLosesTheAnteAndKeepsTheBonus() {
        betToTheCall();
        table.click(R.id.casino_hold_em_bet_calls_btn2);
        assertEquals(CardTableScreen.amount(20), table.currentBet());
        table.awaitResult(R.string.txt_winning_hand_dealer);
        // 10 000 - 20 staked + the bonus's pair of aces 7:1 (80); the ante is lost.
        driver.await("the bonus in the balance", () -> table.balanceIs(10_060));
        assertEquals(CardTableScreen.amount(80), table.text(R.id.game_info_panel_total_win_txt));
    }

    /**
     * Ante and AA bonus of 10 each, then the deal up to the call: the player's aces pair with the
     * flop (the AA bonus wins); the dealer's fours will qualify and lose to them.
     */
    private void betToTheCall() {
        table = CardTableScreen.holdEm(driver);
        table.bet(10, R.id.casino_hold_em_bets_ante, R.id.casino_hold_em_bets_bonus);
        ProviderServer.rigNextCards("As", "Ad", "Kc", "7h", "2s", "9d", "3c", "4h", "4d");
        driver.await("the play and fold buttons", () -> table.shows(R.id.casino_hold_em_bet_calls_btn1)
                && table.shows(R.id.casino_hold_em_bet_calls_btn2), CardTableScreen.ROUND_MS);
    }
}
