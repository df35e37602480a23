package co.prirotro.live.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.prirotro.core.pojo.bet.BetPlace;
import co.prirotro.core.pojo.bet.BetVariation;
import co.prirotro.core.ui.views.roulette.RouletteGridView;
import co.prirotro.live.AppDriver;
import co.prirotro.live.R;
import co.prirotro.live.Tables;
import co.prirotro.live.ui.GameActivity;

import app.util.ChallengeFormatter;

/** A player's hands and eyes at the roulette table: chips, taps on the grid, the texts shown. */
final class RouletteScreen {

    final AppDriver driver;
    GameActivity game;

    /** Signs in as a guest and sits at the roulette table, at its limit option of that index. */
    RouletteScreen(AppDriver driver, int limit) {
        this.driver = driver;
        game = Tables.enter(driver, "Roulette", limit);
    }

    /**
     * Waits for the start of a round: the table's buttons show, and the timer shows the whole
     * betting time that the provider stand-in gives (not the rest of a round joined late).
     */
    void awaitBetting() {
        String start = ChallengeFormatter.formatSeconds(Integer.getInteger("standin.round.betSeconds", 15));
        driver.await("a round's start", () -> game.findViewById(R.id.roulette_table_panel).getVisibility() == View.VISIBLE
                && start.equals(text(R.id.game_info_panel_timer_txt)));
    }

    String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    boolean balanceIs(double amount) {
        return ChallengeFormatter.formatCompact(amount).equals(text(R.id.balance_txt));
    }

    String currentBet() {
        return text(R.id.game_info_panel_current_bet_txt);
    }

    static String amount(double amount) {
        return ChallengeFormatter.formatCompactLimited(amount);
    }

    /** The numbers of the history strip, newest first. */
    List<String> history() {
        RecyclerView list = game.findViewById(R.id.roulette_history_recycler_view);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(((TextView) list.getChildAt(i).findViewById(R.id.roulette_history_item_txt)).getText().toString());
        }
        return numbers;
    }

    /** A click, and the frame after it (ButterKnife's click listeners take one click a frame). */
    void click(int id) {
        game.findViewById(id).performClick();
        driver.step();
    }

    /** Opens the game menu and picks its item of that title. */
    void menu(int title) {
        click(R.id.game_panel_menu_btn);
        RecyclerView menu = game.findViewById(R.id.panel_menu_recycler_view);
        Tables.itemWithText(menu, game.getString(title)).performClick();
        driver.step();
    }

    /** Picks the chip of that value in the chip selector. */
    void chip(double value) {
        RecyclerView chips = (RecyclerView) ((ViewGroup) game.findViewById(R.id.roulette_table_chip_selector_view)).getChildAt(0);
        String label = ChallengeFormatter.formatSuffixed(value);
        View chip = driver.await("the chip " + label, () -> {
            for (int i = 0; i < chips.getChildCount(); i++) {
                if (label.contentEquals(((TextView) chips.getChildAt(i).findViewById(R.id.chip_text)).getText())) {
                    return chips.getChildAt(i).findViewById(R.id.chip_view);
                }
            }
            return null;
        });
        chip.performClick();
        driver.step();
    }

    /**
     * Taps the spot of that bet on the grid as a player does: the first tap zooms the grid in
     * around the spot (the auto-zoom setting), the next one places the bet.
     */
    void bet(BetVariation... variations) {
        for (BetVariation variation : variations) {
            bet(variation);
        }
    }

    private void bet(BetVariation variation) {
        if (game.findViewById(R.id.roulette_table_zoom_out_btn).getVisibility() == View.VISIBLE) {
            click(R.id.roulette_table_zoom_out_btn);
        }
        frame();
        RouletteGridView grid = game.findViewById(R.id.roulette_table_grid_view);
        BetPlace place = grid.getBetPlace(variation);
        View zoomable = game.findViewById(R.id.roulette_table_zoomable_view);
        tap(zoomable, grid.getLeft() + place.x, grid.getTop() + place.y);
        tap(zoomable, grid.getLeft() + place.x, grid.getTop() + place.y);
    }

    /** A finger's tap at (x, y) of the view. */
    void tap(View view, float x, float y) {
        frame();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            game.dispatchTouchEvent(event);
            event.recycle();
        }
        driver.step();
    }

    /** Draws the screen, as the device does after each change (the grid learns its spots in onDraw). */
    void frame() {
        View screen = game.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
