/*
 * Butterknife wiring that fills eleven view fields of GameActivity from a layout and later clears
 * them. The constructor looks up every view under the given source view by resource id and stores
 * it, cast to the field's type. unbind reverses this once, nulling every field and the held
 * activity, so it must follow construction and run at most one time.
 */
package co.prirotro.live.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.prirotro.core.ui.views.chat.ChatView;
import co.prirotro.core.ui.views.misc.GameMessagesView;
import co.prirotro.core.ui.views.misc.PanelMenuView;
import co.prirotro.core.ui.views.misc.PlayProgressBarView;
import co.prirotro.core.ui.views.misc.RoundWinnersView;
import co.prirotro.live.R;
import co.prirotro.live.ui.views.AdPanelView;
import co.prirotro.live.ui.views.GamePanelView;
import co.prirotro.live.ui.views.social.SocialPanelView;
import co.prirotro.live.videolibrary.LiveVideoView;

public class GameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private GameActivity target;

  public GameActivity_ViewBinding(GameActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another class, and the quoted
    // text names the field in that error.
    target.liveVideoView = Utils.findRequiredViewAsType(source, R.id.live_video_view, "field 'liveVideoView'", LiveVideoView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarView'", PlayProgressBarView.class);
    target.gameMessagesView = Utils.findRequiredViewAsType(source, R.id.game_messages_view, "field 'gameMessagesView'", GameMessagesView.class);
    target.gamePanelView = Utils.findRequiredViewAsType(source, R.id.game_panel_view, "field 'gamePanelView'", GamePanelView.class);
    target.adPanelView = Utils.findRequiredViewAsType(source, R.id.game_ad_panel_view, "field 'adPanelView'", AdPanelView.class);
    target.roundWinnersView = Utils.findRequiredViewAsType(source, R.id.round_winners_view, "field 'roundWinnersView'", RoundWinnersView.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", ChatView.class);
    target.panelMenuView = Utils.findRequiredViewAsType(source, R.id.panel_menu_view, "field 'panelMenuView'", PanelMenuView.class);
    target.tableGroup = Utils.findRequiredViewAsType(source, R.id.table_group, "field 'tableGroup'", FrameLayout.class);
    target.socialPanelView = Utils.findRequiredViewAsType(source, R.id.social_panel_view, "field 'socialPanelView'", SocialPanelView.class);
    // Typed as plain ViewGroup, so any container type in the layout satisfies this binding.
    target.splashGroup = Utils.findRequiredViewAsType(source, R.id.game_splash, "field 'splashGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the binding stops referencing the activity even while its fields
    // are being reset.
    this.target = null;

    // Dropping each view reference leaves the activity holding none of the bound views after
    // unbind.
    target.liveVideoView = null;
    target.progressBarView = null;
    target.gameMessagesView = null;
    target.gamePanelView = null;
    target.adPanelView = null;
    target.roundWinnersView = null;
    target.chatView = null;
    target.panelMenuView = null;
    target.tableGroup = null;
    target.socialPanelView = null;
    target.splashGroup = null;
  }
}
