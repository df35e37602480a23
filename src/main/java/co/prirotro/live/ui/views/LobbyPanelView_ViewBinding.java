/*
 * Binds LobbyPanelView's balance view and three buttons to fields, attaches debouncing click
 * listeners for menu, rate-app, alert and invite, and removes them again in unbind. Every lookup
 * is required, so a layout missing any of these ids fails at bind time with the description string
 * naming the field or method. The invite button gets a listener but no field, so unbind clears
 * four fields and removes four listeners.
 */
package co.prirotro.live.ui.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prirotro.core.ui.views.misc.GameBalanceView;
import co.prirotro.core.ui.views.misc.GamePanelButton;
import co.prirotro.live.R;

public class LobbyPanelView_ViewBinding implements Unbinder {
    private LobbyPanelView target;

    /**
     * Each clickable view is kept so unbind can drop its listener.
     */
    private View menuView;
    private View rateAppView;
    private View alertView;
    private View inviteView;

    public LobbyPanelView_ViewBinding(final LobbyPanelView target, View source) {
        this.target = target;

        target.balanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'balanceView'", GameBalanceView.class);

        View view = Utils.findRequiredView(source, R.id.lobby_panel_menu_btn, "field 'menuBtn' and method 'onMenuClicked'");
        target.menuBtn = Utils.castView(view, R.id.lobby_panel_menu_btn, "field 'menuBtn'", GamePanelButton.class);
        menuView = view;

        // The same debouncing pattern repeats for each button, each time calling the matching
        // handler on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMenuClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lobby_rate_app_btn, "field 'rateAppBtn' and method 'onRateAppClicked'");
        target.rateAppBtn = Utils.castView(view, R.id.lobby_rate_app_btn, "field 'rateAppBtn'", Button.class);

        rateAppView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRateAppClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lobby_alert_btn, "field 'alertBtn' and method 'onAlertClicked'");
        target.alertBtn = Utils.castView(view, R.id.lobby_alert_btn, "field 'alertBtn'", Button.class);

        alertView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAlertClicked();
            }
        });
        // Looked up only for its click handler; no field receives this view.
        view = Utils.findRequiredView(source, R.id.lobby_invite_btn, "method 'onInviteClicked'");

        inviteView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInviteClicked();
            }
        });
    }

    /**
     * Single use: a second call throws because target is already null. Clearing the fields and
     * listeners removes both the binder's and the views' references to the target.
     */
    @Override
    public void unbind() {
        LobbyPanelView target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.balanceView = null;
        target.menuBtn = null;
        target.rateAppBtn = null;
        target.alertBtn = null;

        menuView.setOnClickListener(null);
        menuView = null;
        rateAppView.setOnClickListener(null);
        rateAppView = null;
        alertView.setOnClickListener(null);
        alertView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
