/*
 * Drives the lobby screen. attach opens a socket gateway whose listener feeds state changes and
 * typed messages into this view model, which publishes the player, balance, sorted active tables,
 * reward state and one-off events through LiveData. On each new transition to CONNECTED,
 * sendLobbyInit uses up the stored launch token; when no token is left it fetches launch info over
 * HTTP, stores it in the session and calls sendLobbyInit again, so fetching a token and sending
 * init alternate until a table collection arrives. An auth block, a server error or too many
 * connects ends the work through onCleared. Rewarded media is loaded separately over HTTP and
 * filtered by per-item limits.
 */
package co.prirotro.live.ui.lobby;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.prirotro.core.net.operator.OperatorApiFactory;
import co.prirotro.core.net.operator.OperatorResponse;
import co.prirotro.core.pojo.ActiveTable;
import co.prirotro.core.pojo.ClientOps;
import co.prirotro.core.pojo.Table;
import co.prirotro.core.pojo.TableCollection;
import co.prirotro.core.pojo.config.GameConfig;
import co.prirotro.core.pojo.config.TableConfig;
import co.prirotro.core.pojo.misc.RewardedMediaInfo;
import co.prirotro.core.pojo.misc.StoreInfo;
import co.prirotro.core.pojo.player.AuthSource;
import co.prirotro.core.pojo.player.Player;
import co.prirotro.core.pojo.player.PlayerHistory;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.managers.ConnectivityChecker;
import co.prirotro.live.ui.lobby.StatusLiveData.LoadStatus;
import co.prirotro.live.ui.timeout.TimeoutViewModel;

import app.stream.SocketGateway;
import app.stream.SocketGateway.GatewayListener;
import app.stream.SocketGateway.GatewayState;
import app.response.LaunchInfo;
import app.response.RewardedMediaBatch;
import app.table.messages.ErrorResponse;
import app.table.messages.LaunchTokenMessage;
import app.table.messages.TableCollectionMessage;
import app.table.messages.TableDealer;
import app.table.messages.TableIdMessage;
import app.table.messages.PlayerHistoryMessage;
import app.table.messages.TypedMessage;
import app.storage.InviteStore;
import app.storage.GameSettings;
import app.storage.UserStore;
import casino.logging.CrashReporter;
import app.game.ezugi.EzugiLobbyClient;
import app.threading.MainThreadExecutor;
import app.util.TableRules;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * View model for the lobby.
 */
public class LobbyViewModel extends TimeoutViewModel {
    private InviteStore inviteStore;
    private GameSettings gameSettings;
    private UserStore session;
    private CrashReporter crashReporter;
    private ConnectivityChecker connectivityChecker;

    /**
     * Stays null until the first LOBBY_INIT_RESPONSE. Until then, table opened and closed messages
     * and tab changes update nothing.
     */
    private TableCollection tableCollection;
    /**
     * Holds a value taken from allowedCodes, not the raw tab position. It is null until a tab is
     * chosen and is passed as-is to getActiveTablesSorted.
     */
    private Integer selectedTabIndex;
    private GameConfig gameConfig;
    private SocketGateway connection;
    /**
     * The last gateway state seen. A repeat of the same state is dropped, so only real transitions
     * into CONNECTED count as connect attempts.
     */
    private GatewayState connectionState = GatewayState.INITIALIZED;
    /**
     * Shared by requestRewardedMedia and requestTableData. requestTableData refuses to send while
     * this reports loading.
     */
    private final StatusLiveData rewardState = new StatusLiveData();
    private final MutableLiveData<Player> playerLiveData = new MutableLiveData<>();
    private final MutableLiveData<PlayerHistory[]> playerHistoryLiveData = new MutableLiveData<>();
    private final BalanceLiveData balanceLiveData = new BalanceLiveData();
    private final MutableLiveData<List<ActiveTable>> activeTablesLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessageLiveData = new ThrottledLiveData<>();
    private final MutableLiveData<Boolean> lobbyReadyLiveData = new ThrottledLiveData<>(7500L);
    private final MutableLiveData<Object> authBlockedEvent = new MutableLiveData<>();
    private final MutableLiveData<Long> retryDelayLiveData = new MutableLiveData<>();
    private final MutableLiveData<ClientOps> clientOpsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<RewardedMediaInfo>> rewardedMediaLiveData = new ThrottledLiveData<>();
    private final MutableLiveData<Table> selectedTableLiveData = new ThrottledLiveData<>();
    /**
     * Bound to the main looper and used only for the delayed launch-info retries. Calling
     * removeCallbacksAndMessages(null) cancels any retry that is waiting.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both values are read by the rewarded-media filter: a survey item passes only when
     * surveysEnabled is set, and a positive surveyRewardAmount replaces that item's amount.
     */
    private double surveyRewardAmount;
    private boolean surveysEnabled;

    /**
     * Takes the shared stores from the application instance. gameConfig is captured once here, so
     * settings changes made later are not seen by this view model.
     */
    public LobbyViewModel() {
        inviteStore = LiveDealerApplication.getInstance().getInviteStore();
        gameSettings = LiveDealerApplication.getInstance().getSettings();
        session = LiveDealerApplication.getInstance().getUserStore();
        crashReporter = LiveDealerApplication.getInstance().getCrashReporter();
        connectivityChecker = LiveDealerApplication.getInstance().getConnectivityChecker();

        gameConfig = gameSettings.getGameConfig();
    }

    /**
     * Both callbacks drop their input once the session is logged out or the model is cleared.
     * Events delivered after teardown therefore cannot change LiveData or trigger new requests.
     */
    private final GatewayListener connectionListener = new GatewayListener() {

        @Override
        public void onMessage(TypedMessage<?> message) {
            if (!session.isLoggedOut() && !isCleared()) {
                handleMessage(message);
            }
        }

        @Override
        public void onStateChanged(GatewayState state) {
            if (!session.isLoggedOut() && !isCleared()) {
                onConnectionStateChanged(state);
            }
        }
    };

    /**
     * Dispatches on the messageType string, and any type not listed is ignored. Each cast assumes
     * the payload class that matches its message type.
     */
    private void handleMessage(TypedMessage<?> typedMessage) {
        switch (typedMessage.messageType) {
            case "AUTH_BLOCKED":
                // The error code is posted before the teardown, so observers get both the message
                // and the auth-blocked event.
                errorMessageLiveData.setValue("UNSUPPORTED_REGION");
                handleAuthBlocked();
                break;
            case "MAINTENANCE_RESPONSE":
                showMaintenance();
                break;
            case "AUTH_FAILURE":
                // The token was cleared when the previous init was sent, so this retry normally
                // goes through fetchLaunchData to get a fresh token.
                sendLobbyInit();
                break;
            case "LOBBY_INIT_RESPONSE": {
                tableCollection = ((TableCollectionMessage) typedMessage.payload).tableCollection;
                // The collection is prepared with the premium flag and game config before any
                // sorted list is read from it.
                tableCollection.prepare(
                        session.getPremium(),
                        gameConfig
                );

                if (tableCollection.hasNoOpenTables()) {
                    Timber.e("No open tables!");
                }

                activeTablesLiveData.setValue(
                        tableCollection.getActiveTablesSorted(selectedTabIndex)
                );

                logLoadingTime("Lobby");
                break;
            }
            case "PLAYER_HISTORY_RESPONSE": {
                PlayerHistoryMessage playerHistoryMessage = (PlayerHistoryMessage) typedMessage.payload;
                playerHistoryLiveData.setValue(playerHistoryMessage.playerHistory);
                break;
            }
            case "LOBBY_TABLE_INITIAL_DATA_RESPONSE":
                Object payload = typedMessage.payload;
                // A null payload is reported through rewardState as GENERAL_FAILURE, and the
                // method returns before any table is published.
                if (payload == null) {
                    rewardState.setError(false, "GENERAL_FAILURE");
                    return;
                }

                Table table = (Table) payload;
                selectedTableLiveData.setValue(table);
                break;
            case "LOBBY_TABLE_OPENED_RESPONSE":
                // Open and closed updates apply only after a collection exists. Each one
                // republishes the full sorted list for the current tab.
                if (tableCollection != null) {
                    TableDealer dealer = ((TableDealer) typedMessage.payload);
                    tableCollection.openTable(
                            dealer.tableId, dealer.dealerName, dealer.dealerPictureUrl
                    );
                    activeTablesLiveData.setValue(
                            tableCollection.getActiveTablesSorted(selectedTabIndex)
                    );
                }

                break;
            case "LOBBY_TABLE_CLOSED_RESPONSE":
                if (tableCollection != null) {
                    tableCollection.closeTable(((TableIdMessage) typedMessage.payload).tableId);
                    activeTablesLiveData.setValue(
                            tableCollection.getActiveTablesSorted(selectedTabIndex)
                    );
                }

                break;
            case "ERROR_RESPONSE":
                ErrorResponse error = (ErrorResponse) typedMessage.payload;
                Timber.e(error.toString());
                break;
        }
    }

    private void onConnectionStateChanged(GatewayState state) {
        if (connectionState == state) {
            return;
        }

        connectionState = state;
        Timber.d(state.toString());
        switch (state) {
            // The message is logged only when no table list has arrived since attach and the
            // network is up. That separates a failed lobby init from simply being offline.
            case DISCONNECTED:
                if (activeTablesLiveData.getValue() == null && connectivityChecker.isNetworkAvailable()) {
                    Timber.tag("Lobby");
                    Timber.i("Lobby initialization failed!");
                }

                break;
            case CONNECTED:
                // Each new transition into CONNECTED counts as one attempt. After 5 attempts the
                // next one (count 6, the last that the client's 5 reconnects allow) goes to
                // maintenance instead of sending another init.
                int count = pendingRequests.incrementAndGet();
                if (count > 5) {
                    Timber.e("Max connections attempts!");
                    showMaintenance();
                    return;
                }

                sendLobbyInit();
                break;
        }
    }

    private void sendLobbyInit() {
        // Does nothing unless the gateway exists and reports connected.
        if (connection != null && connection.isConnected()) {
            // Read the launch token and clear it
            String launchToken = session.getLaunchToken();
            session.setLaunchToken(null);

            if (launchToken == null) {
                // On success, fetchLaunchData stores a new token and calls back into this method,
                // which then sends the init.
                fetchLaunchData();
            } else {
                connection.send(new TypedMessage<>(
                        "LOBBY_INIT_REQUEST",
                        new LaunchTokenMessage(launchToken)
                ));
            }
        }
    }

    private void showMaintenance() {
        // Tears down the gateway and pending retries first. A retry delay of 0 is then posted for
        // the UI to act on.
        onCleared();
        retryDelayLiveData.setValue(0L);
    }

    private void handleAuthBlocked() {
        // Clears the stored session before publishing the event, then stops the connection through
        // onCleared.
        session.clear();
        authBlockedEvent.setValue(new Object());
        onCleared();
    }

    private void fetchLaunchData() {
        // Cancels any retry that is already scheduled, so at most one delayed fetch is pending.
        mainHandler.removeCallbacksAndMessages(null);
        String accessToken = session.getAccessToken();

        OperatorApiFactory.operatorApi.getLaunchInfo("Bearer " + accessToken)
                .enqueue(new Callback<OperatorResponse<LaunchInfo>>() {

                    @Override
                    public void onFailure(
                            Call<OperatorResponse<LaunchInfo>> call,
                            Throwable throwable) {
                        // Network failures retry every 4000 ms for as long as the session is alive
                        // and the model is not cleared.
                        if (session.isLoggedOut() || isCleared()) {
                            return;
                        }

                        mainHandler.removeCallbacksAndMessages(null);
                        mainHandler.postDelayed(
                                () -> fetchLaunchData(),
                                4000L
                        );

                        Timber.e(throwable);
                    }

                    @Override
                    public void onResponse(
                            Call<OperatorResponse<LaunchInfo>> call,
                            Response<OperatorResponse<LaunchInfo>> httpResponse) {
                        if (session.isLoggedOut() || isCleared()) {
                            return;
                        }

                        OperatorResponse<LaunchInfo> response = httpResponse.body();
                        if (response != null) {
                            // A body with no data is treated as an auth block rather than a
                            // retryable error.
                            if (response.data == null) {
                                handleAuthBlocked();
                                return;
                            }

                            LaunchInfo launchInfo = response.data;
                            // Every launch field is written into the session before sendLobbyInit
                            // runs, because sendLobbyInit reads the launch token back from the
                            // session.
                            session.setLaunchToken(launchInfo.launchToken);
                            session.setPlayer(launchInfo.player);
                            session.setStoreInfo(launchInfo.storeInfo);
                            session.setPremium(launchInfo.premium);
                            session.setChatInfo(launchInfo.chatInfo);
                            session.setProxy(launchInfo.proxy);
                            session.setPlayerStatusEmojis(launchInfo.playerStatusEmojis);

                            playerLiveData.setValue(launchInfo.player);
                            clientOpsLiveData.setValue(launchInfo.clientOps);
                            updateBalance();
                            sendLobbyInit();
                            return;
                        }

                        // When the body is empty, the status code chooses the path. For example,
                        // 401 blocks auth, 503 goes to maintenance, and 404 schedules another
                        // fetch after 4000 ms and logs the code.
                        if (httpResponse.code() == 401) {
                            handleAuthBlocked();
                            analytics.logHttpError(
                                    httpResponse.code(),
                                    "Lobby"
                            );
                        } else if (httpResponse.code() >= 500) {
                            showMaintenance();
                        } else {
                            mainHandler.removeCallbacksAndMessages(null);
                            mainHandler.postDelayed(
                                    () -> fetchLaunchData(),
                                    4000L
                            );

                            analytics.logHttpError(
                                    httpResponse.code(),
                                    "Lobby"
                            );
                        }
                    }
                });
    }

    /**
     * Only the first call builds the gateway; later calls do nothing while a connection exists,
     * and all calls do nothing once cleared. LiveData is seeded from the session, so the UI shows
     * the cached player and balance before the server replies.
     */
    public void attach(Context context) {
        if (isCleared()) {
            return;
        }

        if (connection == null) {
            Player player = session.getPlayer();
            Timber.d("Initializing player: %d", player.id);
            playerLiveData.setValue(player);
            balanceLiveData.setValue(player.balance);
            // Resetting the table list to null lets the DISCONNECTED branch tell that the lobby
            // has not loaded yet.
            activeTablesLiveData.setValue(null);
            clientOpsLiveData.setValue(session.getClientOps());
            startTimer();

            connection = new SocketGateway(crashReporter);
            // When the proxy is in use, the access token is passed to the lobby client; otherwise
            // it gets null.
            connection.start(
                    new EzugiLobbyClient(
                            gameSettings.getProviderConfig(session.isProxy()),
                            session.isProxy() ? session.getAccessToken() : null
                    ),
                    new MainThreadExecutor()
            );

            // The listener is registered after start and is removed in onCleared.
            connection.addListener(connectionListener);
            attachContext(context);
        }
    }

    public LiveData<Double> getBalance() {
        return balanceLiveData;
    }

    public LiveData<ClientOps> getClientOps() {
        return clientOpsLiveData;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessageLiveData;
    }

    public String getFacebookPageUrl() {
        return gameConfig.social.facebookPageUrl;
    }

    public String getInstagramPageUrl() {
        return gameConfig.social.instagramPageUrl;
    }

    public LiveData<Object> getAuthBlockedEvent() {
        return authBlockedEvent;
    }

    public LiveData<Long> getRetryDelay() {
        return retryDelayLiveData;
    }

    /**
     * Returns a mini game whose type matches, or null when there is no list or no match.
     * Objects.equals makes a null type match an entry whose type is null.
     */
    public GameConfig.MiniGame findMiniGame(String type) {
        List<GameConfig.MiniGame> miniGames = gameConfig.miniGames;
        if (miniGames == null) {
            return null;
        }

        return miniGames.stream()
                .filter(miniGame -> Objects.equals(type, miniGame.type))
                .findAny()
                .orElse(null);
    }

    public LiveData<Boolean> getLobbyReady() {
        return lobbyReadyLiveData;
    }

    public LiveData<Player> getPlayer() {
        return playerLiveData;
    }

    /**
     * Returns null until a PLAYER_HISTORY_RESPONSE has arrived. The player is read from the
     * session, not from playerLiveData.
     */
    public Pair<Player, PlayerHistory[]> getPlayerAndHistory() {
        Player player = session.getPlayer();
        PlayerHistory[] playerHistory = playerHistoryLiveData.getValue();
        if (playerHistory == null) {
            return null;
        }

        return Pair.create(player, playerHistory);
    }

    public LiveData<LoadStatus> getStatus() {
        return rewardState;
    }

    public LiveData<List<RewardedMediaInfo>> getRewardedMedia() {
        return rewardedMediaLiveData;
    }

    public StoreInfo getStoreInfo() {
        return session.getStoreInfo();
    }

    public TableConfig getTableConfigFor(Table table) {
        // The numeric table id is turned into a string for the lookup, together with the table's
        // game type.
        return gameConfig.getTableConfig(
                String.valueOf(table.id),
                table.gameType
        );
    }

    public LiveData<Table> getSelectedTable() {
        return selectedTableLiveData;
    }

    public LiveData<List<ActiveTable>> getActiveTables() {
        return activeTablesLiveData;
    }

    /**
     * Reads the session directly, so it can differ from getBalance until updateBalance republishes
     * it.
     */
    public double getBalanceAmount() {
        return session.getPlayerBalance();
    }

    public long getPlayerId() {
        return session.getPlayer().id;
    }

    public boolean isInAppStoreReady() {
        return !isCleared() && gameSettings.isVideoEnabled();
    }

    public boolean isGuest() {
        return AuthSource.GUEST == session.getPlayer().source;
    }

    /**
     * The three review checks share the same gate: reviews must be enabled and applySessionConfig
     * must pass. Only this one passes true as the second argument.
     */
    public boolean shouldShowInAppReview() {
        if (!gameConfig.inAppReviews) {
            return false;
        }

        if (!gameSettings.applySessionConfig(
                gameConfig.inAppReviewsInterval,
                true,
                gameConfig.inAppReviewsInitialDelay,
                inviteStore.getInviteId())) {
            return false;
        }

        return gameConfig.inAppReviewsButton;
    }

    public boolean shouldShowInAppReviewFallback() {
        if (!gameConfig.inAppReviews) {
            return false;
        }

        if (!gameSettings.applySessionConfig(
                gameConfig.inAppReviewsInterval,
                false,
                gameConfig.inAppReviewsInitialDelay,
                inviteStore.getInviteId())) {
            return false;
        }

        // The fallback is shown only when inAppReviewsGoogleApi is off and no invite flag is
        // stored.
        return !gameConfig.inAppReviewsGoogleApi && inviteStore.getInviteFlag() == null;
    }

    public boolean shouldShowGoogleReview() {
        if (!gameConfig.inAppReviews) {
            return false;
        }

        if (!gameSettings.applySessionConfig(
                gameConfig.inAppReviewsInterval,
                false,
                gameConfig.inAppReviewsInitialDelay,
                inviteStore.getInviteId())) {
            return false;
        }

        return gameConfig.inAppReviewsGoogleApi;
    }

    public boolean hasSlotMachine() {
        List<GameConfig.MiniGame> miniGames = gameConfig.miniGames;
        if (miniGames == null) {
            return false;
        }

        // True when any configured mini game has exactly this type string.
        return miniGames.stream().anyMatch(miniGame ->
                "slotmachinescript".equals(miniGame.type)
        );
    }

    private void attachContext(Context context) {
    }

    @Override
    protected void onCleared() {
        // Also called directly by showMaintenance and handleAuthBlocked. Because connection is set
        // to null, a second call skips the gateway teardown and still cancels the handler.
        super.onCleared();
        mainHandler.removeCallbacksAndMessages(null);

        if (connection != null) {
            connection.removeListener(connectionListener);
            connection.stop();
            connection = null;
        }
    }

    public boolean isTabletLayout() {
        return TableRules.isPositive(session.getPremium());
    }

    public void stop() {
        // Stops the gateway but keeps the reference and listener, so a later attach will not
        // create a new connection.
        if (connection != null) {
            connection.stop();
        }

        analytics.trackDisconnect("Lobby");
    }

    public void selectLobbyTab(int position) {
        // The position indexes allowedCodes, and the stored value is the code at that position;
        // for example, position 1 stores allowedCodes.get(1). Out-of-range positions are logged
        // and ignored.
        if (position < 0 || position >= OperatorApiFactory.allowedCodes.size()) {
            Timber.e("Invalid lobby tab position: %d", position);
            return;
        }

        selectedTabIndex = OperatorApiFactory.allowedCodes.get(position);
        // If the collection has not loaded yet, the choice is kept and applied when the init
        // response sorts the tables.
        if (tableCollection == null) {
            return;
        }

        activeTablesLiveData.setValue(
                tableCollection.getActiveTablesSorted(selectedTabIndex)
        );
    }

    public void requestTableData(Table table) {
        if (connection == null) {
            return;
        }

        // A request is dropped while an earlier table-data or rewarded-media load is still marked
        // as loading.
        LoadStatus state = rewardState.getValue();
        if (state.loading) {
            return;
        }

        rewardState.setLoading(true);
        connection.send(new TypedMessage<>(
                "LOBBY_TABLE_INITIAL_DATA_REQUEST",
                table
        ));
    }

    public void updateBalance() {
        balanceLiveData.setValue(session.getPlayerBalance());
    }

    public void requestRewardedMedia() {
        String accessToken = session.getAccessToken();
        // Without an access token nothing is requested and rewardState is left untouched.
        if (accessToken == null) {
            return;
        }

        rewardState.setLoading(true);
        OperatorApiFactory.operatorApi.getRewardedMediaInfo("Bearer " + accessToken,
                        new Object())
                .enqueue(new Callback<OperatorResponse<RewardedMediaBatch>>() {

                    @Override
                    public void onFailure(
                            Call<OperatorResponse<RewardedMediaBatch>> call,
                            Throwable throwable) {
                        if (session.isLoggedOut() || isCleared()) {
                            return;
                        }
                        Timber.e(throwable);
                        rewardState.setError(false, "GENERAL_FAILURE");
                    }

                    @Override
                    public void onResponse(
                            Call<OperatorResponse<RewardedMediaBatch>> call,
                            Response<OperatorResponse<RewardedMediaBatch>> httpResponse) {
                        if (session.isLoggedOut() || isCleared()) {
                            return;
                        }

                        OperatorResponse<RewardedMediaBatch> response = httpResponse.body();
                        // A non-2xx status or an empty body is reported as GENERAL_FAILURE, and
                        // the status code is logged.
                        if (!httpResponse.isSuccessful() || response == null) {
                            rewardState.setError(false, "GENERAL_FAILURE");
                            analytics.logHttpError(
                                    httpResponse.code(),
                                    "Lobby"
                            );
                            return;
                        }

                        // A server error name or missing data is reported with that error name.
                        // The name can be null when only the data is absent.
                        if (response.errorName != null || response.data == null) {
                            Timber.d(response.getErrorDescription());
                            rewardState.setError(false, response.errorName);
                            return;
                        }

                        List<RewardedMediaInfo> mediaInfo = new ArrayList<>();
                        RewardedMediaBatch payload = response.data;
                        // info and count are parallel arrays read at the same index. The item's
                        // own limit overrides countMaxLimit. For example, with no item limit and
                        // countMaxLimit 3, a count of 2 keeps the item and a count of 3 drops it.
                        for (int i = 0; i < payload.info.length; i++) {
                            RewardedMediaInfo item = payload.info[i];
                            int count = payload.count[i];
                            int limit = (item).limit != null
                                    ? (item).limit
                                    : payload.countMaxLimit;
                            if (!"SURVEY".equals((item).type) || surveysEnabled) {
                                if (count < limit) {
                                    if ("SURVEY".equals(item.type) && surveyRewardAmount > 0) {
                                        mediaInfo.add(item.replaceAmount(surveyRewardAmount));
                                    } else {
                                        mediaInfo.add(item);
                                    }
                                }
                            }
                        }

                        // Also reached when every remaining item was a survey and surveys are
                        // disabled, not only when the limits are used up.
                        if (mediaInfo.isEmpty()) {
                            rewardState.setError(false, "REWARD_LIMIT_REACHED");
                            return;
                        }

                        // The filtered list is published before loading is cleared, so observers
                        // see the data as the load ends.
                        rewardedMediaLiveData.setValue(mediaInfo);
                        rewardState.setLoading(false);
                    }
                });
    }

    public void setSoundEnabled(boolean enabled) {
        inviteStore.setInviteOpen(enabled);
        gameSettings.reset();
    }
}
