/*
 * In-game panel that shows balance, current bet, round time and total win, and reports button
 * presses to a PanelListener. The menu and table buttons flip their own selected state on click
 * and pass the new state to the listener. setMenuSelected and setTableSelected change that state
 * without notifying it. Click handlers are wired by GamePanelView_ViewBinding, which
 * ButterKnife.bind instantiates.
 */
package co.prirotro.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prirotro.core.pojo.RoundTime;
import co.prirotro.core.pojo.TableStatus;
import co.prirotro.core.ui.views.misc.GameBalanceView;
import co.prirotro.core.ui.views.misc.GameInfoPanelView;
import co.prirotro.core.ui.views.misc.GamePanelButton;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.R;

import com.squareup.picasso.Picasso;

import app.ui.listeners.PanelListener;
import app.storage.BetContext;
import app.util.ViewHelper;

public class GamePanelView extends RelativeLayout {
    /**
     * Flags read when a round starts, to decide whether the table button is selected
     * automatically.
     */
    private BetContext betContext = LiveDealerApplication.getInstance().getPreferencesFlags();

    /**
     * Package-private so the binding class can assign these fields.
     */
    @BindView(R.id.balance_view)
    GameBalanceView balanceView;
    @BindView(R.id.game_panel_table_btn)
    GamePanelButton tableBtn;
    @BindView(R.id.game_panel_menu_btn)
    GamePanelButton menuBtn;
    @BindView(R.id.game_panel_challenges_btn)
    View challengesBtn;
    @BindView(R.id.game_info_panel_view)
    GameInfoPanelView gameInfoPanelView;

    /**
     * Must be set before any click, because every click handler calls it without a null check.
     */
    private PanelListener callback;

    public GamePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_game_panel, this);

        ButterKnife.bind(this);

        ViewHelper.setBackgroundColorRes(this, R.color.bg_panel);
    }

    public void setCallback(PanelListener callback) {
        this.callback = callback;
    }

    public void setBalanceInfo(Picasso avatar, String username) {
        balanceView.setProfileImage(avatar, username);
    }

    /**
     * The annotation carries no id; the binding class attaches this handler to the challenges
     * button.
     */
    @OnClick
    public void onChallengesClicked() {
        callback.onOpen();
    }

    @OnClick
    public void onMenuClicked() {
        menuBtn.setSelected(!menuBtn.isSelected());

        callback.onEnabledChanged(menuBtn.isSelected());
    }

    @OnClick
    public void onTableClicked() {
        tableBtn.setSelected(!tableBtn.isSelected());

        callback.onVisibilityChanged(tableBtn.isSelected());
    }

    public void setBalance(double balance) {
        balanceView.setBalance(balance);
    }

    public void setChallengeStatus(boolean active) {
        // Resource id 0 removes the background, so an inactive button shows none.
        challengesBtn.setBackgroundResource(active ? R.drawable.bg_game_panel_challenges_active : 0);
    }

    public void setCurrentBet(double currentBet) {
        gameInfoPanelView.setCurrentBet(currentBet);
    }

    public void setMenuSelected(boolean selected) {
        menuBtn.setSelected(selected);
    }

    public void setTableSelected(boolean selected) {
        tableBtn.setSelected(selected);
    }

    /**
     * Only ROUND_STARTED is handled, and it selects the table button without calling the listener,
     * so onVisibilityChanged does not fire for this automatic change. Other statuses change
     * nothing.
     */
    public void setTableStatus(TableStatus status) {
        switch (status) {
            case ROUND_STARTED:
                if (betContext.shouldAutoShowTableOverlay()) {
                    setTableSelected(true);
                }
                break;
        }
    }

    public void setTime(RoundTime time) {
        gameInfoPanelView.setTime(time);
    }

    public void setTotalWin(double totalWin) {
        gameInfoPanelView.setTotalWin(totalWin);
    }
}
