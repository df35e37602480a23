/*
 * Looks up eight views of the lobby layout inside a given root view and stores each one in the
 * matching field of a LobbyActivity, then clears those fields again on unbind. The constructor
 * does every lookup at once, so the layout must already be inflated in source. A lookup throws if
 * its id is missing or if the view has a different type. unbind may run only once, and a second
 * call throws.
 */
package co.prirotro.live.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.prirotro.core.ui.views.misc.GameMessagesView;
import co.prirotro.core.ui.views.misc.PanelMenuView;
import co.prirotro.core.ui.views.misc.PlayProgressBarView;
import co.prirotro.live.R;
import co.prirotro.live.ui.views.AdPanelView;
import co.prirotro.live.ui.views.LobbyPanelView;
import co.prirotro.live.ui.views.SidePanelView;

import com.google.android.material.tabs.TabLayout;

public class LobbyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and uses that null to detect a repeated call.
   */
  private LobbyActivity target;

  public LobbyActivity_ViewBinding(LobbyActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message when the view is missing or
    // is not of the given class.
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarView'", PlayProgressBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.lobby_tabs, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tables_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.lobbyPanelView = Utils.findRequiredViewAsType(source, R.id.lobby_panel_view, "field 'lobbyPanelView'", LobbyPanelView.class);
    target.adPanelView = Utils.findRequiredViewAsType(source, R.id.lobby_ad_panel_view, "field 'adPanelView'", AdPanelView.class);
    target.sidePanelView = Utils.findRequiredViewAsType(source, R.id.side_panel_view, "field 'sidePanelView'", SidePanelView.class);
    target.panelMenuView = Utils.findRequiredViewAsType(source, R.id.panel_menu_view, "field 'panelMenuView'", PanelMenuView.class);
    target.lobbyMessagesView = Utils.findRequiredViewAsType(source, R.id.lobby_messages_view, "field 'lobbyMessagesView'", GameMessagesView.class);
  }

  @Override
  public void unbind() {
    LobbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local first, so the activity's fields can still be cleared after
    // this.target is nulled.
    this.target = null;

    // Nulling each field releases the activity's references to these views once the binding is
    // undone.
    target.progressBarView = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.lobbyPanelView = null;
    target.adPanelView = null;
    target.sidePanelView = null;
    target.panelMenuView = null;
    target.lobbyMessagesView = null;
  }
}
