/*
 * Drives a live-dealer table screen: it opens a socket gateway to the game server, a video stream
 * fetcher and, when allowed, a chat connection, and turns their events into LiveData that the UI
 * observes. Socket messages go through handleGameMessage, which holds most table events back by
 * the stream's videoDelay so they match the picture. Status changes all pass through
 * setTableStatus, which resets per-round state and sends the player's bets at NO_MORE_BETS. Bets
 * live in a ConsumableBetCollection edited by placeBets and applyBetOperation, and the previous
 * round's bets are kept in roundBets for rebet and double-up. enterTable must run first, because
 * it sets the table, bet collections, chip and connections that the other methods read.
 */
package co.prirotro.live.ui.lobby;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import co.prirotro.core.chat.ChatManager;
import co.prirotro.core.net.operator.OperatorApiFactory;
import co.prirotro.core.net.operator.OperatorResponse;
import co.prirotro.core.pojo.BaccaratCardCollection;
import co.prirotro.core.pojo.RoundResult;
import co.prirotro.core.pojo.RoundTime;
import co.prirotro.core.pojo.RoundWinner;
import co.prirotro.core.pojo.Table;
import co.prirotro.core.pojo.TableLimits;
import co.prirotro.core.pojo.TableStatus;
import co.prirotro.core.pojo.UnlimitedBlackjackSeatCollection;
import co.prirotro.core.pojo.bet.Bet;
import co.prirotro.core.pojo.bet.BetCollection;
import co.prirotro.core.pojo.bet.BetRejection;
import co.prirotro.core.pojo.bet.BetVariation;
import co.prirotro.core.pojo.bet.Chip;
import co.prirotro.core.pojo.bet.ConsumableBetCollection;
import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmBetTypes;
import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmBetVariations;
import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmSeatCollection;
import co.prirotro.core.pojo.bet.roulette.RouletteStats;
import co.prirotro.core.pojo.bet.ubj.UnlimitedBlackjackBetTypes;
import co.prirotro.core.pojo.bet.ubj.UnlimitedBlackjackBetVariations;
import co.prirotro.core.pojo.chat.ChatEntry;
import co.prirotro.core.pojo.chat.ChatInfo;
import co.prirotro.core.pojo.config.GameConfig;
import co.prirotro.core.pojo.config.TableConfig;
import co.prirotro.core.pojo.player.Player;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.managers.ConnectivityChecker;
import co.prirotro.live.ui.store.livedata.FallbackLiveData;
import co.prirotro.live.ui.timeout.TimeoutViewModel;
import co.prirotro.live.monetization.AdsHelper;
import co.prirotro.live.videolibrary.feed.StreamSelector;

import casino.logging.CrashReporter;
import app.stream.SocketGateway;
import app.stream.VideoUrlFetcher;
import app.game.ezugi.EzugiGameClient;
import app.table.messages.BaccaratHandCardResult;
import app.table.messages.BaccaratHandResult;
import app.table.messages.BalanceUpdate;
import app.table.messages.CasinoHoldEmBetCall;
import app.table.messages.CasinoHoldEmBetCallList;
import app.table.messages.CasinoHoldEmBetCallRef;
import app.table.messages.ErrorResponse;
import app.table.messages.PlayerHandCardsMessage;
import app.table.messages.RoundBetsMessage;
import app.table.messages.RoundHistory;
import app.table.messages.SeatCardDeal;
import app.table.messages.SeatCardMessage;
import app.table.messages.SeatHandValue;
import app.table.messages.SeatIdMessage;
import app.table.messages.TableLimitRef;
import app.table.messages.TableState;
import app.table.messages.TableStatusMessage;
import app.table.messages.TypedMessage;
import app.table.messages.UnlimitedBlackjackBetCall;
import app.table.messages.UnlimitedBlackjackBetCallList;
import app.table.messages.UnlimitedBlackjackBetCallRef;
import app.request.IdRequest;
import app.request.TableStatusRequest;
import app.response.PlayerList;
import app.response.PlayerSnapshot;
import app.response.StreamConfig;
import app.storage.BetContext;
import app.storage.GameSettings;
import app.storage.InviteStore;
import app.storage.UserStore;
import app.threading.MainThreadExecutor;
import app.threading.RoundTimer;
import app.ui.listeners.BettingView;
import app.util.ChallengeFormatter;
import app.util.BetUtils;
import app.util.BoolDefaults;
import app.util.StringUtils;
import app.util.TableRules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class GameViewModel extends TimeoutViewModel {

    /**
     * Holds every update that is delayed by videoDelay. Status changes that reset the table call
     * removeCallbacksAndMessages(null) on it so queued cards or results from an old round cannot
     * land afterwards. A no-argument Handler binds to the looper of the thread that creates this
     * object.
     */
    private final Handler handler2 = new Handler();
    /* Repository and utilities */
    private InviteStore inviteStore = LiveDealerApplication.getInstance().getInviteStore();
    private GameSettings config = LiveDealerApplication.getInstance().getSettings();
    private BetContext betContext = LiveDealerApplication.getInstance().getPreferencesFlags();
    private UserStore playerSession = LiveDealerApplication.getInstance().getUserStore();
    private ConnectivityChecker connectivityChecker = LiveDealerApplication.getInstance().getConnectivityChecker();
    private CrashReporter crashReporter = LiveDealerApplication.getInstance().getCrashReporter();
    /* UI configuration and data */
    private TableConfig tableConfig;
    /**
     * Set once by enterTable and never cleared; a non-null value is what makes later enterTable
     * calls only re-emit the video.
     */
    private Table table;
    /**
     * Bets being built for the current round; consumeBets hands them to PLACE_BETS_REQUEST at
     * NO_MORE_BETS.
     */
    private ConsumableBetCollection bets;
    /**
     * Copy of the bets from the last round start, taken in setTableStatus before bets is reset;
     * REBET and DOUBLE_UP read it.
     */
    private BetCollection roundBets;
    /**
     * Chip whose chipValue placeBets uses as the base stake; enterTable sets it to the first table
     * chip, so placeBets needs enterTable to have run.
     */
    private Chip selectedChip;
    /* App state */
    private long roundId;
    /**
     * Set on the first ROUND_STARTED and never cleared here, so bets are only sent at NO_MORE_BETS
     * once a round start has been seen.
     */
    private boolean roundStarted;
    private RoundTimer roundTimer;
    /* Connections */
    private SocketGateway gameConnection;
    private VideoUrlFetcher videoConnection;
    private ChatManager chatManager;
    /**
     * Last gateway state handled; handleConnectionState ignores a repeat of it, so CONNECTED work
     * runs once per transition.
     */
    private SocketGateway.GatewayState connectionState = SocketGateway.GatewayState.INITIALIZED;
    private final MutableLiveData<Player> playerData = new MutableLiveData<>();
    private final ListLiveData<Player> players = new ListLiveData<>();
    private final BalanceLiveData balance = new BalanceLiveData();
    private final BalanceLiveData winAmount = new BalanceLiveData();
    /**
     * Every publish, even of null, logs the bet history and recomputes canRebet and canUndo from
     * bets and roundBets, so callers only need to set this after changing bets.
     */
    private final MutableLiveData<List<Bet>> betsData = new MutableLiveData<List<Bet>>() {
        @Override
        public void setValue(List<Bet> value) {
            super.setValue(value);
            Timber.i("Bets: %s", TextUtils.join(", ", bets.getHistoryCopy()));
            updateRebetAvailability();
            updateBetActionState();
        }
    };
    /**
     * Ignores the published list and reads bets.getTotalAmount(), so a setValue(null) after
     * bets.reset() still yields the real total.
     */
    private final LiveData<Double> totalBetAmount =
            Transformations.map(betsData, new androidx.arch.core.util.Function<List<Bet>, Double>() {
                @Override
                public Double apply(List<Bet> __) {
                    return bets.getTotalAmount();
                }
            });
    private final MutableLiveData<Chip[]> chips = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canRebet = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canUndo = new MutableLiveData<>();
    private final MutableLiveData<TableStatus> tableStatus = new MutableLiveData<>();
    private final MutableLiveData<RoundTime> roundTime = new MutableLiveData<>();
    private final ListLiveData<RoundResult> roundResults = new ListLiveData<>();
    private final ThrottledLiveData<List<RoundWinner>> roundWinners = new ThrottledLiveData<>();
    /**
     * Declared as MutableLiveData but built as ThrottledLiveData, like the other fields created
     * with that type.
     */
    private final MutableLiveData<BetRejection> betRejection = new ThrottledLiveData<>();
    private final ThrottledLiveData<Pair<RoundResult, Double>> lastRoundResult =
            new ThrottledLiveData<>();
    /* Video data */
    private final FeedLiveData videoUrls = new FeedLiveData() {
        @Override
        protected void dispatch(Observer<? super String[]> observer, String[] item) {
            super.dispatch(observer, StreamSelector.select(item, betContext.isHdVideoEnabled()
                    && TableRules.isPositive(playerSession.getPremium())
                    || tableConfig.hdVideoPriority));
        }
    };
    private final MutableLiveData<String> restrictionMessage = new ThrottledLiveData<>();
    private final MutableLiveData<Boolean> disconnectionNotice = new ThrottledLiveData<>(7500L);
    private final MutableLiveData<Object> logoutSignal = new MutableLiveData<>();
    private final ListLiveData<ChatEntry> chatEntries = new ListLiveData<>();
    private final MutableLiveData<Boolean> chatEnabled = new MutableLiveData<>();
    private final MutableLiveData<RouletteStats> rouletteStats = new MutableLiveData<>();
    private final FallbackLiveData<BaccaratCardCollection> baccaratCards = new FallbackLiveData<>();
    private final FallbackLiveData<UnlimitedBlackjackSeatCollection> unlimitedBlackjackSeats =
            new FallbackLiveData<>();
    private final FallbackLiveData<Pair<String, List<UnlimitedBlackjackSeatCollection.Seat.BetCallDecision>>>
            unlimitedBlackjackBetCalls = new FallbackLiveData<>();
    private final FallbackLiveData<CasinoHoldEmSeatCollection> casinoHoldEmSeats =
            new FallbackLiveData<>();
    private final FallbackLiveData<List<CasinoHoldEmSeatCollection.Seat.BetCallDecision>>
            casinoHoldEmBetCalls = new FallbackLiveData<>();
    private final MutableLiveData<int[]> playerSeats = new MutableLiveData<>();
    private final MutableLiveData<Integer> playerStatus = new MutableLiveData<>();
    private final MutableLiveData<Object> minBetWarning = new ThrottledLiveData<>(10_000L);
    /**
     * Both callbacks are dropped once the user is logged out or this model is cleared, so late
     * socket events cannot touch torn-down state.
     */
    private final SocketGateway.GatewayListener gameListener = new SocketGateway.GatewayListener() {
        @Override
        public void onMessage(TypedMessage<?> typedMessage) {
            if (GameViewModel.this.playerSession.isLoggedOut() || GameViewModel.this.isCleared()) {
                return;
            }
            GameViewModel.this.handleGameMessage(typedMessage);
        }

        @Override
        public void onStateChanged(SocketGateway.GatewayState state) {
            if (GameViewModel.this.playerSession.isLoggedOut() || GameViewModel.this.isCleared()) {
                return;
            }
            GameViewModel.this.handleConnectionState(state);
        }
    };
    /**
     * Milliseconds that the stream trails the table, taken from VIDEO_RESPONSE; it stays 0,
     * meaning no delay, until that message arrives.
     */
    private long videoDelay;
    /**
     * Wraps a successful stream reply in a VIDEO_RESPONSE message so it goes through the same
     * handleGameMessage switch as socket traffic.
     */
    private final VideoUrlFetcher.VideoListener videoListener = new VideoUrlFetcher.VideoListener() {
        @Override
        public void onSuccess(StreamConfig item) {
            if (GameViewModel.this.playerSession.isLoggedOut() || GameViewModel.this.isCleared()) {
                return;
            }
            GameViewModel.this.handleGameMessage(
                    new TypedMessage<>("VIDEO_RESPONSE", item));
        }

        @Override
        public void onError() {
        }
    };
    /**
     * Read once when the object is built; getRouletteAdvancedBetRequirements reads the config
     * again on each call instead.
     */
    private final GameConfig gameConfig = config.getGameConfig();

    /**
     * Keeps a winner if it is not flagged unknownOperator, or if its nickname belongs to a player
     * now at the table. With players A and B, the winners X (flagged), A (flagged) and C
     * (unflagged) become A and C. With no player list yet, only unflagged winners remain.
     */
    private List<RoundWinner> filterVisibleWinners(List<RoundWinner> winners) {
        List<Player> players = this.players.getValue();
        List<String> playerNames = players != null
                ? players.stream().map(player -> ((Player) player).nickname)
                .collect(Collectors.toList())
                : new ArrayList<>();
        return winners.stream().filter(winner -> !((RoundWinner) winner).unknownOperator
                || playerNames.contains(((RoundWinner) winner).nickname))
                .collect(Collectors.toList());
    }

    /**
     * Clears the session, signals observers to leave, then tears down all connections through
     * onCleared.
     */
    private void forceLogout() {
        playerSession.clear();
        logoutSignal.setValue(new Object());
        onCleared();
    }

    /**
     * Asks the operator API for the player's current balance and, on a body with data, stores it
     * and republishes it. The method returns without a request when there is no access token or no
     * player yet; failures are only logged.
     */
    private void refreshBalanceFromServer() {
        String token = playerSession.getAccessToken();
        if (token == null) {
            return;
        }

        Player player = playerData.getValue();
        if (player == null) {
            return;
        }

        IdRequest request = new IdRequest(player.id);
        Callback<OperatorResponse<PlayerSnapshot>> callback = new Callback<OperatorResponse<PlayerSnapshot>>() {
            @Override
            public void onFailure(Call<OperatorResponse<PlayerSnapshot>> call, Throwable t) {
                if (GameViewModel.this.playerSession.isLoggedOut() || GameViewModel.this.isCleared()) {
                    return;
                }
                Timber.i(t);
            }

            @Override
            public void onResponse(Call<OperatorResponse<PlayerSnapshot>> call, Response<OperatorResponse<PlayerSnapshot>> response) {
                if (GameViewModel.this.playerSession.isLoggedOut() || GameViewModel.this.isCleared()) {
                    return;
                }
                OperatorResponse<PlayerSnapshot> body = response.body();
                if (body != null && body.data != null) {
                    Timber.i("Balance update: %f", body.data.player.balance);
                    GameViewModel.this.playerSession.setPlayerBalance(body.data.player.balance);
                    GameViewModel.this.publishBalance();
                }
            }
        };
        OperatorApiFactory.operatorApi.fetchPlayerInfo("Bearer " + token, request).enqueue(callback);
    }

    /**
     * Registers the player at the table over HTTP, sending the table id and the current
     * playerStatus, which may be null. A 401 with no body logs the user out, any other empty body
     * fails the table, an errorName is only logged, and otherwise the returned player list
     * replaces players.
     */
    private void subscribeToTable() {
        String token = playerSession.getAccessToken();
        TableStatusRequest request = new TableStatusRequest(String.valueOf(table.id),
                playerStatus.getValue());
        Callback<OperatorResponse<PlayerList>> callback = new Callback<OperatorResponse<PlayerList>>() {
            @Override
            public void onFailure(Call<OperatorResponse<PlayerList>> call, Throwable t) {
                Timber.i(t);
            }

            @Override
            public void onResponse(Call<OperatorResponse<PlayerList>> call, Response<OperatorResponse<PlayerList>> response) {
                if (GameViewModel.this.playerSession.isLoggedOut() || GameViewModel.this.isCleared()) {
                    return;
                }
                OperatorResponse<PlayerList> body = response.body();
                if (body == null) {
                    if (response.code() == 401) {
                        forceLogout();
                    } else {
                        Timber.e("Table %d subscription HTTP error %d", table.id, response.code());
                        setTableStatus(TableStatus.TABLE_FAILURE);
                    }
                } else if (body.errorName != null) {
                    Timber.i(body.errorName);
                } else {
                    PlayerList data = Objects.requireNonNull(body.data);
                    GameViewModel.this.players.setItems(data.players);
                }
            }
        };
        OperatorApiFactory.operatorApi.subscribeTable("Bearer " + token, request).enqueue(callback);
    }

    /**
     * Exposed as getBetActionsEnabled. True only while betting is open and there is either a bet
     * this round or one from the last round.
     */
    private void updateBetActionState() {
        boolean betActionEnabled = TableStatus.ROUND_STARTED == tableStatus.getValue()
                && (roundBets.getTotalAmount() > 0.0 || bets.getTotalAmount() > 0.0);
        canUndo.setValue(betActionEnabled);
    }

    /**
     * Rebet needs an open round and a non-zero previous-round total to copy from.
     */
    private void updateRebetAvailability() {
        boolean enabled = TableStatus.ROUND_STARTED == tableStatus.getValue()
                && roundBets.getTotalAmount() > 0.0;
        canRebet.setValue(enabled);
    }

    /**
     * Routes each socket message by its type string. Card, result and bet-call events are posted
     * videoDelay milliseconds later so they appear with the matching video frame. Confirmations,
     * errors and balance updates take effect at once. Types not listed fall through and are
     * ignored.
     */
    private void handleGameMessage(TypedMessage<?> message) {
        switch (message.messageType) {
            case "TABLE_STATUS_RESPONSE": {
                TableStatusMessage msg = (TableStatusMessage) message.payload;
                TableStatus newStatus = msg.tableStatus;
                if (newStatus == TableStatus.ROUND_STARTED) {
                    // The stream lags behind the table, so the countdown is shortened by the video delay
                    int timeLeft = (int) (msg.timeRemaining - videoDelay / 1000L);
                    Timber.d("Patching time remaining from %d to %d", msg.timeRemaining, timeLeft);
                    if (timeLeft <= 0) {
                        break;
                    }
                    handler2.postDelayed(() -> {
                        setTableStatus(msg.tableStatus);
                        if (roundTimer != null) {
                            roundTimer.start(timeLeft);
                        }
                    }, videoDelay);
                    roundId = msg.roundId;
                    // The min-bet warning is checked at once against the stored balance, not after
                    // the delay.
                    if (playerSession.getPlayerBalance() < table.tableLimits.minBet) {
                        minBetWarning.setValue(new Object());
                    }
                } else {
                    // Other statuses apply at once, and stopping the timer publishes the RoundTime
                    // it returns.
                    setTableStatus(newStatus);
                    if (roundTimer != null) {
                        roundTime.setValue(roundTimer.stop());
                    }
                }
                break;
            }
            case "TABLE_RESULTS_RESPONSE":
                // Results are applied after the video delay: the win is added to the session total
                // and to winAmount, the last result with its win is published, and a win above
                // zero clears the stored session. The result list, visible winners and roulette
                // stats are then replaced.
                handler2.postDelayed(() -> {
                    RoundHistory history = (RoundHistory) message.payload;
                    playerSession.addTotalWin(history.winAmount);
                    winAmount.addAmount(history.winAmount);
                    lastRoundResult.setValue(Pair.create(history.getLast(), history.winAmount));
                    if (history.winAmount > 0.0) {
                        config.clearSession();
                    }
                    roundResults.setItems(history.roundResults);
                    roundWinners.setValue(filterVisibleWinners(history.roundWinners));
                    rouletteStats.setValue(history.rouletteStats);
                    analytics.trackChipsEarned(history.winAmount);
                }, videoDelay);
                break;
            case "GAME_INIT_RESPONSE": {
                TableState state = (TableState) message.payload;
                roundResults.setItems(state.roundResults);
                // Rebuilds bets from what the server already holds for this player, choosing a
                // chip for each amount. consumeBets is then called on them, the same call that
                // supplies the bets sent at NO_MORE_BETS.
                bets.reset();
                if (!state.bets.isEmpty()) {
                    for (Bet b : state.bets) {
                        bets.addBet(
                                new Bet(b.betVariation, b.amount, BetUtils.chipForAmount(table, b.amount), b.group));
                    }
                    bets.consumeBets();
                }
                betsData.setValue(bets.getBets());
                logLoadingTime("Game");
                rouletteStats.setValue(state.rouletteStats);
                baccaratCards.setValue(state.baccaratCardCollection);
                unlimitedBlackjackSeats.setValue(state.unlimitedBlackjackSeatCollection);
                casinoHoldEmSeats.setValue(state.casinoHoldEmSeatCollection);
                // INITIALIZED also clears any delayed posts queued before the init reply.
                setTableStatus(TableStatus.INITIALIZED);
                break;
            }
            case "CURRENT_BALANCE_RESPONSE": {
                BalanceUpdate balanceUpdate = (BalanceUpdate) message.payload;
                // While autoPlay is set, the pushed balance is trusted. Otherwise the balance is
                // fetched over HTTP, and publishBalance first shows the stored value, then again
                // when the reply lands.
                if (config.isAutoPlay()) {
                    playerSession.setPlayerBalance(balanceUpdate.balance);
                } else {
                    refreshBalanceFromServer();
                }
                publishBalance();
                break;
            }
            case "BACCARAT_CARD_RESPONSE":
                handler2.postDelayed(() -> {
                    BaccaratHandCardResult handCard =
                            (BaccaratHandCardResult) message.payload;
                    BaccaratCardCollection previousCards = baccaratCards.getValue();
                    // The first card of a hand starts a new collection; later cards go through
                    // replace on the previous one.
                    BaccaratCardCollection cards = previousCards == null
                            ? BaccaratCardCollection.from(handCard) : previousCards.replace(handCard);
                    baccaratCards.setValue(cards);
                }, videoDelay);
                break;
            case "BACCARAT_CANCEL_LAST_CARD_RESPONSE":
                handler2.postDelayed(() -> {
                    BaccaratHandResult handResult = (BaccaratHandResult) message.payload;
                    BaccaratCardCollection previousCards = baccaratCards.getValue();
                    // A cancel with no cards shown has nothing to undo.
                    if (previousCards == null) {
                        return;
                    }
                    BaccaratCardCollection cards = previousCards.cancelLast(handResult);
                    baccaratCards.setValue(cards);
                }, videoDelay);
                break;
            case "UNLIMITED_BLACKJACK_CARD_RESPONSE":
                handler2.postDelayed(() -> {
                    SeatCardDeal cardDeal = (SeatCardDeal) message.payload;
                    // getValueOrDefault supplies an empty collection after a reset set the value
                    // to null; the collection is changed in place and set again so observers are
                    // notified.
                    UnlimitedBlackjackSeatCollection seatCards = unlimitedBlackjackSeats.getValueOrDefault(new UnlimitedBlackjackSeatCollection());
                    seatCards.addCard(cardDeal.seatId, cardDeal.gameCard, cardDeal.handValue, cardDeal.extra);
                    unlimitedBlackjackSeats.setValue(seatCards);
                }, videoDelay);
                break;
            case "UNLIMITED_BLACKJACK_CANCEL_LAST_CARD_RESPONSE":
                handler2.postDelayed(() -> {
                    SeatHandValue handValue = (SeatHandValue) message.payload;
                    UnlimitedBlackjackSeatCollection seatCards = unlimitedBlackjackSeats.getValueOrDefault(new UnlimitedBlackjackSeatCollection());
                    seatCards.cancelLastCard(handValue.seatId, handValue.handValue);
                    unlimitedBlackjackSeats.setValue(seatCards);
                }, videoDelay);
                break;
            case "UNLIMITED_BLACKJACK_BET_CALLS_RESPONSE": {
                UnlimitedBlackjackBetCallList betCallList =
                        (UnlimitedBlackjackBetCallList) message.payload;
                // Same patch as for ROUND_STARTED: the decision time is cut by the whole seconds
                // of video delay, and the offer is dropped if no time remains.
                int timeRemaining = (int) (betCallList.timeRemaining - videoDelay / 1000L);
                Timber.d("Patching time remaining from %d to %d", betCallList.timeRemaining, timeRemaining);
                if (timeRemaining <= 0) {
                    break;
                }
                handler2.postDelayed(() -> {
                    if (roundTimer != null) {
                        roundTimer.start(timeRemaining);
                    }
                    // Published as a pair of seat id and allowed decisions;
                    // placeUnlimitedBlackjackBetCall reads the seat id from it.
                    unlimitedBlackjackBetCalls.setValue(Pair.create(betCallList.seatId, betCallList.betCallDecisions));
                }, videoDelay);
                break;
            }
            case "UNLIMITED_BLACKJACK_BET_CALL_CONFIRMATION_RESPONSE": {
                UnlimitedBlackjackBetCall unlimitedBlackjackBetCall =
                        (UnlimitedBlackjackBetCall) message.payload;
                UnlimitedBlackjackSeatCollection seatCards = unlimitedBlackjackSeats.getValueOrDefault(new UnlimitedBlackjackSeatCollection());
                seatCards.setBetCallDecision(unlimitedBlackjackBetCall.seatId, unlimitedBlackjackBetCall.betCallDecision);
                unlimitedBlackjackSeats.setValue(seatCards);
                // Clearing the pending offer makes any later placeUnlimitedBlackjackBetCall return
                // without sending.
                unlimitedBlackjackBetCalls.setValue(null);
                if (roundTimer != null) {
                    roundTime.setValue(roundTimer.stop());
                }
                break;
            }
            case "CASINO_HOLD_EM_CARD_RESPONSE":
                handler2.postDelayed(() -> {
                    SeatCardMessage cardMessage = (SeatCardMessage) message.payload;
                    CasinoHoldEmSeatCollection seatCards = casinoHoldEmSeats.getValueOrDefault(new CasinoHoldEmSeatCollection());
                    seatCards.addCard(cardMessage.seatId, cardMessage.gameCard);
                    casinoHoldEmSeats.setValue(seatCards);
                }, videoDelay);
                break;
            case "CASINO_HOLD_EM_CANCEL_LAST_CARD_RESPONSE":
                handler2.postDelayed(() -> {
                    SeatIdMessage seatIdMessage = (SeatIdMessage) message.payload;
                    CasinoHoldEmSeatCollection seatCards = casinoHoldEmSeats.getValueOrDefault(new CasinoHoldEmSeatCollection());
                    seatCards.cancelLastCard(seatIdMessage.seatId);
                    casinoHoldEmSeats.setValue(seatCards);
                }, videoDelay);
                break;
            case "CASINO_HOLD_EM_FIRST_HANDS_RESPONSE":
                handler2.postDelayed(() -> {
                    PlayerHandCardsMessage handCards = (PlayerHandCardsMessage) message.payload;
                    CasinoHoldEmSeatCollection seatCards = casinoHoldEmSeats.getValueOrDefault(new CasinoHoldEmSeatCollection());
                    String player = "Player";
                    seatCards.setHandCards(player, handCards.playerHandCards, StringUtils.formatHandValue(handCards.handValue));
                    casinoHoldEmSeats.setValue(seatCards);
                }, videoDelay);
                break;
            case "CASINO_HOLD_EM_BET_CALLS_RESPONSE": {
                CasinoHoldEmBetCallList betCallList = (CasinoHoldEmBetCallList) message.payload;
                int timeRemaining = (int) (betCallList.timeRemaining - videoDelay / 1000L);
                Timber.d("Patching time remaining from %d to %d", betCallList.timeRemaining, timeRemaining);
                if (timeRemaining <= 0) {
                    break;
                }
                CasinoHoldEmSeatCollection cards = casinoHoldEmSeats.getValueOrDefault(new CasinoHoldEmSeatCollection());
                // Once a decision is recorded for the hand, a repeated offer is ignored rather
                // than restarting the timer.
                if (cards.hasBetCallDecision()) {
                    Timber.i("Ignoring: %s", message.messageType);
                } else {
                    handler2.postDelayed(() -> {
                        if (roundTimer != null) {
                            roundTimer.start(timeRemaining);
                        }
                        casinoHoldEmBetCalls.setValue(betCallList.betCallDecisions);
                    }, videoDelay);
                }
                break;
            }
            case "CASINO_HOLD_EM_BET_CALL_CONFIRMATION_RESPONSE":
                CasinoHoldEmBetCall titanBetCall = (CasinoHoldEmBetCall) message.payload;
                CasinoHoldEmSeatCollection seatCards = casinoHoldEmSeats.getValueOrDefault(new CasinoHoldEmSeatCollection());
                seatCards.setBetCallDecision(titanBetCall.betCallDecision);
                // PLAY adds a stake of twice the ANTE: an ante of 10 gives a chip for 20, placed
                // through casinoHoldEmPlay and published with the bets.
                if (titanBetCall.betCallDecision == CasinoHoldEmSeatCollection.Seat.BetCallDecision.PLAY) {
                    Chip placeChip = BetUtils.chipForAmount(table, bets.getBetValue(CasinoHoldEmBetVariations.mapToBetVariation(CasinoHoldEmBetTypes.ANTE)) * 2.0);
                    bets.casinoHoldEmPlay(placeChip);
                    betsData.setValue(bets.getBets());
                }
                casinoHoldEmSeats.setValue(seatCards);
                casinoHoldEmBetCalls.setValue(null);
                if (roundTimer != null) {
                    roundTime.setValue(roundTimer.stop());
                }
                break;
            case "MAINTENANCE_RESPONSE":
                Timber.i(String.valueOf(message.payload));
                setTableStatus(TableStatus.TABLE_FAILURE);
                break;
            case "AUTH_BLOCKED":
                Timber.i(String.valueOf(message.payload));
                // The restriction message is set before forceLogout so observers see the reason
                // before the logout signal.
                restrictionMessage.setValue("UNSUPPORTED_REGION");
                forceLogout();
                break;
            case "ERROR_RESPONSE": {
                ErrorResponse error = (ErrorResponse) message.payload;
                // Fatal errors fail the table and an invalid table cancels it. Any other error is
                // shown as a general bet rejection, and the balance is fetched again because the
                // bet may not have been taken.
                if (error.isFatalError()) {
                    setTableStatus(TableStatus.TABLE_FAILURE);
                } else if (error.isInvalidTable()) {
                    setTableStatus(TableStatus.TABLE_CANCELED);
                } else {
                    betRejection.setValue(new BetRejection(BetRejection.RejectionCause.GENERAL_ERROR));
                    refreshBalanceFromServer();
                }
                Timber.e(error.toString());
                break;
            }
            case "VIDEO_RESPONSE": {
                StreamConfig config = (StreamConfig) message.payload;
                videoUrls.setFeed(config);
                // The new delay only affects messages handled after this one.
                videoDelay = config.videoDelay;
                break;
            }
        }
    }

    /**
     * Reacts only to real changes of the gateway state. On CONNECTED it asks the server for the
     * table's initial state and subscribes over HTTP. On DISCONNECTED the table goes OFFLINE.
     */
    private void handleConnectionState(SocketGateway.GatewayState state) {
        if (connectionState == state) {
            return;
        }
        connectionState = state;
        Timber.i(state.toString());
        switch (state) {
            case CONNECTED:
                // Each CONNECTED transition is counted, and once the count passes 10 the table is
                // failed instead of starting a new init.
                if (pendingRequests.incrementAndGet() > 10) {
                    Timber.e("Max connections attempts!");
                    setTableStatus(TableStatus.TABLE_FAILURE);
                    return;
                }
                TypedMessage<?> message =
                        new TypedMessage<>("GAME_INIT_REQUEST", new TableLimitRef(table.gameType,
                                table.id, table.tableLimits.id));
                if (gameConnection != null) {
                    gameConnection.send(message);
                }
                subscribeToTable();
                break;
            case DISCONNECTED:
                setTableStatus(TableStatus.OFFLINE);
                // The disconnection notice is shown only when the device still has a network.
                if (connectivityChecker.isNetworkAvailable()) {
                    disconnectionNotice.setValue(Boolean.TRUE);
                    Timber.tag("Game");
                    Timber.w("Game Disconnection");
                }
                break;
        }
    }

    /**
     * Single entry point for status changes, and a repeat of the current status does nothing.
     * ROUND_STARTED copies bets into roundBets before the second switch resets bets; reversing
     * that order would leave rebet with nothing. Reset statuses drop all per-round game state, and
     * statuses that isTableIssue reports end every connection.
     */
    private void setTableStatus(TableStatus newStatus) {
        if (tableStatus.getValue() == newStatus) {
            return;
        }
        tableStatus.setValue(newStatus);
        Timber.i("New table status: %s", newStatus.toString());
        lastRoundResult.clearPending();
        roundWinners.clearPending();
        switch (newStatus) {
            case INITIALIZING:
            case INITIALIZED:
                // A table that is starting or restarting has no use for delayed events queued
                // earlier.
                handler2.removeCallbacksAndMessages(null);
                break;
            case ROUND_STARTED:
                roundStarted = true;
                bets.copyTo(roundBets);
                // No break is needed here; this is the last case of the switch.
                subscribeToTable();
        }
        switch (newStatus) {
            case ROUND_STARTED:
            case OFFLINE:
            case ROUND_CANCELED:
            case TABLE_CANCELED:
            case INACTIVITY_DISCONNECTION:
            case TABLE_FAILURE:
                // ROUND_STARTED keeps queued delayed posts, since this call may itself come from
                // one; the other reset statuses cancel them.
                if (newStatus != TableStatus.ROUND_STARTED) {
                    handler2.removeCallbacksAndMessages(null);
                }
                bets.reset();
                betsData.setValue(null);
                baccaratCards.setValue(null);
                unlimitedBlackjackSeats.setValue(null);
                unlimitedBlackjackBetCalls.setValue(null);
                casinoHoldEmSeats.setValue(null);
                casinoHoldEmBetCalls.setValue(null);
                break;
            case NO_MORE_BETS:
                handler2.removeCallbacksAndMessages(null);
                // Bets are sent only if a round start was seen and bets hold something not yet
                // sent. autoPlay is turned on so later balance pushes are taken directly.
                if (roundStarted && bets.hasPendingBets()) {
                    config.setAutoPlay(true);
                    analytics.trackRoundPlayed(table, bets.getTotalAmount());
                    analytics.trackChipsSpent(bets.getTotalAmount());
                    TypedMessage<?> message = new TypedMessage<>("PLACE_BETS_REQUEST",
                            new RoundBetsMessage(table.gameType, table.id, roundId, bets.consumeBets()));
                    if (gameConnection != null) {
                        gameConnection.send(message);
                    }
                }
                break;
        }
        if (newStatus.isTableIssue()) {
            onCleared();
        }
    }

    /**
     * Timer callback run on the main thread. Reaching zero while betting is still open closes
     * betting locally, which sends the bets, and zero also withdraws any open bet-call offers.
     */
    private void onRoundTimer(RoundTime roundTime) {
        if (roundTime.timeLeft == 0 && tableStatus.getValue() == TableStatus.ROUND_STARTED) {
            Timber.i("Timer ended before No More Bets message!");
            setTableStatus(TableStatus.NO_MORE_BETS);
        }
        if (roundTime.timeLeft == 0) {
            unlimitedBlackjackBetCalls.setValue(null);
            casinoHoldEmBetCalls.setValue(null);
        }
        this.roundTime.setValue(roundTime);
    }

    public boolean isAuthorized() {
        // AdsHelper.orFalse turns the stored consent into a boolean.
        return AdsHelper.orFalse(playerSession.getAdIdConsent());
    }

    public LiveData<BaccaratCardCollection> getBaccaratCards() {
        return baccaratCards;
    }

    public LiveData<Double> getBalance() {
        return balance;
    }

    public LiveData<BetRejection> getBetRejection() {
        return betRejection;
    }

    public LiveData<List<Bet>> getBets() {
        return betsData;
    }

    public LiveData<List<CasinoHoldEmSeatCollection.Seat.BetCallDecision>> getCasinoHoldEmBetCalls() {
        return casinoHoldEmBetCalls;
    }

    public LiveData<CasinoHoldEmSeatCollection> getCasinoHoldEmSeats() {
        return casinoHoldEmSeats;
    }

    public LiveData<Boolean> getChatEnabled() {
        return chatEnabled;
    }

    /**
     * Called to resync after the player's balance may have changed. During an open round it turns
     * autoPlay off and drops all bets if they now exceed the balance: bets of 50 with a balance of
     * 40 are reset.
     */
    public void refreshState() {
        publishBalance();
        if (tableStatus.getValue() != TableStatus.ROUND_STARTED) {
            return;
        }
        config.setAutoPlay(false);
        if (bets.getTotalAmount() > playerSession.getPlayerBalance()) {
            bets.reset();
            betsData.setValue(null);
        }
    }

    public LiveData<List<ChatEntry>> getChatEntries() {
        return chatEntries;
    }

    /**
     * Does nothing unless an offer is pending. DOUBLE first adds a chip for twice the REGULAR bet,
     * so a regular bet of 25 adds 50. The request is built before the offer is cleared because it
     * reads the seat id from the pending pair.
     */
    public void placeUnlimitedBlackjackBetCall(
            UnlimitedBlackjackSeatCollection.Seat.BetCallDecision betCallDecision) {
        if (unlimitedBlackjackBetCalls.getValue() == null) {
            return;
        }
        if (betCallDecision == UnlimitedBlackjackSeatCollection.Seat.BetCallDecision.DOUBLE) {
            Chip placeChip = BetUtils.chipForAmount(table, bets.getBetValue(UnlimitedBlackjackBetVariations.mapToBetVariation(UnlimitedBlackjackBetTypes.REGULAR)) * 2.0);
            bets.unlimitedBlackjackDouble(placeChip);
            betsData.setValue(bets.getBets());
        }
        TypedMessage<?> message =
                new TypedMessage<>("UNLIMITED_BLACKJACK_BET_CALL_REQUEST",
                        new UnlimitedBlackjackBetCallRef(betCallDecision, table.id, roundId, unlimitedBlackjackBetCalls.getValue().first));
        unlimitedBlackjackBetCalls.setValue(null);
        if (roundTimer != null) {
            roundTime.setValue(roundTimer.stop());
        }
        if (gameConnection != null) {
            gameConnection.send(message);
        }
    }

    public LiveData<Chip[]> getChips() {
        return chips;
    }

    /**
     * Only sends the decision and closes the offer; any extra PLAY stake is added when the
     * confirmation arrives.
     */
    public void placeCasinoHoldEmBetCall(
            CasinoHoldEmSeatCollection.Seat.BetCallDecision callDecision) {
        if (casinoHoldEmBetCalls.getValue() == null) {
            return;
        }
        TypedMessage<?> message =
                new TypedMessage<>("CASINO_HOLD_EM_BET_CALL_REQUEST",
                        new CasinoHoldEmBetCallRef(callDecision, table.id, roundId));
        casinoHoldEmBetCalls.setValue(null);
        if (roundTimer != null) {
            roundTime.setValue(roundTimer.stop());
        }
        if (gameConnection != null) {
            gameConnection.send(message);
        }
    }

    public LiveData<Double> getTotalBetAmount() {
        return totalBetAmount;
    }

    /**
     * Works only while betting is open. Each action edits bets, and the result is published at the
     * end unless a rejection was raised, in which case the method returns early and bets are left
     * as they were.
     */
    public void applyBetOperation(BettingView.BetAction betAction) {
        if (TableStatus.ROUND_STARTED != tableStatus.getValue()) {
            return;
        }
        Timber.i("Bet operation selected: %s", betAction);
        double balance = playerSession.getPlayerBalance();
        BetCollection targetBets;
        BetRejection betRejection;
        switch (betAction) {
            case CLEAR_BETS:
                bets.clearBets();
                break;
            case UNDO_BET:
                bets.undoBet();
                break;
            case REBET:
                // Places last round's amounts into a fresh collection so that a rejection leaves
                // the current bets untouched; only on success are they copied into bets.
                targetBets = new BetCollection();
                betRejection = BetUtils.placeBets(balance, table, targetBets, roundBets.getValuesMapCopy());
                if (betRejection != null) {
                    this.betRejection.setValue(betRejection);
                    return;
                } else {
                    targetBets.copyTo(bets);
                }
                break;
            case DOUBLE_UP:
                // Doubles the current bets if there are any, otherwise last round's bets. With a
                // total of 30 and a balance of 50, 60 is more than 50, so the action is rejected
                // as INSUFFICIENT_FUNDS.
                targetBets = null;
                if (bets.getTotalAmount() > 0.0) {
                    if (bets.getTotalAmount() * 2.0 > balance) {
                        this.betRejection.setValue(new BetRejection(BetRejection.RejectionCause.INSUFFICIENT_FUNDS));
                        return;
                    }
                    targetBets = bets;
                }
                if (targetBets == null) {
                    if (roundBets.getTotalAmount() * 2.0 > balance) {
                        this.betRejection.setValue(new BetRejection(BetRejection.RejectionCause.INSUFFICIENT_FUNDS));
                        return;
                    }
                    targetBets = roundBets;
                }
                // The chosen bets are copied and their own amount map is placed into the copy,
                // which only replaces bets if BetUtils.placeBets returns no rejection.
                BetCollection doubledBets = new BetCollection(targetBets);
                BetRejection rejection = BetUtils.placeBets(balance, table, doubledBets, doubledBets.getValuesMapCopy());
                if (rejection != null) {
                    this.betRejection.setValue(rejection);
                    return;
                } else {
                    doubledBets.copyTo(bets);
                }
                break;
            default:
                break;
        }
        betsData.setValue(bets.getBets());
    }

    public LiveData<Boolean> getBetActionsEnabled() {
        return canUndo;
    }

    /**
     * Single-variation form of placeBets.
     */
    public boolean placeBet(BetVariation variation) {
        return placeBets(Collections.singletonList(variation));
    }

    public LiveData<String> getRestrictionMessage() {
        return restrictionMessage;
    }

    /**
     * Stakes the selected chip's value, after adjusting it to the table limits, on each given
     * variation. adjustBetToLimits may record a soft rejection in the AtomicReference; that one is
     * shown only if placement succeeds, while a rejection from placeBets cancels the change and
     * returns false.
     */
    public boolean placeBets(List<BetVariation> betVariations) {
        if (TableStatus.ROUND_STARTED != tableStatus.getValue()) {
            return false;
        }
        Timber.i("Bet variations: %s", betVariations.toString());
        double balance = playerSession.getPlayerBalance();
        AtomicReference<BetRejection> rejection = new AtomicReference<>();
        double adjustedBetValue = BetUtils.adjustBetToLimits(table, bets, betVariations, selectedChip.chipValue, rejection);
        Map<BetVariation, Double> variationAmounts = BetUtils.createVariationAmounts(betVariations, adjustedBetValue);
        // For these two game types a side bet cannot stand alone: if no REGULAR or ANTE bet exists
        // and none is requested, one is added at the same adjusted value, so a side bet of 10 also
        // places 10 on the base bet.
        if (table.gameType == 4) {
            BetVariation variation = UnlimitedBlackjackBetVariations.mapToBetVariation(UnlimitedBlackjackBetTypes.REGULAR);
            if (bets.getBetValue(variation) == 0.0 && !variationAmounts.containsKey(variation)) {
                variationAmounts.put(variation, adjustedBetValue);
            }
        } else if (table.gameType == 5) {
            BetVariation variation = CasinoHoldEmBetVariations.mapToBetVariation(CasinoHoldEmBetTypes.ANTE);
            if (bets.getBetValue(variation) == 0.0 && !variationAmounts.containsKey(variation)) {
                variationAmounts.put(variation, adjustedBetValue);
            }
        }
        BetRejection placementRejection = BetUtils.placeBets(balance, table, bets, variationAmounts);
        if (placementRejection != null) {
            betRejection.setValue(placementRejection);
            return false;
        } else {
            betsData.setValue(bets.getBets());
            if (rejection.get() != null) {
                betRejection.setValue(rejection.get());
            }
            return true;
        }
    }

    public LiveData<String[]> getVideoUrls() {
        return videoUrls;
    }

    /**
     * Sends only when a chat manager exists and the player's premium value is positive; otherwise
     * it logs and returns.
     */
    public void sendChatMessage(String message) {
        if (chatManager == null) {
            Timber.e("Null chat manager!");
            return;
        }
        if (!TableRules.isPositive(playerSession.getPremium())) {
            Timber.e("Illegal chat access!");
            return;
        }
        chatManager.sendMessage(message);
    }

    public LiveData<List<RoundResult>> getRoundResults() {
        return roundResults;
    }

    /**
     * Rebuilds every table chip so that only the one matching id is flagged selected, writing into
     * the table's own array, then publishes that array. If no chip matches, every flag is false
     * and selectedChip keeps its old value.
     */
    public void selectChip(int id) {
        Chip[] allChips = table.tableLimits.chips;
        for (int i = 0; i < allChips.length; i++) {
            Chip chip = allChips[i];
            allChips[i] = new Chip(chip.chipId, chip.chipValue, chip.chipId == id, chip.imageResId);
            if (chip.chipId == id) {
                selectedChip = chip;
            }
        }
        chips.setValue(allChips);
    }

    public LiveData<Object> getLogoutEvents() {
        return logoutSignal;
    }

    /**
     * Hands teardown to the gateway and records the disconnect; the gateway reference and its
     * listener stay in place until onCleared.
     */
    public void disconnectGame() {
        if (gameConnection != null) {
            gameConnection.onCleared();
        }
        analytics.trackDisconnect("Game");
    }

    public LiveData<Object> getMinBetWarnings() {
        return minBetWarning;
    }

    /**
     * Stores the chosen id in settings and publishes it; subscribeToTable sends this value with
     * the next table subscription.
     */
    public void setPlayerEmoji(int id) {
        Timber.i("Player status Emoji selected: %d", id);
        config.setMaxBet(id);
        playerStatus.setValue(id);
    }

    public LiveData<Boolean> getDisconnectionNotices() {
        return disconnectionNotice;
    }

    /**
     * Returns false when there is no feed yet or only one feed, so the caller knows nothing
     * changed.
     */
    public boolean switchVideoView() {
        if (videoUrls.getValue() == null || !videoUrls.hasSecondFeed()) {
            return false;
        }
        videoUrls.toggleFeed();
        return true;
    }

    public void refreshVideo() {
        videoUrls.reemitLatest();
    }

    public LiveData<List<Player>> getPlayers() {
        return players;
    }

    public LiveData<Player> getPlayer() {
        return playerData;
    }

    public LiveData<int[]> getPlayerStatusEmojis() {
        return playerSeats;
    }

    public void publishBalance() {
        balance.setValue(playerSession.getPlayerBalance());
    }

    public LiveData<Boolean> getCanRebet() {
        return canRebet;
    }

    /**
     * When TableRules finds the player below the stake limit, the pair carries the required level
     * and premium; otherwise it is (0, 0).
     */
    public Pair<Short, Short> getRouletteAdvancedBetRequirements() {
        GameConfig config = this.config.getGameConfig();
        boolean isGuestStake = TableRules.isBelowStakeLimit(this.playerSession.getPlayerBalance(),
                this.playerSession.getPremium(),
                config.rouletteAdvancedBetsRequiredLevel,
                config.rouletteAdvancedBetsRequiredPremium);
        return Pair.create(isGuestStake ? config.rouletteAdvancedBetsRequiredLevel : 0,
                isGuestStake ? config.rouletteAdvancedBetsRequiredPremium : 0);
    }

    public LiveData<RouletteStats> getRouletteStats() {
        return rouletteStats;
    }

    public Pair<Short, Short> getRouletteStatsRequirements() {
        boolean isGuestStake = TableRules.isBelowStakeLimit(playerSession.getPlayerBalance(),
                playerSession.getPremium(),
                gameConfig.rouletteStatsRequiredLevel,
                gameConfig.rouletteStatsRequiredPremium);
        return Pair.create(isGuestStake ? gameConfig.rouletteStatsRequiredLevel : 0,
                isGuestStake ? gameConfig.rouletteStatsRequiredPremium : 0);
    }

    public LiveData<Pair<RoundResult, Double>> getWinAmounts() {
        return lastRoundResult;
    }

    /**
     * Stops delayed posts, the round timer and all three connections, and nulls each reference. A
     * repeat call is then a no-op, and the null checks elsewhere skip sends after teardown. The
     * gateway listener is removed before stop so no state callback reaches a cleared model.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        handler2.removeCallbacksAndMessages(null);
        if (roundTimer != null) {
            roundTimer.stop();
            roundTimer = null;
        }
        if (gameConnection != null) {
            gameConnection.removeListener(gameListener);
            gameConnection.stop();
            gameConnection = null;
        }
        if (videoConnection != null) {
            videoConnection.cancel();
            videoConnection = null;
        }
        if (chatManager != null) {
            chatManager.disconnect();
            chatManager = null;
        }
    }

    public LiveData<RoundTime> getRoundTime() {
        return roundTime;
    }

    public LiveData<List<RoundWinner>> getRoundWinners() {
        return roundWinners;
    }

    public LiveData<Integer> getPlayerStatus() {
        return playerStatus;
    }

    /**
     * Returns a volume rather than a flag: 1 when sound effects are on, 0 otherwise.
     */
    public float isGameSoundEnabled() {
        return betContext.isSoundEffectsEnabled() ? 1F : 0F;
    }

    public LiveData<TableStatus> getTableStatus() {
        return tableStatus;
    }

    public LiveData<Double> getWinAmount() {
        return winAmount;
    }

    public LiveData<Pair<String, List<UnlimitedBlackjackSeatCollection.Seat.BetCallDecision>>> getUnlimitedBlackjackBetCalls() {
        return unlimitedBlackjackBetCalls;
    }

    public LiveData<UnlimitedBlackjackSeatCollection> getUnlimitedBlackjackSeats() {
        return unlimitedBlackjackSeats;
    }

    public boolean isChallengeActive() {
        return inviteStore.isInviteOpen();
    }

    /**
     * Sets up the table once. After teardown it does nothing, and when a table is already set it
     * only re-emits the video so a returning screen gets its stream again. Values are published
     * before any connection starts, so observers see INITIALIZING, the balance and the chips
     * before the first server message.
     */
    public void enterTable(Table table, TableConfig tableConfig) {
        if (isCleared()) {
            return;
        }
        if (this.table != null) {
            videoUrls.reemitLatest();
            return;
        }
        config.setAutoPlay(false);
        TableLimits limits = table.tableLimits;
        analytics.trackEvent("Bet Limits",
                String.format(Locale.US, "%d :: %d :: %s - %s",
                        table.gameType,
                        limits.id,
                        ChallengeFormatter.formatPlainUs(limits.minBet),
                        ChallengeFormatter.formatPlainUs(limits.maxBet)));
        this.table = table;
        this.tableConfig = tableConfig;
        bets = new ConsumableBetCollection();
        roundBets = new BetCollection();
        selectedChip = table.tableLimits.chips[0];
        this.roundTimer = new RoundTimer(this::onRoundTimer, new MainThreadExecutor());
        playerData.setValue(playerSession.getPlayer());
        players.setItems(new ArrayList<>());
        balance.setValue(playerSession.getPlayerBalance());
        winAmount.setValue(playerSession.getTotalWin());
        betsData.setValue(null);
        chips.setValue(table.tableLimits.chips);
        tableStatus.setValue(TableStatus.INITIALIZING);
        playerSeats.setValue(playerSession.getPlayerStatusEmojis());
        // A stored recent value wins; otherwise the first of the player's status emojis is used,
        // and with none playerStatus stays null.
        Integer recentBet = config.getRecentBet();
        if (recentBet != null) {
            playerStatus.setValue(recentBet);
        } else if (playerSeats.getValue() != null && playerSeats.getValue().length > 0) {
            playerStatus.setValue(playerSeats.getValue()[0]);
        }
        if (gameConnection == null) {
            startTimer();
            gameConnection = new SocketGateway(crashReporter);
            gameConnection.start(new EzugiGameClient(config.getProviderConfig(playerSession.isProxy()),
                            playerSession.isProxy() ? playerSession.getAccessToken() : null),
                    new MainThreadExecutor());
            gameConnection.addListener(gameListener);
        }
        if (videoConnection == null) {
            videoConnection = new VideoUrlFetcher(config.getProviderConfig(playerSession.isProxy()),
                    config.getVideoConfig(),
                    playerSession.isProxy());
            // Requests the stream list with the gateway's launch token and session id; the reply
            // comes back through videoListener as VIDEO_RESPONSE.
            videoConnection.requestStreams("Bearer " + playerSession.getAccessToken(),
                    videoListener, new MainThreadExecutor(), table.gameType, String.valueOf(table.id),
                    SocketGateway.getLaunchToken(), SocketGateway.getSessionId());
        }
        if (chatManager == null) {
            // Chat starts disabled. Each early return below skips only the chat setup, which is
            // the last step of this method, and chatEnabled turns true only when the chat listener
            // reports a connection.
            chatEnabled.setValue(Boolean.FALSE);
            if (BoolDefaults.isDisabled() || gameConfig.chatMaintenance) {
                return;
            }
            ChatInfo chatInfo = playerSession.getChatInfo();
            if (chatInfo == null) {
                return;
            }
            String nickname = playerData.getValue().chatNickname;
            if (nickname == null) {
                Timber.e("Null chat nickname!");
                return;
            }
            ChatManager.Config config = new ChatManager.Config(SocketGateway.getUsername(),
                    SocketGateway.getPassword(),
                    nickname,
                    chatInfo.xmppDomain,
                    ChatInfo.createJid(table, chatInfo),
                    chatInfo.port,
                    chatInfo.connectionTimeout,
                    chatInfo.replyTimeout,
                    chatInfo.sMode);
            ChatManager.ChatManagerListener chatListener = new ChatManager.ChatManagerListener() {
                @Override
                public void onDisconnected() {
                    GameViewModel.this.chatEnabled.setValue(false);
                }

                @Override
                public void onConnected() {
                    GameViewModel.this.chatEnabled.setValue(true);
                }

                @Override
                public void onMessages(List<ChatEntry> chatEntries) {
                    GameViewModel.this.chatEntries.setItems(chatEntries);
                }
            };
            chatManager = new ChatManager();
            chatManager.connect(config, chatListener, new MainThreadExecutor());
            chatEntries.setItems(new ArrayList<>());
        }
    }

    public boolean hasSessionData() {
        // True only while this model is alive, the gateway holds a session and video is enabled in
        // settings.
        return !isCleared() && SocketGateway.hasSession() && config.isVideoEnabled();
    }

    public boolean isVideoSoundEnabled() {
        return betContext.isSoundEnabled();
    }

    public boolean isGuest() {
        return TableRules.isGuest(playerSession.getPlayer());
    }

    public boolean isPremium() {
        return TableRules.isPositive(playerSession.getPremium());
    }

    public boolean isFitWidthEnabled() {
        return betContext.isFitWidthEnabled();
    }
}
