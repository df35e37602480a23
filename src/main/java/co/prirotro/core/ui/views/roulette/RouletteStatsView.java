/*
 * Shows roulette result statistics. Two horizontal lists hold the cold and hot numbers, a wheel
 * drawing shows per-number values, and nine text fields show percentages for the dozens and the
 * even-money groups. The constructor inflates and binds the layout, then attaches adapters.
 * setStats pushes one stats object into all of these at once.
 */
package co.prirotro.core.ui.views.roulette;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.prirotro.core.pojo.bet.roulette.RouletteBetVariations;
import co.prirotro.core.pojo.bet.roulette.RouletteStats;

import co.prirotro.live.R;
import app.ui.adapter.RouletteStatsAdapter;
import app.util.ChallengeFormatter;

import java.util.ArrayList;

public class RouletteStatsView extends ConstraintLayout {

    // region FIELDS
    RouletteStatsWheelView wheelView;

    RecyclerView coldNumbersRecyclerView;

    RecyclerView hotNumbersRecyclerView;

    TextView group1st12Txt;

    TextView group2nd12Txt;

    TextView group3rd12Txt;

    TextView group1to18Txt;

    TextView groupEvenTxt;

    TextView groupRedTxt;

    TextView groupBlackTxt;

    TextView groupOddTxt;

    TextView group19to36Txt;

    /**
     * Both adapters are created with the view and attached once. setStats only submits new lists
     * to them.
     */
    private final RouletteStatsAdapter coldNumbersAdapter = new RouletteStatsAdapter();
    private final RouletteStatsAdapter hotNumbersAdapter = new RouletteStatsAdapter();
    // endregion

    public RouletteStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_roulette_stats, this);
        ButterKnife.bind(this);

        // Each list scrolls horizontally in normal left-to-right order.
        coldNumbersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        coldNumbersRecyclerView.setAdapter(coldNumbersAdapter);
        hotNumbersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        hotNumbersRecyclerView.setAdapter(hotNumbersAdapter);

        // In the layout editor, sample statistics are shown so the preview is not empty.
        if (isInEditMode()) {
            setStats(RouletteStats.createForTest());
        }
    }

    // region VIEW INTERFACE

    public void setStats(RouletteStats stats) {
        // Each list is copied into a fresh ArrayList first, so the adapter gets its own list
        // object rather than the one inside stats.
        coldNumbersAdapter.submitList(new ArrayList<>(stats.coldNumbers));
        hotNumbersAdapter.submitList(new ArrayList<>(stats.hotNumbers));
        wheelView.setStats(stats.numberStats);
        // Each group's value is looked up by the id of a bet variation, with 0 as the default. A
        // group missing from groupStats therefore shows as a formatted zero percent, not an error.
        // The indexes 0 to 2 for dozens and 0 to 5 for outside bets must match the order of the
        // text fields they fill.
        group1st12Txt.setText(ChallengeFormatter.formatPercent(stats.groupStats.get(RouletteBetVariations.mapToDozen(0).id, 0f)));
        group2nd12Txt.setText(ChallengeFormatter.formatPercent(stats.groupStats.get(RouletteBetVariations.mapToDozen(1).id, 0f)));
        group3rd12Txt.setText(ChallengeFormatter.formatPercent(stats.groupStats.get(RouletteBetVariations.mapToDozen(2).id, 0f)));
        group1to18Txt.setText(ChallengeFormatter.formatPercent(stats.groupStats.get(RouletteBetVariations.mapToOutsides(0).id, 0f)));
        groupEvenTxt.setText(ChallengeFormatter.formatPercent(stats.groupStats.get(RouletteBetVariations.mapToOutsides(1).id, 0f)));
        groupRedTxt.setText(ChallengeFormatter.formatPercent(stats.groupStats.get(RouletteBetVariations.mapToOutsides(2).id, 0f)));
        groupBlackTxt.setText(ChallengeFormatter.formatPercent(stats.groupStats.get(RouletteBetVariations.mapToOutsides(3).id, 0f)));
        groupOddTxt.setText(ChallengeFormatter.formatPercent(stats.groupStats.get(RouletteBetVariations.mapToOutsides(4).id, 0f)));
        group19to36Txt.setText(ChallengeFormatter.formatPercent(stats.groupStats.get(RouletteBetVariations.mapToOutsides(5).id, 0f)));
    }
    // endregion
}
