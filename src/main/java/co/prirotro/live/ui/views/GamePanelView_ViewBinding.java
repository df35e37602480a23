/*
 * Connects GamePanelView's fields and click handlers to the views of its inflated layout, and
 * undoes that in unbind. Each required view is looked up by id and cast to the field type, failing
 * with the given description if it is missing or of the wrong type. The three buttons get
 * debouncing listeners that call the target's handlers. Those button views are kept so unbind can
 * detach the listeners.
 */
package co.prirotro.live.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prirotro.core.ui.views.misc.GameBalanceView;
import co.prirotro.core.ui.views.misc.GameInfoPanelView;
import co.prirotro.core.ui.views.misc.GamePanelButton;
import co.prirotro.live.R;

public class GamePanelView_ViewBinding implements Unbinder {
    private GamePanelView target;

    /**
     * Kept only so unbind can remove their listeners; balanceView and gameInfoPanelView have no
     * listener and are not kept.
     */
    private View menuView;
    private View tableView;
    private View challengesView;

    public GamePanelView_ViewBinding(final GamePanelView target, View source) {
        this.target = target;

        target.balanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'balanceView'", GameBalanceView.class);
        View view = Utils.findRequiredView(source, R.id.game_panel_menu_btn, "field 'menuBtn' and method 'onMenuClicked'");
        target.menuBtn = Utils.castView(view, R.id.game_panel_menu_btn, "field 'menuBtn'", GamePanelButton.class);
        menuView = view;
        // DebouncingOnClickListener drops clicks that follow too closely on a previous one before
        // forwarding to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.game_panel_table_btn, "field 'tableBtn' and method 'onTableClicked'");
        target.tableBtn = Utils.castView(view, R.id.game_panel_table_btn, "field 'tableBtn'", GamePanelButton.class);
        tableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTableClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.game_panel_challenges_btn, "field 'challengesBtn' and method 'onChallengesClicked'");
        target.challengesBtn = view;
        challengesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onChallengesClicked();
            }
        });
        target.gameInfoPanelView = Utils.findRequiredViewAsType(source, R.id.game_info_panel_view, "field 'gameInfoPanelView'", GameInfoPanelView.class);
    }

    /**
     * Single use: a second call finds target null and throws. It clears the target's fields and
     * the click listeners, so the views no longer reach the target through them.
     */
    @Override
    public void unbind() {
        GamePanelView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.balanceView = null;
        target.menuBtn = null;
        target.tableBtn = null;
        target.challengesBtn = null;
        target.gameInfoPanelView = null;

        menuView.setOnClickListener(null);
        menuView = null;
        tableView.setOnClickListener(null);
        tableView = null;
        challengesView.setOnClickListener(null);
        challengesView = null;
    }
}
