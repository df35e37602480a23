/*
 * Lobby panel that shows balance and avatar, with menu, rate-app, alert and invite buttons whose
 * clicks go to a GameStateListener. The menu button flips its selected state and reports the new
 * state, while setMenuSelected changes it silently. Clicks are wired by
 * LobbyPanelView_ViewBinding; the invite button has no field here and is reached only through that
 * binding.
 */
package co.prirotro.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prirotro.core.ui.views.misc.GameBalanceView;
import co.prirotro.core.ui.views.misc.GamePanelButton;
import co.prirotro.live.R;

import com.squareup.picasso.Picasso;

import app.ui.listeners.GameStateListener;
import app.util.ViewHelper;

public class LobbyPanelView extends FrameLayout {
    @BindView(R.id.balance_view)
    GameBalanceView balanceView;
    @BindView(R.id.lobby_panel_menu_btn)
    GamePanelButton menuBtn;
    @BindView(R.id.lobby_rate_app_btn)
    Button rateAppBtn;
    @BindView(R.id.lobby_alert_btn)
    Button alertBtn;

    /**
     * Must be set before any click, because the handlers call it without a null check.
     */
    private GameStateListener callback;

    public LobbyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_lobby_panel, this);

        ButterKnife.bind(this);
    }

    public void setCallback(GameStateListener callback) {
        this.callback = callback;
    }

    /**
     * Passes the Picasso instance and name through to the balance view for its profile image.
     */
    public void setBalanceInfo(Picasso avatar, String username) {
        balanceView.setProfileImage(avatar, username);
    }

    @OnClick
    public void onAlertClicked() {
        callback.onAlertRequested();
    }

    @OnClick
    public void onInviteClicked() {
        callback.onInviteRequested();
    }

    /**
     * Reads isSelected after the flip, so the listener gets the state now shown.
     */
    @OnClick
    public void onMenuClicked() {
        menuBtn.setSelected(!menuBtn.isSelected());

        callback.onMenuToggled(menuBtn.isSelected());
    }

    @OnClick
    public void onRateAppClicked() {
        callback.onRateAppRequested();
    }

    public void setAlertEnabled(boolean enabled) {
        ViewHelper.setVisibleOrHidden(alertBtn, !enabled);
    }

    public void setBalance(double balance) {
        balanceView.setBalance(balance);
    }

    public void setMenuSelected(boolean selected) {
        menuBtn.setSelected(selected);
    }

    public void setRateAppEnabled(boolean enabled) {
        ViewHelper.setVisibleOrHidden(rateAppBtn, !enabled);
    }

    public void setReady(boolean b) {
    }
}
