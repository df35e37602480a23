/*
 * Finds each of the twelve child views of a RouletteStatsView by resource ID and stores it in the
 * matching package-visible field. That covers the wheel, the two number lists and nine group
 * labels. unbind clears them all again. The field names given to each lookup are used only in the
 * error raised when a view is missing or has the wrong type.
 */
package co.prirotro.core.ui.views.roulette;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resources.ResourceIds;

public class RouletteStatsView_ViewBinding implements Unbinder {
  private RouletteStatsView target;

  public RouletteStatsView_ViewBinding(RouletteStatsView target, View source) {
    this.target = target;

    // Every lookup is required. Any ID missing from the inflated layout fails here, inside
    // ButterKnife.bind during view construction, rather than later in setStats.
    target.wheelView = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_wheel_view, "field 'wheelView'", RouletteStatsWheelView.class);
    target.coldNumbersRecyclerView = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_cold_numbers_recycler_view, "field 'coldNumbersRecyclerView'", RecyclerView.class);
    target.hotNumbersRecyclerView = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_hot_numbers_recycler_view, "field 'hotNumbersRecyclerView'", RecyclerView.class);
    target.group1st12Txt = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_group_1st12_txt, "field 'group1st12Txt'", TextView.class);
    target.group2nd12Txt = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_group_2nd12_txt, "field 'group2nd12Txt'", TextView.class);
    target.group3rd12Txt = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_group_3rd12_txt, "field 'group3rd12Txt'", TextView.class);
    target.group1to18Txt = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_group_1to18_txt, "field 'group1to18Txt'", TextView.class);
    target.groupEvenTxt = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_group_even_txt, "field 'groupEvenTxt'", TextView.class);
    target.groupRedTxt = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_group_red_txt, "field 'groupRedTxt'", TextView.class);
    target.groupBlackTxt = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_group_black_txt, "field 'groupBlackTxt'", TextView.class);
    target.groupOddTxt = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_group_odd_txt, "field 'groupOddTxt'", TextView.class);
    target.group19to36Txt = Utils.findRequiredViewAsType(source, ResourceIds.roulette_stats_group_19to36_txt, "field 'group19to36Txt'", TextView.class);
  }

  @Override
  public void unbind() {
    RouletteStatsView target = this.target;
    // The target reference is the only state, and it is nulled on the first call. A second unbind
    // therefore throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve bound fields are cleared, the same set assigned in the constructor. Calling
    // setStats after this would hit null views.
    target.wheelView = null;
    target.coldNumbersRecyclerView = null;
    target.hotNumbersRecyclerView = null;
    target.group1st12Txt = null;
    target.group2nd12Txt = null;
    target.group3rd12Txt = null;
    target.group1to18Txt = null;
    target.groupEvenTxt = null;
    target.groupRedTxt = null;
    target.groupBlackTxt = null;
    target.groupOddTxt = null;
    target.group19to36Txt = null;
  }
}
