/*
 * Runs the lobby screen: it binds the views, gets a LobbyViewModel and reacts to its LiveData.
 * Those updates switch the screen between a loading state and the table list, and they open the
 * game, store, mini-game or rewarded screens. Taps from the panel views, tabs, the table adapter
 * and dialogs arrive through the listener methods. Most of those methods either swap the single
 * fragment container to a panel fragment, or start another activity and finish this one. Shared
 * state is the view model, the latest rewarded-media dialog and two broadcast receivers, which are
 * registered in onResume and removed in onPause. onCreate must assign lobbyViewModel before any
 * receiver, listener or observer runs, because they all call into it.
 */
package co.prirotro.live.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.prirotro.core.net.operator.OperatorApiFactory;
import co.prirotro.core.pojo.ActiveTable;
import co.prirotro.core.pojo.ClientOps;
import co.prirotro.core.pojo.Table;
import co.prirotro.core.pojo.TableLimits;
import co.prirotro.core.pojo.config.GameConfig;
import co.prirotro.core.pojo.misc.PanelMenuItem;
import co.prirotro.core.pojo.misc.RewardedMediaInfo;
import co.prirotro.core.pojo.player.Player;
import co.prirotro.core.pojo.player.PlayerHistory;
import co.prirotro.core.sound.MusicPlayerManager;
import co.prirotro.core.ui.views.misc.GameMessagesView;
import co.prirotro.core.ui.views.misc.PanelMenuView;
import co.prirotro.core.ui.views.misc.PlayProgressBarView;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.R;
import co.prirotro.live.adapters.RewardedMediaAdapter;
import co.prirotro.live.managers.FirebaseAnalyticsTracker;
import co.prirotro.live.managers.ToastManager;
import co.prirotro.live.monetization.InviteHelper;
import co.prirotro.live.ui.fragments.ChallengesFragment;
import co.prirotro.live.ui.fragments.GameSettingsFragment;
import co.prirotro.live.ui.fragments.MiniGameLimitOptionsFragment;
import co.prirotro.live.ui.fragments.ProfileInfoFragment;
import co.prirotro.live.ui.fragments.RankingsFragment;
import co.prirotro.live.ui.fragments.TableLimitOptionsFragment;
import co.prirotro.live.ui.lobby.LobbyViewModel;
import co.prirotro.live.ui.views.AdPanelView;
import co.prirotro.live.ui.views.LobbyPanelView;
import co.prirotro.live.ui.views.SidePanelView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import app.ui.listeners.ActionListener;
import app.ui.listeners.ControlsListener;
import app.ui.listeners.GameStateListener;
import app.ui.listeners.MenuItemListener;
import app.ui.listeners.PositionListener;
import app.ui.listeners.SwitchListener;
import app.ui.listeners.TableListener;
import app.ui.adapter.NotificationAdapter;
import app.ui.adapter.TableAdapter;
import app.util.AlertDialogs;
import app.util.ChallengeFormatter;
import app.util.ErrorMessages;
import app.util.JsonUtils;
import app.util.ScreenUtils;
import app.util.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

/**
 * Activity for the lobby scene.
 */
public class LobbyActivity extends HomeActivity
        implements ActionListener, TableListener, GameStateListener, PositionListener<ActiveTable>,
        SwitchListener, MenuItemListener, ControlsListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Null until startMusic builds it, which happens on the first non-empty table list; startMusic
     * uses that null as its guard, so only one player is ever created for this activity.
     */
    private MusicPlayerManager musicPlayer;
    /**
     * Taken from ViewModelProvider in onCreate, so it outlives configuration changes; the
     * receivers, listeners and observers below all dereference it and so cannot work before
     * onCreate assigns it.
     */
    private LobbyViewModel lobbyViewModel;
    private FirebaseAnalyticsTracker analytics = LiveDealerApplication.getInstance().getAnalytics();
    /**
     * Attached to recyclerView in onCreate; the active-tables observer refills it through
     * setTables, passing this activity as the listener for table taps.
     */
    private TableAdapter tableAdapter = new TableAdapter(LiveDealerApplication.getInstance().getImageLoader());
    private ToastManager messenger = LiveDealerApplication.getInstance().getToastManager();
    /**
     * Registered for the platform connectivity broadcast in onResume and unregistered in onPause,
     * so it only reacts while the lobby is in the foreground.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to false, so a broadcast without it counts as connected and is
            // only logged.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                Timber.i("No network connection!");
                messenger.showResId(R.string.prompt_check_internet_connection);
                // On loss of network the user is told to check the connection and the view model
                // is stopped; the connected branch below only logs.
                lobbyViewModel.stop();
            } else {
                Timber.i("Network connection exists.");
            }
        }
    };

    /**
     * Listens on the local broadcast manager for "REFRESH_BALANCE_ACTION"; each broadcast makes
     * the view model reload the balance, which then reaches the panel through the getBalance
     * observer in onCreate.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.i("Received broadcast for action: %s", intent.getAction());
            lobbyViewModel.updateBalance();
        }
    };

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.lobby_tabs) TabLayout tabLayout;
    @BindView(R.id.tables_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.lobby_ad_panel_view) AdPanelView adPanelView;
    @BindView(R.id.lobby_panel_view) LobbyPanelView lobbyPanelView;
    @BindView(R.id.side_panel_view) SidePanelView sidePanelView;
    @BindView(R.id.progress_bar) PlayProgressBarView progressBarView;
    @BindView(R.id.lobby_messages_view) GameMessagesView lobbyMessagesView;
    @BindView(R.id.panel_menu_view) PanelMenuView panelMenuView;

    /**
     * Holds the latest rewarded-media dialog so rewardListener can dismiss it when an offer is
     * picked and onDestroy can dismiss it before the window goes away.
     */
    private AlertDialog dialog;

    /**
     * sendInvite hands this callback to InviteHelper only inside a WeakReference, so this final
     * field is the strong reference that keeps it alive while the activity exists.
     */
    private final InviteHelper.InviteCallback inviteCallback = new InviteHelper.InviteCallback() {
        @Override
        public void onShareIntentReady(Intent intent) {
            analytics.trackInvite("Created");
            // Clears the "generating invite" message shown by sendInvite before the share intent
            // is started.
            messenger.cancel();
            startActivity(intent);
        }

        @Override
        public void onInviteFailed() {
            messenger.showResId(R.string.error_network_general_failure);
        }
    };

    /**
     * Tap handler for the rewarded-media list; the dialog is dismissed first, then the type string
     * picks the route, and any type other than "SURVEY" or "VIDEO" only closes the dialog.
     */
    private final PositionListener<RewardedMediaInfo> rewardListener = (item, position) -> {
        AlertDialogs.dismissDialog(dialog);
        switch(item.type) {
            case "SURVEY":
                openMainScreen();
                break;
            case "VIDEO":
                // amount may be null; openRewardedVideo then starts the screen without the reward
                // extra.
                openRewardedVideo(item.amount);
                break;
        }
    };

    private void confirmExit() {
        // Only the positive answer has a listener, which finishes the activity; the negative
        // answer just closes the dialog.
        AlertDialogs.showYesNoDialog(this, null, this.getString(R.string.txt_exit_confirmation), (dialog, which) -> finish(), null);
    }

    /**
     * Exact inverse of showLoading; the status and active-tables observers switch between the two.
     */
    private void showLobbyContent() {
        ViewHelper.show(recyclerView);
        ViewHelper.show(sidePanelView);
        ViewHelper.show(tabLayout);
        lobbyPanelView.setReady(true);
        progressBarView.hideProgress();
    }

    /**
     * Second step of the review flow, reached only once requestRateAppReview has a ReviewInfo; the
     * completion listener runs whether or not a review was left, and it turns sound on.
     */
    private void launchReviewFlow(final ReviewManager reviewManager, final ReviewInfo reviewInfo) {
        Task<Void> flow = reviewManager.launchReviewFlow(LobbyActivity.this, reviewInfo);
        flow.addOnCompleteListener(task -> {
            // The review tasks finish asynchronously, so the activity may already be finishing;
            // the view model and analytics calls are then skipped.
            if(isFinishing()) {
                return;
            }
            lobbyViewModel.setSoundEnabled(true);
            Timber.i("In-App Reviews Flow Finished");
            analytics.trackEvent("In-App Reviews", "Flow Finished");
        });
    }

    /**
     * Survey offers route here; finishing the lobby means back does not return to it.
     */
    private void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The amount travels as a primitive double under "EXTRA_REWARD_AMOUNT"; when amount is null
     * the extra is absent, so the receiving screen has to handle its absence.
     */
    private void openRewardedVideo(Double amount) {
        Intent intent = new Intent(this, RewardedVideoActivity.class);
        if (amount != null) {
            intent.putExtra("EXTRA_REWARD_AMOUNT", amount.doubleValue());
        }
        startActivity(intent);
        finish();
    }

    private void showLowBalanceDialog() {
        // Closes any open panel fragment first, so the dialog does not sit over, for example, the
        // table limits panel.
        getSupportFragmentManager().popBackStack();
        AlertDialogs.showYesNoLaterDialog(this, getString(R.string.title_low_balance), getString(R.string.prompt_low_balance),
                ViewHelper.createImageView(this, R.drawable.ic_store_chip_cart),
                (dialog, which) -> {
                    analytics.trackClick("Lobby Low Balance Dialog Store");
                    onSwitched(false);
                },
                null,
                (dialog, which) -> claimFreeChips())
                .getButton(DialogInterface.BUTTON_NEUTRAL).setText(R.string.action_free_chips);
    }

    /**
     * Answer handlers for showRateAppDialog, which muted sound; Yes turns it back on before
     * opening the store page, and No keeps it off.
     */
    private void onRateAppYes() {
        lobbyViewModel.setSoundEnabled(true);
        analytics.trackEvent("Rate App", "Yes");
        openPlayStore();
    }

    private void onRateAppNo() {
        lobbyViewModel.setSoundEnabled(false);
        analytics.trackEvent("Rate App", "No");
    }

    /**
     * Two asynchronous steps: requestReviewFlow yields a ReviewInfo, and launchReviewFlow shows
     * the review sheet; a failed first step only records a warning and shows nothing.
     */
    private void requestRateAppReview() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
        reviewTask.addOnCompleteListener(task -> {
            if(isFinishing()) {
                return;
            }
            if(task.isSuccessful()) {
                final ReviewInfo reviewInfo = task.getResult();
                launchReviewFlow(reviewManager, reviewInfo);
            }
            else {
                analytics.trackWarning("In-App Reviews", "Initialization Failure");
            }
        });
    }

    private void setupTabs() {
        //Tabs are only added once:
        if(tabLayout.getTabCount() != 0) {
            return;
        }
        // The listener is added before any tab, so the first addTab call, which selects the first
        // tab in TabLayout, already forwards that position to the view model.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                lobbyViewModel.selectLobbyTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });
        // Tabs follow the order of allowedCodes, and only codes 1, 2, 4 and 5 add one, so tab
        // position is not the code: for allowed codes {1, 4}, blackjack sits at position 1 and
        // selectLobbyTab receives 1, not 4.
        for (int type : OperatorApiFactory.allowedCodes) {
            switch (type) {
                case 1:
                    TabLayout.Tab roulette = tabLayout.newTab();
                    roulette.setText(R.string.txt_roulette);
                    roulette.setIcon(R.drawable.ic_tab_roulette);
                    tabLayout.addTab(roulette);
                    break;
                case 2:
                    TabLayout.Tab baccarat = tabLayout.newTab();
                    baccarat.setText(R.string.txt_baccarat);
                    baccarat.setIcon(R.drawable.ic_tab_baccarat);
                    tabLayout.addTab(baccarat);
                    break;
                case 4:
                    TabLayout.Tab blackjack = tabLayout.newTab();
                    blackjack.setText(R.string.txt_blackjack);
                    blackjack.setIcon(R.drawable.ic_tab_ubj);
                    tabLayout.addTab(blackjack);
                    break;
                case 5:
                    TabLayout.Tab poker = tabLayout.newTab();
                    poker.setText(R.string.txt_poker);
                    poker.setIcon(R.drawable.ic_tab_poker);
                    tabLayout.addTab(poker);
                    break;
            }
        }
        //Reset tab selection on lobby creation:
        lobbyViewModel.selectLobbyTab(tabLayout.getSelectedTabPosition());
    }

    private void sendInvite() {
        messenger.showResId(R.string.txt_generating_invite);
        // The player id is sent as a string; the "generating invite" message stays until
        // inviteCallback cancels it or shows the failure text.
        InviteHelper.shareInvite(this, String.valueOf(lobbyViewModel.getPlayerId()), new WeakReference<>(inviteCallback));
    }

    /**
     * prompt is null for the generic loading state, and it carries an error text when the status
     * observer reports loading together with an error.
     */
    private void showLoading(String prompt) {
        ViewHelper.hide(recyclerView);
        ViewHelper.hide(sidePanelView);
        ViewHelper.hide(tabLayout);
        lobbyPanelView.setReady(false);
        progressBarView.showProgressText(prompt);
    }

    private void showRateAppDialog() {
        analytics.trackEvent("Rate App", "Dialog Shown");
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_rate_app, null, false);
        // Yes and No route to onRateAppYes and onRateAppNo; the third button has no listener, so
        // sound stays in the state set below.
        AlertDialogs.showYesNoLaterDialog(this, getString(R.string.action_rate_app), null, view,
                (dialog, which) -> onRateAppYes(),
                (dialog, which) -> onRateAppNo(),
                null);
        // Sound is muted for the dialog's lifetime; it is restored only by the Yes handler or by
        // the end of the review flow.
        lobbyViewModel.setSoundEnabled(false);
    }

    /**
     * The fallback dialog wins over the review flow, and nothing is shown when both checks are
     * false; this runs on every non-empty table list, so how often it prompts depends on these
     * view model checks.
     */
    private void showRateAppIfNeeded() {
        if(lobbyViewModel.shouldShowInAppReviewFallback()) {
            showRateAppDialog();
        }
        else if(lobbyViewModel.shouldShowGoogleReview()) {
            requestRateAppReview();
        }
    }

    private void showRewardedMediaDialog(List<RewardedMediaInfo> items) {
        // An empty offer list shows a service-unavailable message instead of an empty dialog.
        if(items.isEmpty()) {
            messenger.showResId(R.string.error_service_unavailable);
            return;
        }
        // The dialog content is built in code: a padded RelativeLayout with a horizontal
        // RecyclerView of offers centred inside it.
        RelativeLayout listView = new RelativeLayout(this);
        final int padding = getResources().getDimensionPixelSize(R.dimen.custom_dialog_padding);
        listView.setPadding(padding, padding, padding, padding);
        listView.setBackgroundResource(R.drawable.bg_view_dialog);

        // This local list shadows the bound table list field; the bound list is not touched here.
        RecyclerView recyclerView = new RecyclerView(this);
        RelativeLayout.LayoutParams layoutParamsRecyclerView = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParamsRecyclerView.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        recyclerView.setLayoutParams(layoutParamsRecyclerView);

        // The adapter gets rewardListener, so a tap on an offer closes this dialog through the
        // dialog field.
        ListAdapter adapter = new RewardedMediaAdapter(rewardListener);
        adapter.submitList(items);
        ViewHelper.setupHorizontalList(recyclerView, adapter, false, true);

        listView.addView(recyclerView);

        // Kept in the field so rewardListener and onDestroy can dismiss it; a later call
        // overwrites the reference.
        dialog = AlertDialogs.showTransparentDialog(this, null, null, listView);
    }

    /**
     * Every panel screen uses the same container and BaseActivity.TAG. Keep this sequence when
     * adding another one.
     */
    private void showTableLimitOptions(ActiveTable activeTable) {
        // The pop is queued ahead of the commit, so the previous panel leaves before the new one
        // is added and back closes only the new one.
        getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, TableLimitOptionsFragment.newInstance(activeTable));
        transaction.addToBackStack(BaseActivity.TAG);
        transaction.commit();
    }

    private void startMusic() {
        // Active tables can arrive many times, and this guard keeps one music player for the whole
        // activity.
        if(musicPlayer != null) {
            return;
        }
        musicPlayer = new MusicPlayerManager(this, getLifecycle(),
                Arrays.asList(R.raw.lobby_ambience1, R.raw.lobby_ambience2, R.raw.lobby_ambience3));
    }

    /**
     * Invitations need confirmation first; only OK calls sendInvite, with the fixed reward amount
     * formatted into the prompt by ChallengeFormatter.
     */
    @Override
    public void onInviteRequested() {
        analytics.trackClick("Lobby Panel Invite");
        AlertDialogs.showOkCancelDialog(this, getString(R.string.txt_invitation_title),
                getString(R.string.prompt_invite_friends, ChallengeFormatter.formatPlain(5000.0)),
                (dialog, which) -> sendInvite(), null);
    }

    /**
     * Strict comparison: with balance 50 and a minimum bet of 100 the low-balance dialog opens,
     * while a balance of exactly 100 passes; the game itself is launched later by the
     * getSelectedTable observer, not here.
     */
    @Override
    public void onTableUpdated(Table table) {
        if(lobbyViewModel.getBalanceAmount() < table.tableLimits.minBet) {
            showLowBalanceDialog();
            return;
        }
        getSupportFragmentManager().popBackStack();
        this.lobbyViewModel.requestTableData(table);
    }

    /**
     * When a panel is dismissed, the balance is reloaded, since the panel may have changed it.
     */
    @Override
    public void onDismiss() {
        lobbyViewModel.updateBalance();
    }

    @Override
    public void onMenuItemSelected(PanelMenuItem item) {
        // Each case except sign-out records its click before acting, and settings opens with the
        // same pop, replace and back-stack sequence as the other panels.
        switch(item.type) {
            case TYPE_EXIT:
                analytics.trackClick("Lobby Panel Menu Exit");
                confirmExit();
                break;
            case TYPE_FACEBOOK_PAGE:
                analytics.trackClick("Lobby Panel Menu Facebook Page");
                // Social page URLs come from the view model and are opened by the inherited
                // openUrl.
                openUrl(lobbyViewModel.getFacebookPageUrl());
                break;
            case TYPE_HELP:
                analytics.trackClick("Lobby Panel Menu Help");
                showHelp();
                break;
            case TYPE_INSTAGRAM_PAGE:
                analytics.trackClick("Lobby Panel Menu Instagram Page");
                openUrl(lobbyViewModel.getInstagramPageUrl());
                break;
            case TYPE_SETTINGS:
                analytics.trackClick("Lobby Panel Menu Settings");
                getSupportFragmentManager().popBackStack();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, new GameSettingsFragment());
                transaction.addToBackStack(BaseActivity.TAG);
                transaction.commit();
                break;
            case TYPE_SIGN_OUT:
                signOut();
                break;
        }
        // Runs after every item, including exit and sign-out, so the menu closes and the panel
        // toggle is cleared even while a confirmation dialog stays open.
        lobbyPanelView.setMenuSelected(false);
        panelMenuView.setMenuVisibility(false);
    }

    /**
     * The options are copied into a new ArrayList before they go to the inherited table info
     * display, so that display gets its own list rather than activeTable's.
     */
    @Override
    public void onActiveTable(ActiveTable activeTable) {
        super.showTableInfo(new ArrayList<>(activeTable.options));
    }

    @Override
    public void showSlots() {
        analytics.trackClick("Side Panel Mini-Games");
        //Only the slot machine mini-game is looked up:
        final String miniGameName = "slotmachinescript";
        GameConfig.MiniGame miniGame = lobbyViewModel.findMiniGame(miniGameName);
        // A missing mini-game config shows the generic network error instead of opening the limits
        // panel.
        if(miniGame == null) {
            Timber.e("Cannot find mini-game: %s", miniGameName);
            messenger.showResId(R.string.error_network_general_failure);
            return;
        }
        getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, MiniGameLimitOptionsFragment.newInstance(miniGame));
        transaction.addToBackStack(BaseActivity.TAG);
        transaction.commit();
    }

    @Override
    public void showChallenges() {
        analytics.trackClick("Side Panel Challenges");
        getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new ChallengesFragment());
        transaction.addToBackStack(BaseActivity.TAG);
        transaction.commit();
    }

    @Override
    public void onMenuToggled(boolean open) {
        panelMenuView.setMenuVisibility(open);
    }

    /**
     * Locked tables show a premium offer whose positive button opens the store with subscriptions
     * preselected; other tables open their limit options panel.
     */
    @Override
    public void onPositionChanged(ActiveTable activeTable, int position) {
        if(activeTable.isLocked()) {
            Button button = AlertDialogs.showYesNoLaterDialog(this, null, getString(R.string.txt_table_available_for_premium_only),
                    ViewHelper.createImageView(this, R.drawable.ic_store_chip_cart),
                    (dialog, which) -> {
                        analytics.trackClick("Lobby Premium Dialog Store");
                        onSwitched(true);
                    },
                    null, null).getButton(DialogInterface.BUTTON_NEUTRAL);
            // AlertDialog.getButton returns null when that button does not exist, so the neutral
            // button is hidden only if present, leaving two choices.
            if(button != null) {
                button.setVisibility(View.GONE);
            }
            return;
        }
        showTableLimitOptions(activeTable);
    }

    /**
     * Requests the rewarded media offers for free chips.
     */
    public void claimFreeChips() {
        lobbyViewModel.requestRewardedMedia();
    }

    @Override
    public void showProfile() {
        analytics.trackClick("Side Panel Profile");
        Pair<Player, PlayerHistory[]> playerHistoryPair = this.lobbyViewModel.getPlayerAndHistory();
        // A null pair means player data is not loaded yet, so a network error is shown instead of
        // an empty profile.
        if(playerHistoryPair == null) {
            messenger.showResId(R.string.error_network_general_failure);
            return;
        }
        getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, ProfileInfoFragment.newInstance(playerHistoryPair.first, playerHistoryPair.second, lobbyViewModel.isTabletLayout()));
        transaction.addToBackStack(BaseActivity.TAG);
        transaction.commit();
    }

    @Override
    public void onMiniGameLimits(GameConfig.MiniGame miniGame, TableLimits limits) {
        // Same strict minimum-bet rule as onTableUpdated; on success the mini-game is passed as
        // JSON and the limit id as a string, and the lobby finishes.
        if(lobbyViewModel.getBalanceAmount() < limits.minBet) {
            showLowBalanceDialog();
            return;
        }
        Intent intent = new Intent(this, WebViewMiniGameActivity.class);
        intent.putExtra("EXTRA_MINI_GAME", JsonUtils.toJson(miniGame));
        intent.putExtra("EXTRA_LIMIT_ID", String.valueOf(limits.id));
        startActivity(intent);
        finish();
    }

    @Override
    public void showRankings() {
        // Same pop, replace and back-stack sequence as the other side-panel screens.
        analytics.trackClick("Side Panel Rankings");
        getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new RankingsFragment());
        transaction.addToBackStack(BaseActivity.TAG);
        transaction.commit();
    }

    /**
     * Called when the activity is created.
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lobby);
        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);

        //Tablets get a two-row grid:
        if(ScreenUtils.isTablet(this)) {
            // Tablets scroll the tables horizontally in two rows, and phones scroll them in a
            // single row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        // The list's own size does not depend on the adapter contents, so table updates do not
        // force the RecyclerView to re-measure itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(tableAdapter);
        //Setup listeners:
        lobbyPanelView.setCallback(this);
        sidePanelView.setListener(this);

        // Six entries, each matched by a case in onMenuItemSelected.
        panelMenuView.bindMenuItems(this, Arrays.asList(
                new PanelMenuItem(PanelMenuItem.Type.TYPE_SIGN_OUT),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_EXIT),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_FACEBOOK_PAGE),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_INSTAGRAM_PAGE),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_HELP),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_SETTINGS)
        ));

        final ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        lobbyViewModel = viewModelProvider.get(LobbyViewModel.class);
        // Handle Lobby re-creation:
        if(lobbyViewModel.isInAppStoreReady() == false) {
            // Returning here means no observers are attached and none of the UI setup below runs
            // while the session restarts.
            Timber.i("Missing data due to system-initiated recreation. Restarting app session...");
            restartSession();
            return;
        }
        // Handle live data:
        lobbyViewModel.attach(this);
        // Loading with an error shows the error text as the loading prompt; once loading ends, the
        // content is shown and any error appears as a message.
        lobbyViewModel.getStatus().observe(this, result -> {
            if(result == null) {
                return;
            }
            if(result.loading) {
                if(result.error == null) {
                    //Generic loading message:
                    showLoading(null);
                }
                else {
                    showLoading(ErrorMessages.getErrorMessage(LobbyActivity.this, result.error));
                }
            }
            else {
                showLobbyContent();
                if(result.error != null) {
                    messenger.showText(ErrorMessages.getErrorMessage(LobbyActivity.this, result.error));
                }
            }
        });
        // Each player emission refreshes the balance, the photo and the welcome message.
        lobbyViewModel.getPlayer().observe(this, player -> {
            if(player != null) {
                lobbyPanelView.setBalance(player.balance);
                lobbyPanelView.setBalanceInfo(LiveDealerApplication.getInstance().getImageLoader(), player.photo);
                lobbyMessagesView.showMessage(getString(R.string.txt_welcome_message, player.nickname));
            }
        });
        lobbyViewModel.getBalance().observe(this, balance -> {
            if(balance != null) {
                lobbyPanelView.setBalance(balance);
            }
        });
        // Null means the tables are still loading; an empty list shows a no-tables message, and a
        // non-empty list starts music and may prompt for a rating.
        lobbyViewModel.getActiveTables().observe(this, activeTables -> {
            if(activeTables != null) {
                showLobbyContent();
                tableAdapter.setTables(activeTables, LobbyActivity.this);
                if(activeTables.isEmpty()) {
                    messenger.showText(getString( R.string.error_no_tables_available));
                }
                else {
                    startMusic();
                    showRateAppIfNeeded();
                }
            }
            else {
                showLoading(getString( R.string.txt_loading_tables));
                //Clear the list while loading:
                tableAdapter.setTables(new ArrayList<>(), LobbyActivity.this);
            }
        });
        lobbyViewModel.getErrorMessage().observe(this, errorMessage -> {
            if(errorMessage != null) {
                messenger.showText(ErrorMessages.getErrorMessage(LobbyActivity.this, errorMessage));
            }
        });
        // Only a false value shows the server-issue prompt. True and null do nothing.
        lobbyViewModel.getLobbyReady().observe(this, isReady -> {
            if(isReady != null) {
                if(!isReady) {
                    messenger.showResId(R.string.prompt_restart_game_on_server_issue);
                }
            }
        });
        // Any non-null event shows the auth-blocked screen; the event's content is not read.
        lobbyViewModel.getAuthBlockedEvent().observe(this, o -> {
            if(o != null) {
                showAuthBlocked();
            }
        });
        // The delay is passed to the maintenance dialog with no message text.
        lobbyViewModel.getRetryDelay().observe(this, seconds -> {
            showMaintenanceDialog(seconds, null);
        });
        lobbyViewModel.getClientOps().observe(this, ops -> {
            if(ops == null) {
                return;
            }
            // Maintenance info opens the dialog with its end time and message, and the alert badge
            // is on only when notifications exist; ArrayUtils.isEmpty treats both null and zero
            // length as empty.
            if(ops.maintenance != null) {
                showMaintenanceDialog(ops.maintenance.endTime, ops.maintenance.message);
            }
            lobbyPanelView.setAlertEnabled(ArrayUtils.isEmpty(ops.notifications) == false);
        });
        // Each emission, including an empty list, goes to showRewardedMediaDialog, which handles
        // the empty case.
        lobbyViewModel.getRewardedMedia().observe(this, rewardedMediaInfos -> {
            showRewardedMediaDialog(rewardedMediaInfos);
        });
        lobbyViewModel.getSelectedTable().observe(this, activeTable -> {
            if(activeTable == null) {
                return;
            }
            // If finish() already ran, for example after an earlier launch, a later emission does
            // not start a second game.
            if (isFinishing()) {
                Timber.e("Trying to launch a table while finishing!");
                return;
            }
            Timber.i("Launching table: %d", activeTable.id);
            Intent intent = new Intent(this, GameActivity.class);
            // The table and its config travel as JSON strings; the lobby then finishes, so back
            // from the game does not return here.
            intent.putExtra(GameActivity.TABLE_EXTRA_KEY, JsonUtils.toJson(activeTable));
            intent.putExtra(GameActivity.TABLE_CONFIG_EXTRA_KEY, JsonUtils.toJson(lobbyViewModel.getTableConfigFor(activeTable)));
            startActivity(intent);
            finish();
        });

        //============================================= UI setup.
        adPanelView.release();
        // The rate button follows the view model, and the alert badge starts off until client ops
        // report notifications.
        lobbyPanelView.setRateAppEnabled(lobbyViewModel.shouldShowInAppReview());
        lobbyPanelView.setAlertEnabled(false);
        sidePanelView.setData(lobbyViewModel.getStoreInfo());
        sidePanelView.setMiniGamesEnabled(lobbyViewModel.hasSlotMachine());
        // Runs last, after attach and the observers, so the initial tab selection reaches a ready
        // view model.
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the rewarded dialog's window does not outlive the
        // activity.
        AlertDialogs.dismissDialog(dialog);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag set in onResume makes sure receivers are removed only when registered;
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        if(getPendingFlag()) {
            setPendingFlag(false);
            getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPendingFlag(true);
        // The connectivity receiver goes through the activity context, while the balance receiver
        // goes through the local broadcast manager; onPause removes each from the same place.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        this.getLocalBroadcastManager().registerReceiver(refreshReceiver, new IntentFilter("REFRESH_BALANCE_ACTION"));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only logs the changed key.
        Timber.d("Preference changed: %s", key);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cancels the timeout that onStop schedules, then checks the session data again, since it
        // may have been lost while the lobby was in the background.
        lobbyViewModel.cancelTimeout();
        //We need to check this too:
        if(lobbyViewModel.isInAppStoreReady() == false) {
            Timber.i("Missing data due to session timeout. Restarting app session...");
            restartSession();
        }
    }

    @Override
    protected void onStop() {
        // Paired with cancelTimeout in onStart; the timeout runs only while the lobby is stopped.
        lobbyViewModel.scheduleTimeout();
        super.onStop();
    }

    @Override
    public void showStore() {
        analytics.trackClick("Side Panel Store");
        // Opens the store without the subscriptions preselection.
        onSwitched(false);
    }

    @Override
    public void showFreeChips() {
        analytics.trackClick("Side Panel Free Chips");
        this.claimFreeChips();
    }

    @Override
    public void onRateAppRequested() {
        analytics.trackClick("Lobby Panel Rate App");
        showRateAppDialog();
    }

    @Override
    public void onSwitched(boolean isChecked) {
        // Guests get the upgrade dialog instead of the store; others get StoreActivity, with
        // isChecked choosing the subscriptions section, and the lobby finishes.
        if(lobbyViewModel.isGuest()) {
            showGuestUpgradeDialog();
        }
        else {
            Intent intent = new Intent(this, StoreActivity.class);
            intent.putExtra(StoreActivity.selectSubscriptionsExtra, isChecked);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onAlertRequested() {
        // Reads the current client ops directly instead of observing them; without notifications
        // it only logs and no dialog opens.
        ClientOps clientOps = lobbyViewModel.getClientOps().getValue();
        if(clientOps == null) {
            Timber.e("Null client ops!");
            return;
        }
        if(clientOps != null && clientOps.notifications != null && clientOps.notifications.length != 0) {
            RecyclerView view = new RecyclerView(this);
            view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            ListAdapter adapter = new NotificationAdapter();
            // The notifications array is turned into a list for the adapter and shown vertically
            // inside an OK dialog.
            adapter.submitList(Arrays.stream(clientOps.notifications).collect(Collectors.toList()));
            ViewHelper.setupVerticalList(view, adapter, false, false);
            AlertDialogs.showOkDialogWithView(this, null, null, view, null);
        }
        else {
            Timber.e("No client ops notifications!");
        }
    }

    @Override
    public void onCancel2() {}
}
