package co.prirotro.live.game;

import android.view.View;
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

/** A player's hands and eyes at the roulette table: taps on the grid, its history strip. */
final class RouletteScreen extends TableScreen {

    /** Signs in as a guest and sits at the roulette table, at its limit option of that index. */
    RouletteScreen(AppDriver driver, int limit) {
        super(driver, Tables.enter(driver, "Roulette", limit), R.id.roulette_table_panel, R.id.roulette_table_chip_selector_view);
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
        float[] spot = zoomIn(variation);
        tap(game.findViewById(R.id.roulette_table_zoomable_view), spot[0], spot[1]);
    }

    /** Taps the spot of that bet once, so the grid zooms in around it; gives the spot. */
    float[] zoomIn(BetVariation variation) {
        if (game.findViewById(R.id.roulette_table_zoom_out_btn).getVisibility() == View.VISIBLE) {
            click(R.id.roulette_table_zoom_out_btn);
        }
        frame();
        RouletteGridView grid = game.findViewById(R.id.roulette_table_grid_view);
        BetPlace place = grid.getBetPlace(variation);
        float[] spot = {grid.getLeft() + place.x, grid.getTop() + place.y};
        tap(game.findViewById(R.id.roulette_table_zoomable_view), spot[0], spot[1]);
        return spot;
    }
}
