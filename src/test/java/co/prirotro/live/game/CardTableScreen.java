package co.prirotro.live.game;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import co.prirotro.live.AppDriver;
import co.prirotro.live.R;
import co.prirotro.live.SignIn;
import co.prirotro.live.Tables;
import co.prirotro.live.ui.GameActivity;
import co.prirotro.live.ui.LobbyActivity;

import app.util.ChallengeFormatter;

/** A player's hands and eyes at the casino hold'em or the unlimited blackjack table. */
final class CardTableScreen extends TableScreen {

    /** A round lasts the betting time, the deal and its decisions: longer than a plain wait. */
    static final long ROUND_MS = 90_000;

    private final int panel;

    private CardTableScreen(AppDriver driver, int tab, String title, int panel, int chips) {
        super(driver, open(driver, tab, title), panel, chips);
        this.panel = panel;
    }

    /** Signs in as a guest and sits at the lobby's table of that title in that tab, at its first limit. */
    private static GameActivity open(AppDriver driver, int tab, String title) {
        LobbyActivity lobby = SignIn.asGuest(driver);
        TabLayout tabs = lobby.findViewById(R.id.lobby_tabs);
        driver.await("the lobby's tabs", () -> tabs.getTabCount() > tab);
        tabs.getTabAt(tab).select();
        driver.step();
        return Tables.open(driver, lobby, title, 0);
    }

    /** Signs in as a guest and sits at the casino hold'em table (the poker tab). */
    static CardTableScreen holdEm(AppDriver driver) {
        return new CardTableScreen(driver, 3, "Casino Hold'em", R.id.casino_hold_em_table_panel,
                R.id.casino_hold_em_table_chip_selector_view);
    }

    /** Signs in as a guest and sits at the unlimited blackjack table (the blackjack tab). */
    static CardTableScreen blackjack(AppDriver driver) {
        return new CardTableScreen(driver, 1, "Unlimited Blackjack", R.id.ubj_table_panel,
                R.id.ubj_table_chip_selector_view);
    }

    /** As at any table, with the time a round joined during its deal takes to end. */
    @Override
    void awaitBetting() {
        String start = ChallengeFormatter.formatSeconds(Integer.getInteger("standin.round.betSeconds", 15));
        driver.await("a round's start", () -> game.findViewById(panel).getVisibility() == View.VISIBLE
                && start.equals(text(R.id.game_info_panel_timer_txt)), ROUND_MS);
    }

    /** At the start of a round, the first bets: on those spots, of the chip of that value. */
    void bet(double chip, int... spots) {
        awaitBetting();
        chip(chip);
        for (int spot : spots) {
            View view = game.findViewById(spot);
            tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        }
    }

    /** Waits for the round's result message for the player's hand. */
    void awaitResult(int message) {
        String result = game.getString(message);
        driver.await("the result", () -> shows(R.id.game_messages_ubj_txt)
                && result.equals(text(R.id.game_messages_ubj_txt)), ROUND_MS);
    }

    boolean shows(int id) {
        return game.findViewById(id).isShown();
    }

    /**
     * The cards of a hold'em hand's list: rank and suit ("?" face down), then "d" and "p" where
     * the card is marked in the dealer's or the player's best hand.
     */
    List<String> cards(int list) {
        RecyclerView cards = game.findViewById(list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View item = cards.getChildAt(i);
            String card = ((TextView) item.findViewById(R.id.card_view_rank_text_1)).getText() + ""
                    + ((TextView) item.findViewById(R.id.card_view_suit_text_1)).getText();
            shown.add((card.isEmpty() ? "?" : card)
                    + (item.findViewById(R.id.casino_hold_em_card_item_dealer).getVisibility() == View.VISIBLE ? "d" : "")
                    + (item.findViewById(R.id.casino_hold_em_card_item_player).getVisibility() == View.VISIBLE ? "p" : ""));
        }
        return shown;
    }
}
