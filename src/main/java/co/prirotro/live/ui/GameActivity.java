/*
 * Runs one live-dealer table screen. It reads the table and its config as JSON from the launching
 * intent, builds the betting view for the game type, and passes both to GameViewModel. After that
 * it mostly mirrors the view model's LiveData onto the panels, table, chat, video and social
 * views. Taps on the table and panels go back as calls on the view model. onStop schedules a
 * session timeout and onStart cancels it, restarting the session if the data is gone. Receivers
 * are registered in onResume and unregistered in onPause. Leaving for the lobby or the store
 * starts that activity and finishes this one.
 */
package co.prirotro.live.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.prirotro.core.pojo.Table;
import co.prirotro.core.pojo.TableStatus;
import co.prirotro.core.pojo.UnlimitedBlackjackSeatCollection;
import co.prirotro.core.pojo.bet.BetVariation;
import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmSeatCollection;
import co.prirotro.core.pojo.bet.roulette.RouletteStats;
import co.prirotro.core.pojo.config.TableConfig;
import co.prirotro.core.pojo.misc.PanelMenuItem;
import co.prirotro.core.sound.SoundPoolManager;
import co.prirotro.core.ui.views.baccarat.BaccaratTableView;
import co.prirotro.core.ui.views.casinoholdem.CasinoHoldEmTableView;
import co.prirotro.core.ui.views.chat.ChatView;
import co.prirotro.core.ui.views.misc.GameMessagesView;
import co.prirotro.core.ui.views.misc.PanelMenuView;
import co.prirotro.core.ui.views.misc.PlayProgressBarView;
import co.prirotro.core.ui.views.misc.RoundWinnersView;
import co.prirotro.core.ui.views.misc.SocialPlayerStatusDialogView;
import co.prirotro.core.ui.views.roulette.RouletteTableView;
import co.prirotro.core.ui.views.ubj.UnlimitedBlackjackTableView;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.R;
import co.prirotro.live.managers.FirebaseAnalyticsTracker;
import co.prirotro.live.managers.ToastManager;
import co.prirotro.live.monetization.AdsHelper;
import co.prirotro.live.ui.fragments.ChallengesFragment;
import co.prirotro.live.ui.fragments.GameSettingsFragment;
import co.prirotro.live.ui.fragments.RouletteStatsFragment;
import co.prirotro.live.ui.lobby.GameViewModel;
import co.prirotro.live.ui.views.AdPanelView;
import co.prirotro.live.ui.views.GamePanelView;
import co.prirotro.live.ui.views.social.SocialPanelView;
import co.prirotro.live.videolibrary.LiveVideoView;
import co.prirotro.live.videolibrary.PlayerListener;

import app.ui.listeners.ActionListener;
import app.ui.listeners.BettingView;
import app.ui.listeners.MenuItemListener;
import app.ui.listeners.PanelListener;
import app.ui.listeners.StatusListener;
import app.ui.listeners.SwitchListener;
import app.util.AlertDialogs;
import app.util.BoolDefaults;
import app.util.ChallengeFormatter;
import app.util.ErrorMessages;
import app.util.JsonUtils;
import app.util.KeyboardUtils;
import app.util.ScreenUtils;
import app.util.SoundHelper;
import app.util.ViewHelper;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Implements the listener interfaces of the table view, panels, menu, chat status editor and
 * preferences, so each child view calls back into this activity. The table, config and table view
 * are set in onCreate before any of these callbacks can use them.
 */
public class GameActivity extends HomeActivity implements ActionListener, BettingView.BettingListener, PanelListener,
        SwitchListener, MenuItemListener, SharedPreferences.OnSharedPreferenceChangeListener,
        SocialPanelView.StatusEditListener {

    /**
     * Intent extra holding the table as a JSON string; onSwitched copies the same string into the
     * store intent.
     */
    public static String TABLE_EXTRA_KEY = "EXTRA_TABLE";
    /**
     * Intent extra holding the table config as a JSON string, forwarded the same way as the table
     * extra.
     */
    public static String TABLE_CONFIG_EXTRA_KEY = "EXTRA_TABLE_CONFIG";

    /**
     * The fields below are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.game_splash) ViewGroup splashGroup;
    @BindView(R.id.panel_menu_view) PanelMenuView panelMenuView;
    @BindView(R.id.game_ad_panel_view) AdPanelView adPanelView;
    @BindView(R.id.game_panel_view) GamePanelView gamePanelView;
    @BindView(R.id.table_group) FrameLayout tableGroup;
    @BindView(R.id.game_messages_view) GameMessagesView gameMessagesView;
    @BindView(R.id.social_panel_view) SocialPanelView socialPanelView;
    @BindView(R.id.live_video_view) LiveVideoView liveVideoView;
    @BindView(R.id.round_winners_view) RoundWinnersView roundWinnersView;
    @BindView(R.id.progress_bar) PlayProgressBarView progressBarView;
    @BindView(R.id.chat_view) ChatView chatView;

    /**
     * Created in onCreate through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes.
     */
    private GameViewModel gameViewModel;
    /**
     * One of four game-specific views, chosen by setupTableView from table.gameType and then used
     * only through the BettingView interface.
     */
    private BettingView tableView;
    /**
     * Read from the application singleton when the activity object is constructed, before onCreate
     * runs.
     */
    private FirebaseAnalyticsTracker analytics = LiveDealerApplication.getInstance().getAnalytics();
    private ToastManager messenger = LiveDealerApplication.getInstance().getToastManager();
    private SoundPoolManager soundPoolManager;
    /**
     * Set once by setupAdPanel so that later table status updates do not attach a second banner.
     */
    private boolean adViewAttached;
    private Table table;
    private TableConfig tableConfig;

    /**
     * Converts the config's bottom margin from dp to pixels, returning 0 when the config gives no
     * margin. Example: 24 dp at display density 2.0 gives 48.0, cast to 48 px.
     */
    private int getLiveVideoBottomMarginPx() {
        if (tableConfig.liveVideoBottomMarginDp == null) return 0;
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tableConfig.liveVideoBottomMarginDp,
                getResources().getDisplayMetrics());
    }


    /**
     * Ratio of the video's usable height to the height left above the main panel, passed to
     * setupTable. Example: screen height 1080, ad panel 150 (not premium), main panel 200 and
     * margin 30 give total 930, max 900, and 900 / 730 ≈ 1.23. With no margin the ratio is total /
     * (total − panel), which is still above 1.
     */
    private float getVideoScaleRatio() {
        final float adPanelHeight = gameViewModel.isPremium() ? 0f : getResources().getDimension(R.dimen.ad_panel_height);
        float panelHeight = getResources().getDimension(R.dimen.main_panel_height);
        float totalHeight = ScreenUtils.getScreenPixelSize(this)[1] - adPanelHeight;
        float maxHeight = totalHeight - getLiveVideoBottomMarginPx();
        return maxHeight / (totalHeight - panelHeight);
    }

    /**
     * Also called from onSharedPreferenceChanged, so a change to the fit-width preference takes
     * effect on the running video.
     */
    private void applyLiveVideoFitWidth() {
        liveVideoView.setFitWidth(gameViewModel.isFitWidthEnabled());
    }

    /**
     * Closes any fragment shown over the game first. The first dialog listener logs the click and
     * opens the store with subscriptions not preselected. The second returns to the lobby, and no
     * listener is given for the third button.
     */
    private void showLowBalanceDialog() {
        getSupportFragmentManager().popBackStack();

        AlertDialogs.showYesNoLaterDialog(this, getString(R.string.title_low_balance),
                getString(R.string.prompt_low_balance), ViewHelper.createImageView(this, R.drawable.ic_store_chip_cart),
                (dialogInterface, i) -> {
                    analytics.trackClick("Game Low Balance Dialog Store");
                    onSwitched(false);

                },
                (dialogInterface, i) -> returnToLobby(),
                null);
    }

    /**
     * The flag is set before the premium check, so premium players also count as done and return
     * early on later calls. This method runs on every table status other than INITIALIZING, so the
     * guard is what keeps the banner to a single creation.
     */
    private void setupAdPanel() {
        if (adViewAttached) return;
        adViewAttached = true;
        if (gameViewModel.isPremium()) return;
        adPanelView.setAdView(AdsHelper.createBannerAd(this, gameViewModel.isAuthorized()));
    }

    /**
     * Returns at once if a view already exists. Game type 1 maps to roulette, 2 and 3 both map to
     * baccarat, 4 to unlimited blackjack and 5 to Casino Hold'em, while 0 throws.
     */
    private void setupTableView() {
        if (tableView != null) return;
        final int gameType = table.gameType;
        switch (gameType) {
            case 0:
                throw new IllegalArgumentException();
            case 1:
                tableView = new RouletteTableView(this);
                break;
            case 2:
            case 3:
                tableView = new BaccaratTableView(this);
                break;
            case 4:
                tableView = new UnlimitedBlackjackTableView(this);
                break;
            case 5:
                tableView = new CasinoHoldEmTableView(this);
                break;
        }


        // BettingView is an interface, so the cast is needed to give the view layout params and
        // add it to the group, where it fills the whole area.
        View tv = (View) tableView;
        tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        tableGroup.addView(tv);
    }

    /**
     * Leaves the layout untouched when the config has no margin. It reads tableConfig, so it must
     * run after the config is parsed in onCreate.
     */
    private void updateLiveVideoMargin() {
        if (tableConfig.liveVideoBottomMarginDp == null) return;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) liveVideoView.getLayoutParams();
        params.bottomMargin = getLiveVideoBottomMarginPx();
        liveVideoView.setLayoutParams(params);
    }

    /**
     * Only these three statuses produce a toast; any other status that isTableIssue reports still
     * returns to the lobby, just without a message.
     */
    private void showTableStatusMessage(TableStatus status) {
        switch (status) {
            case TABLE_CANCELED:
                messenger.showText(getString(R.string.txt_table_canceled));
                break;
            case INACTIVITY_DISCONNECTION:
                messenger.showText(getString(R.string.txt_disconnected_for_inactivity));
                break;
            case TABLE_FAILURE:
                messenger.showText(getString(R.string.error_network_general_failure));
                break;
        }
    }

    /**
     * Confirming opens the store with subscriptions preselected (onSwitched(true)). No listener is
     * set for the other two buttons, so they only close the dialog.
     */
    private void showPremiumChatDialog() {
        AlertDialogs.showYesNoLaterDialog(this, null, getString(R.string.txt_chat_available_for_premium_only),
                ViewHelper.createImageView(this, R.drawable.ic_store_chip_cart), (dialogInterface, i) -> {
                    analytics.trackClick("Game Premium Dialog Store");
                    onSwitched(true);
                },
                null, null);
    }

    @Override
    public void onStatusEdit() {
        // The dialog is created before setStatuses so that the selection callback can dismiss it.
        // The current emoji list is read once from the LiveData, not observed.
        SocialPlayerStatusDialogView dialogView = new SocialPlayerStatusDialogView(this);
        Dialog dialog = AlertDialogs.showTransparentDialog(this, null, null, dialogView);
        dialogView.setStatuses(gameViewModel.getPlayerStatusEmojis().getValue(), dialog, index -> {
            gameViewModel.setPlayerEmoji(index);
            dialog.dismiss();
        });
    }

    /**
     * Republishes the balance, which the challenge buy-in changed, and marks it active on the panel.
     */
    @Override
    public void onDismiss() {
        gameViewModel.publishBalance();
        gamePanelView.setChallengeStatus(true);
    }

    /**
     * Clears the challenge indicator without republishing the balance, unlike onDismiss.
     */
    @Override
    public void onCancel2() {
        gamePanelView.setChallengeStatus(false);
    }

    @Override
    public void onBackPressed() {
        // Hides the system UI before leaving in either branch.
        hideSystemUi();

        // When no activity lies below this one in the task, back goes to the lobby instead of
        // closing the app.
        if (isTaskRoot()) {
            returnToLobby();
        } else super.onBackPressed();
    }

    @Override
    public void onMenuItemSelected(PanelMenuItem menuItem) {
        // Each case logs an analytics label first and then runs its action. After the switch,
        // every selection deselects the menu button and hides the menu.
        switch (menuItem.type) {
            case TYPE_BACK_TO_LOBBY:
                analytics.trackClick("Game Panel Menu Back to Lobby");
                returnToLobby();
                break;
            case TYPE_HELP:
                analytics.trackClick("Game Panel Menu Help");
                showHelp();
                break;
            case TYPE_TABLE_INFO:
                analytics.trackClick("Game Panel Menu Table Info");
                ArrayList<Table> tables = new ArrayList<>();
                tables.add(table);
                showTableInfo(tables);
                break;
            case TYPE_REFRESH_VIDEO:
                analytics.trackClick("Game Panel Menu Refresh Video");
                gameViewModel.refreshVideo();
                break;
            case TYPE_SWITCH_VIEW:
                analytics.trackClick("Game Panel Menu Switch View");
                // switchVideoView returns false when no other view is available, and the player is
                // then told so by a toast.
                if (!gameViewModel.switchVideoView()) {
                    messenger.showResId(R.string.error_switch_view_unavailable);
                }
                break;
            case TYPE_SETTINGS:
                analytics.trackClick("Game Panel Menu Settings");
                // Popping before the replace keeps at most one overlay fragment on the back stack.
                // addToBackStack means back closes the settings and returns to the game.
                getSupportFragmentManager().popBackStack();
                FragmentTransaction settingsTransaction = getSupportFragmentManager().beginTransaction();
                settingsTransaction.replace(R.id.fragment_container, new GameSettingsFragment());
                settingsTransaction.addToBackStack(BaseActivity.TAG);
                settingsTransaction.commit();
                break;
            case TYPE_STORE:
                analytics.trackClick("Game Panel Menu Store");
                onSwitched(false);
                break;

        }

        gamePanelView.setMenuSelected(false);
        panelMenuView.setMenuVisibility(false);
    }

    /**
     * Finishing after the lobby starts means back from the lobby does not come back here. The
     * keyboard is hidden first, using any attached view, which here is the table group.
     */
    protected void returnToLobby() {
        KeyboardUtils.hideKeyboard(tableGroup);
        hideSystemUi();
        Intent tablesIntent = new Intent(this, LobbyActivity.class);
        startActivity(tablesIntent);
        finish();
    }

    @Override
    public void onCasinoHoldEmDecision(CasinoHoldEmSeatCollection.Seat.BetCallDecision decision) {
        gameViewModel.placeCasinoHoldEmBetCall(decision);
    }

    @Override
    public void onOpen() {
        analytics.trackClick("Game Panel Challenges");
        // The same pop-then-replace pattern as the settings item, so Challenges replaces whatever
        // overlay was open.
        getSupportFragmentManager().popBackStack();
        FragmentTransaction challengesTransaction = getSupportFragmentManager().beginTransaction();
        challengesTransaction.replace(R.id.fragment_container, new ChallengesFragment());
        challengesTransaction.addToBackStack(BaseActivity.TAG);
        challengesTransaction.commit();
    }

    @Override
    public void onEnabledChanged(boolean state) {
        panelMenuView.setMenuVisibility(state);
    }

    @Override
    public void onBlackjackDecision(UnlimitedBlackjackSeatCollection.Seat.BetCallDecision decision) {
        gameViewModel.placeUnlimitedBlackjackBetCall(decision);
    }

    /**
     * Bets are sent only while the round is open. At any other status the messages view shows that
     * status instead, and the chip sound plays only when placeBets reports success.
     */
    @Override
    public void onBetVariations(List<BetVariation> variations) {
        TableStatus tableStatus = gameViewModel.getTableStatus().getValue();
        if (TableStatus.ROUND_STARTED == tableStatus) {
            if (gameViewModel.placeBets(variations)) {
                SoundHelper.playRandomMultipleChip(soundPoolManager, gameViewModel.isGameSoundEnabled());
            }
        } else gameMessagesView.setTableStatus(tableStatus);
    }

    /**
     * Single-bet form of onBetVariations, with the same status gate and a single-chip sound.
     */
    @Override
    public void onBetVariation(BetVariation variation) {
        TableStatus tableStatus = gameViewModel.getTableStatus().getValue();
        if (TableStatus.ROUND_STARTED == tableStatus) {
            if (gameViewModel.placeBet(variation)) {
                SoundHelper.playRandomSingleChip(soundPoolManager, gameViewModel.isGameSoundEnabled());
            }
        } else gameMessagesView.setTableStatus(tableStatus);
    }

    /**
     * Opens the roulette statistics fragment. It needs stats already loaded in the view model;
     * without them it logs a warning, shows a general network error and changes nothing. The two
     * shorts from the requirements pair are passed to the fragment as separate arguments.
     */
    @Override
    public void onUndoBet() {
        RouletteStats stats = gameViewModel.getRouletteStats().getValue();
        if (stats == null) {
            Timber.tag("Game");
            Timber.w("No stats available!");
            messenger.showResId(R.string.error_network_general_failure);
            return;
        }
        Pair<Short, Short> statsPrefs = gameViewModel.getRouletteStatsRequirements();
        getSupportFragmentManager().popBackStack();
        FragmentTransaction statsTransaction = getSupportFragmentManager().beginTransaction();
        statsTransaction.replace(R.id.fragment_container, RouletteStatsFragment
                .newInstance(stats, statsPrefs.first, statsPrefs.second));
        statsTransaction.addToBackStack(BaseActivity.TAG);
        statsTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);

        // With readAgain false, defaults from the XML are written only the first time, so values
        // the player has already changed stay as they are.
        PreferenceManager.setDefaultValues(this, R.xml.game_preferences, false);

        progressBarView.showProgressText(getString(R.string.txt_loading_data));

        // Both JSON extras are parsed before updateLiveVideoMargin and setupTableView, which read
        // them.
        table = JsonUtils.fromJson(getIntent().getStringExtra(TABLE_EXTRA_KEY), Table.class);
        tableConfig = JsonUtils.fromJson(getIntent().getStringExtra(TABLE_CONFIG_EXTRA_KEY),
                TableConfig.class);

        updateLiveVideoMargin();
        setupTableView();
        gamePanelView.setCallback(this);

        // The chat toggle works only for premium players; anyone else gets the premium dialog and
        // the chat visibility stays unchanged.
        chatView.setListener(new StatusListener() {
            @Override
            public void onToggled(boolean on) {
                analytics.trackClick("Chat Toggle Button");
                if (gameViewModel.isPremium()) chatView.setChatVisibility(on);
                else showPremiumChatDialog();
            }

            @Override
            public void onMessage(String message) {
                hideSystemUi();
                analytics.trackClick("Chat Send Button");
                gameViewModel.sendChatMessage(message);
            }
        });
        // Menu items appear in the order of this list.
        panelMenuView.bindMenuItems(this, Arrays.asList(
                new PanelMenuItem(PanelMenuItem.Type.TYPE_SETTINGS),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_BACK_TO_LOBBY),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_HELP),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_TABLE_INFO),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_STORE),
                new PanelMenuItem(PanelMenuItem.Type.TYPE_REFRESH_VIDEO)));

        socialPanelView.setListener(this);

        gameViewModel = new ViewModelProvider(this).get(GameViewModel.class);
        // The sound pool is tied to the activity lifecycle passed here.
        soundPoolManager = SoundHelper.createSoundPoolManager(this, getLifecycle());

        // After a system-initiated recreation the view model comes back without session data.
        // Returning here skips enterTable(), setupTable() and every observer below, so only
        // restartSession() runs. Any setup that must also happen in this case has to stay above
        // this check.
        if (!gameViewModel.hasSessionData()) {
            Timber.i("Missing data due to system-initiated recreation. Restarting app session...");
            restartSession();
            return;
        }

        // Must come before the premium, challenge and bet-requirement reads below, which depend on
        // the table having been entered.
        gameViewModel.enterTable(table, tableConfig);

        // Non-premium players can read the chat but have no input field.
        if (!gameViewModel.isPremium()) chatView.removeEditText();
        gamePanelView.setChallengeStatus(gameViewModel.isChallengeActive());
        // Marked selected for every game except roulette (type 1).
        gamePanelView.setTableSelected(table.gameType != 1);

        tableView.setupTable(this, analytics, LiveDealerApplication.getInstance().getPreferencesFlags(),
                table, tableConfig, gameViewModel.getRouletteAdvancedBetRequirements(), getVideoScaleRatio());

        // Most observers below ignore null values. The bet, flag and amount observers instead map
        // null to an empty list, false or 0 so that the views are reset.
        gameViewModel.getPlayer().observe(this, player -> {
            if (player != null) {
                gamePanelView.setBalance(player.balance);
                gamePanelView.setBalanceInfo(LiveDealerApplication.getInstance().getImageLoader(),
                        player.photo);
            }
        });
        gameViewModel.getPlayers().observe(this, players -> {
            if (players != null) socialPanelView.setPlayers(players);
        });
        gameViewModel.getBalance().observe(this, balance -> {
            if (balance != null) gamePanelView.setBalance(balance);
        });
        gameViewModel.getBetRejection().observe(this, rejection -> {
            if (rejection != null) gameMessagesView.setBetRejection(rejection);
        });
        gameViewModel.getChips().observe(this, tableData -> {
            if (tableData != null) tableView.setData(tableData);
        });
        gameViewModel.getBets().observe(this, bets -> tableView.setBets(bets == null ? new ArrayList<>() : bets));
        gameViewModel.getCanRebet().observe(this, value -> tableView.setRebetEnabled(value != null && value));
        // The bet-actions flag controls the double-up button.
        gameViewModel.getBetActionsEnabled().observe(this, value -> tableView.setDoubleUpEnabled(value != null && value));
        // Every view gets the status before any navigation. A table issue shows its message and
        // then leaves for the lobby. The first status other than INITIALIZING hides the splash and
        // attaches the ad banner, and setupAdPanel's own guard makes later statuses no-ops.
        gameViewModel.getTableStatus().observe(this, status -> {
            if (status != null) {
                gameMessagesView.setTableStatus(status);
                tableView.setTableStatus(status);

                gamePanelView.setTableStatus(status);
                if (status.isTableIssue()) {
                    showTableStatusMessage(status);
                    returnToLobby();
                }
                if (status != TableStatus.INITIALIZING) {
                    ViewHelper.hide(splashGroup);
                    setupAdPanel();
                }

            }
        });
        // first holds the round results shown on the messages and table views, and second holds
        // the amount won. A zero win stops after the results, with no sound or toast. While a
        // CHALLENGE_COMPLETED toast is showing, the win toast is skipped so that it does not
        // replace it.
        gameViewModel.getWinAmounts().observe(this, data -> {
            if (data != null) {
                gameMessagesView.setRoundResults(data.first);
                tableView.setRoundResults(data.first);
                if (data.second == 0) return;
                SoundHelper.playWinSound(soundPoolManager, gameViewModel.isGameSoundEnabled());
                if (messenger.isShowing("CHALLENGE_COMPLETED")) return;
                messenger.showCustom(getString(R.string.txt_win_amount_wp,
                        ChallengeFormatter.formatCompact(data.second)), R.drawable.ic_game_round_won, null);
            }
        });
        // The timer sound plays at 5 seconds left with false and at 1 second with true, and at 0
        // all sound stops. Other values only update the panel.
        gameViewModel.getRoundTime().observe(this, time -> {
            if (time != null) {
                gamePanelView.setTime(time);
                if (time.timeLeft == 5)
                    SoundHelper.playTimerSound(soundPoolManager, gameViewModel.isGameSoundEnabled(), false);
                else if (time.timeLeft == 1)
                    SoundHelper.playTimerSound(soundPoolManager, gameViewModel.isGameSoundEnabled(), true);
                else if (time.timeLeft == 0) soundPoolManager.stopSound();
            }
        });
        gameViewModel.getTotalBetAmount().observe(this, bet -> gamePanelView
                .setCurrentBet(bet != null ? bet : 0d));
        gameViewModel.getWinAmount().observe(this, amount -> gamePanelView
                .setTotalWin(amount != null ? amount : 0d));
        gameViewModel.getRoundResults().observe(this, list -> {
            if (list != null) tableView.setRoundResultsHistory(list);
        });
        gameViewModel.getRoundWinners().observe(this, list -> {
            if (list != null) roundWinnersView.setRoundWinners(list);
        });
        // Each new URL list re-initializes the player with the current video sound and fit-width
        // settings.
        gameViewModel.getVideoUrls().observe(this, urls -> liveVideoView.initialize(videoListener, getLifecycle(), urls,
                gameViewModel.isVideoSoundEnabled(), gameViewModel.isFitWidthEnabled()));
        gameViewModel.getRestrictionMessage().observe(this, error -> {
            if (error != null) messenger.showText(ErrorMessages.getErrorMessage(this, error));
        });
        // Only a true value shows the restart prompt; false and null are ignored.
        gameViewModel.getDisconnectionNotices().observe(this, restart -> {
            if (restart != null && restart) messenger.showResId(R.string.prompt_restart_game_on_server_issue);
        });
        gameViewModel.getLogoutEvents().observe(this, signal -> {
            if (signal != null) signOut();
        });
        gameViewModel.getChatEntries().observe(this, chatMessages -> {
            if (chatMessages == null) return;
            chatView.setList(chatMessages);
        });
        gameViewModel.getChatEnabled().observe(this, connected -> {
            if (connected == null) return;
            chatView.setConnected(connected);
        });
        // Sends the stats as a local broadcast, wrapped with Parceler, so that receivers of this
        // action get fresh stats without going through the view model.
        gameViewModel.getRouletteStats().observe(this, stats -> {
            if (stats == null) return;

            Intent rouletteStatsIntent = new Intent("REFRESH_ROULETTE_STATS_ACTION");
            rouletteStatsIntent.putExtra("ARG_ROULETTE_STATS", Parcels.wrap(stats));
            getLocalBroadcastManager().sendBroadcast(rouletteStatsIntent);
        });
        gameViewModel.getBaccaratCards().observe(this, collection -> tableView.setBaccaratCardCollection(collection));
        // These seat and bet-call LiveData are observed whatever the game type, so the instanceof
        // checks route them only to the matching view. A null seat collection becomes an empty
        // list, which clears the seats.
        gameViewModel.getUnlimitedBlackjackSeats().observe(this, collection -> {
            if (tableView instanceof UnlimitedBlackjackTableView) {
                List<UnlimitedBlackjackSeatCollection.Seat> seats = collection != null
                        ? collection.getSeats() : new ArrayList<>();
                ((UnlimitedBlackjackTableView) tableView).setSeats(seats);
            }
        });
        gameViewModel.getUnlimitedBlackjackBetCalls().observe(this, data -> {
            if (tableView instanceof UnlimitedBlackjackTableView)
                ((UnlimitedBlackjackTableView) tableView).setBetCalls(data);
        });
        gameViewModel.getCasinoHoldEmSeats().observe(this, collection -> {
            if (tableView instanceof CasinoHoldEmTableView) {
                List<CasinoHoldEmSeatCollection.Seat> seats = collection != null
                        ? collection.getSeats() : new ArrayList<>();
                ((CasinoHoldEmTableView) tableView).setSeats(seats);
            }
        });
        gameViewModel.getCasinoHoldEmBetCalls().observe(this, data -> {
            if (tableView instanceof CasinoHoldEmTableView)
                ((CasinoHoldEmTableView) tableView).setBetCalls(data);
        });
        gameViewModel.getPlayerStatusEmojis().observe(this, playerStatuses ->
                socialPanelView.setPlayerStatusEmojis(playerStatuses));
        gameViewModel.getPlayerStatus().observe(this, index -> {
            if (index != null) socialPanelView.setSelectedPlayerStatus(index);
        });
        // Any emission, including null, opens the low-balance dialog.
        gameViewModel.getMinBetWarnings().observe(this, warning -> showLowBalanceDialog());

        // Premium players never get a banner, so the ad panel is released at once.
        if (gameViewModel.isPremium()) adPanelView.release();

        // The chat view is visible only when BoolDefaults.isDisabled() is true and the player is
        // not premium.
        ViewHelper.setVisibleOrHidden(chatView,
                BoolDefaults.isDisabled() && !gameViewModel.isPremium());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Cancels the timeout that onStop scheduled, then checks whether the session data was
        // dropped while the activity was stopped.
        gameViewModel.cancelTimeout();

        if (!gameViewModel.hasSessionData()) {
            Timber.i("Missing data due to session timeout. Restarting app session...");
            restartSession();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The pending flag records that both receivers are registered, so onPause unregisters them
        // only after a matching onResume.
        setPendingFlag(true);
        // The connectivity receiver is registered with the context, while the refresh receiver
        // uses the local broadcast manager; each one is unregistered through the same path in
        // onPause.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        getLocalBroadcastManager().registerReceiver(refreshReceiver, new IntentFilter("REFRESH_BALANCE_ACTION"));
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (getPendingFlag()) {
            setPendingFlag(false);
            getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected void onStop() {
        // Scheduled before super.onStop and cancelled in onStart, so the timeout only runs while
        // the activity is stopped.
        gameViewModel.scheduleTimeout();
        super.onStop();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Timber.d("Preference changed: %s", key);

        // Keys are resolved from string resources on each change. A change to the HD video setting
        // reloads the video, the sound setting toggles video sound on the running player, and fit
        // width is reapplied; any other key is only logged.
        String videoQualityKey = getString(R.string.pref_enable_hd_video);
        String soundKey = getString(R.string.pref_enable_sound);
        String fitWidthKey = getString(R.string.pref_enable_fit_width);
        if (videoQualityKey.equals(key)) gameViewModel.refreshVideo();
        else if (soundKey.equals(key)) liveVideoView
                .setSoundEnabled(gameViewModel.isVideoSoundEnabled());
        else if (fitWidthKey.equals(key)) applyLiveVideoFitWidth();
    }

    @Override
    public void onSeatSelected(int seatId) {
        // Passes the seat id to selectChip unchanged.
        gameViewModel.selectChip(seatId);
    }

    @Override
    public void onSwitched(boolean subscription) {
        // Guests get the upgrade dialog and stay at the table.
        if (gameViewModel.isGuest()) {
            showGuestUpgradeDialog();
            return;
        }

        // Passes the subscription flag and the same table and config JSON strings this activity
        // was started with, then finishes this activity.
        Intent postGameIntent = new Intent(this, StoreActivity.class);
        postGameIntent.putExtra(StoreActivity.selectSubscriptionsExtra, subscription);
        postGameIntent.putExtra(TABLE_EXTRA_KEY, getIntent().getStringExtra(TABLE_EXTRA_KEY));
        postGameIntent.putExtra(TABLE_CONFIG_EXTRA_KEY, getIntent().getStringExtra(TABLE_CONFIG_EXTRA_KEY));
        startActivity(postGameIntent);
        finish();
    }

    @Override
    public void onVisibilityChanged(boolean on) {
        // Passes the panel's visibility toggle straight to the table view.
        tableView.setTableVisibility(on);
    }

    @Override
    public void onActionSelected(BettingView.BetAction action) {
        gameViewModel.applyBetOperation(action);
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as connected. On loss the player sees a prompt and the game
            // is disconnected; when a connection exists, it is only logged.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                Timber.i("No network connection!");
                messenger.showResId(R.string.prompt_check_internet_connection);
                gameViewModel.disconnectGame();
            } else Timber.i("Network connection exists.");
        }
    };

    private PlayerListener videoListener = new PlayerListener() {
        @Override
        public void onError() {
            // On a playback error it tries the other video view and tells the player that
            // initialization failed.
            gameViewModel.switchVideoView();
            messenger.showResId(R.string.error_video_playback_initialization);
        }

        @Override
        public void onBuffering(boolean isLoading) {
            // Shows the loading-video text while buffering and hides the progress bar when
            // buffering ends.
            if (isLoading) progressBarView.showProgressText(getString(R.string.txt_loading_video));
            else progressBarView.hideProgress();
        }
    };

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.i("Received broadcast for action: %s", intent.getAction());
            gameViewModel.refreshState();
            gamePanelView.setChallengeStatus(gameViewModel.isChallengeActive());
        }
    };
}
