/*
 * Looks up the pager and tab views of a RouletteSpecialBetsView by resource ID. The lookup fails
 * if either view is missing or has the wrong type. unbind clears both fields.
 */
package co.prirotro.core.ui.views.roulette;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import app.resources.ResourceIds;

public class RouletteSpecialBetsView_ViewBinding implements Unbinder {
  private RouletteSpecialBetsView target;

  public RouletteSpecialBetsView_ViewBinding(RouletteSpecialBetsView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, ResourceIds.roulette_special_bets_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, ResourceIds.roulette_special_bets_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RouletteSpecialBetsView target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
