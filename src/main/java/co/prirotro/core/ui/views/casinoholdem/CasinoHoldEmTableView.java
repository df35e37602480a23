/*
 * Hosts the Casino Hold'em table: the bets view with its chips, the bet-call buttons, the cards
 * view, a chip selector and a panel of clear, undo, rebet and double-up buttons. setupTable must
 * run first: it stores the listener, rules and table that later calls use, places and tilts the
 * bets view from the TableConfig, and routes button and decision events to the BettingListener.
 * Incoming bets become chips centred on the places the bets view recorded for their variations,
 * drawn at once or from a posted Handler task if the bets view has not drawn yet. setTableStatus
 * enables betting controls only while a round is started, and setTableVisibility scales the table
 * in or out.
 */
package co.prirotro.core.ui.views.casinoholdem;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import co.prirotro.core.analytics.AnalyticsTracker;
import co.prirotro.core.pojo.BaccaratCardCollection;
import co.prirotro.core.pojo.RoundResult;
import co.prirotro.core.pojo.Table;
import co.prirotro.core.pojo.TableStatus;
import co.prirotro.core.pojo.bet.Bet;
import co.prirotro.core.pojo.bet.BetPlace;
import co.prirotro.core.pojo.bet.Chip;
import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmSeatCollection;
import co.prirotro.core.pojo.config.TableConfig;

import app.resources.AnimResources;
import co.prirotro.live.R;
import app.storage.BetContext;
import app.ui.binding.CasinoHoldEmTableBinding;
import app.ui.listeners.BettingView;
import app.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link BettingView} implementation for a Casino Hold'Em table. {@link #setupTable} binds it
 * to the listener, the table and its configuration.
 */
public class CasinoHoldEmTableView extends FrameLayout implements BettingView {

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view. It only ever holds the pending chip draw.
     */
    private final Handler handler = new Handler();
    private final List<RoundResult> roundHistory = new ArrayList<>();
    private BetContext tableRules;
    private CasinoHoldEmTableBinding binding;
    private Table table;
    private ScaleAnimation hideAnimation;
    /**
     * Starts true; only changes when setTableVisibility gets a different value, and while false
     * every touch is intercepted.
     */
    private boolean visible = true;
    private List<Bet> bets;
    private ScaleAnimation showAnimation;
    private AnimatorSet chatShowAnimator;
    private AnimatorSet chatHideAnimator;
    private BettingListener listener;

    public CasinoHoldEmTableView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Centres a square chip of side getChipSize on each bet's place; for example, place (100, 50)
     * with chip size 40 gives RectF(80, 30, 120, 70). It stops at the first bet with no place and
     * returns rects only for the bets before it. bets must be non-null.
     */
    private List<RectF> computeChipRects() {
        List<RectF> newPositions = new ArrayList<>();
        for (Bet bet : bets) {
            BetPlace place = binding.betsView.getBetPlace(bet.betVariation);
            if (place == null) {
                timber.log.Timber.e("Cannot set bet ID %d. Either the grid is not drawn yet or the bet is invalid.", bet.betVariation.id);
                return newPositions;
            }
            float chipSize = binding.betsView.getChipSize();
            float halfChipSize = chipSize / 2f;
            float left = place.x - halfChipSize;
            float top = place.y - halfChipSize;
            newPositions.add(new RectF(left, top, left + chipSize, top + chipSize));
        }
        return newPositions;
    }

    private void initViews() {
        binding = CasinoHoldEmTableBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // setup animations.
        showAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.show_horizontal);
        hideAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.hide_horizontal);

        // setup chat animators.
        chatShowAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimResources.chat_show);
        chatShowAnimator.setTarget(binding.cardsView);
        chatHideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimResources.chat_hide);
        chatHideAnimator.setTarget(binding.cardsView);

        // setup chat button.
        binding.cardsButton.setChecked(true);
        binding.cardsButton.setOnClickListener(v -> toggleChat());

        if (isInEditMode()) {

        }
    }

    private void scheduleChipDraw() {
        timber.log.Timber.i("Scheduling to draw chips...");
        // Removing pending callbacks first keeps at most one chip draw queued. The lambda reads
        // the bets field when it runs, so the latest bets are drawn.
        handler.removeCallbacksAndMessages(null);
        // Posting lets the current message finish first, by which time the bets view may have
        // drawn and mapped its areas; chips drawn this way do not fade.
        handler.post(() -> binding.betsView.drawChips(bets, computeChipRects(), false));
    }

    /**
     * Both factors are read as Number so any numeric config value works, and both are multiplied
     * by scale. Only the bottom one is capped: a factor of 0.9 at scale 1.2 gives 1.08, which
     * becomes 0.99.
     */
    private void applyGuidelines(TableConfig config, float scale) {
        float topFactor = ((Number) config.getValue(
                "BETS_VIEW_TOP_GUIDELINE_FACTOR",
                table.gameType)).floatValue() * scale;
        binding.groupHorizontalGuideline1.setGuidelinePercent(topFactor);
        float bottomFactor = scale * ((Number) config.getValue(
                "BETS_VIEW_BOTTOM_GUIDELINE_FACTOR",
                table.gameType)).floatValue();
        binding.groupHorizontalGuideline2.setGuidelinePercent(Math.min(bottomFactor, .99f));
        timber.log.Timber.d("HGuidelines = %f, %f", topFactor, bottomFactor);
    }

    private void toggleChat() {
        // The pivot is moved to the cards view's top-left corner so any scaling or rotation in the
        // show and hide animators is anchored there.
        binding.cardsView.setPivotX(0f);
        binding.cardsView.setPivotY(0f);
        // Checked runs the show animator and unchecked the hide animator; the button starts
        // checked in initViews.
        if (binding.cardsButton.isChecked()) {
            chatShowAnimator.start();
        } else {
            chatHideAnimator.start();
        }
    }

    @Override
    public void setupTable(
            BettingListener listener,
            AnalyticsTracker analyticsTracker,
            BetContext rules,
            Table table,
            TableConfig config,
            Pair<Short, Short> limit,
            float scale) {
        // The table must be stored before applyGuidelines, which reads table.gameType; tableRules
        // is read later by setTableStatus.
        this.listener = listener;
        this.tableRules = rules;
        this.table = table;
        applyGuidelines(config, scale);
        // The bets view is tilted around its X axis by a per-game angle from the config.
        binding.betsView.setRotationX(((Number) config.getValue(
                "BETS_VIEW_ROTATION_X", table.gameType)).floatValue());
        binding.betsView.setListener(listener, analyticsTracker);
        // The method reference is evaluated here, so a null listener throws at this point rather
        // than on a later decision.
        binding.betCallsView.setCallback(listener::onCasinoHoldEmDecision);
        binding.panel.clearButton.setOnClickListener(v -> {
            analyticsTracker.trackClick("Casino Hold'Em Table Clear Button");
            listener.onActionSelected(BetAction.CLEAR_BETS);
        });
        binding.panel.undoButton.setOnClickListener(v -> {
            analyticsTracker.trackClick("Casino Hold'Em Table Undo Button");
            listener.onActionSelected(BetAction.UNDO_BET);
        });
        binding.panel.rebetButton.setOnClickListener(v -> {
            analyticsTracker.trackClick("Casino Hold'Em Table Rebet Button");
            listener.onActionSelected(BetAction.REBET);
        });
        binding.panel.doubleUpButton.setOnClickListener(v -> {
            analyticsTracker.trackClick("Casino Hold'Em Table Double Up Button");
            listener.onActionSelected(BetAction.DOUBLE_UP);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a queued chip draw so it cannot run against a view that is no longer attached.
        handler.removeCallbacksAndMessages(null);
        chatShowAnimator.cancel();
        chatHideAnimator.cancel();
        clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the table is hidden, every touch is intercepted, so none reaches the child views;
        // when shown, the normal ViewGroup rules apply.
        return !visible || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setBaccaratCardCollection(BaccaratCardCollection fullCollection) {
        // does not apply.
    }

    public void setBetCalls(List<CasinoHoldEmSeatCollection.Seat.BetCallDecision> availableCalls) {
        binding.betCallsView.setDecisions(availableCalls);
    }

    @Override
    public void setBets(List<Bet> list) {
        // The list is kept for computeChipRects and the deferred draw. It must be non-null, as
        // isEmpty is called on it below.
        bets = list;
        // Once the bets view has finished a draw, its places are known and the chips are drawn
        // right away with a fade; otherwise the draw is deferred.
        if (binding.betsView.isDrawing()) {
            binding.betsView.drawChips(list, computeChipRects(), true);
        } else {
            scheduleChipDraw();
        }
        // Undo and clear are enabled only when at least one bet is placed.
        ViewHelper.setEnabledAndDimmed(binding.panel.undoButton, !bets.isEmpty());
        ViewHelper.setEnabledAndDimmed(binding.panel.clearButton, !bets.isEmpty());
    }

    @Override
    public void setData(Chip[] chips) {
        binding.chipSelectorView.setChips(listener, chips);
    }

    @Override
    public void setDoubleUpEnabled(boolean enabled) {
        ViewHelper.setEnabledAndDimmed(binding.panel.doubleUpButton, enabled);
    }

    @Override
    public void setRebetEnabled(boolean enabled) {
        ViewHelper.setEnabledAndDimmed(binding.panel.rebetButton, enabled);
    }

    @Override
    public void setRoundResults(RoundResult result) {
        // Highlights the winning spots, then replaces the cards with the seats from the result.
        binding.betsView.setRoundResults(result);
        setSeats(result.casinoHoldEmResult.seatCollection.getSeats());
    }

    @Override
    public void setRoundResultsHistory(List<RoundResult> results) {
        // Copies the entries, so later changes to the caller's list do not affect the stored
        // history.
        this.roundHistory.clear();
        this.roundHistory.addAll(results);
    }

    public void setSeats(List<CasinoHoldEmSeatCollection.Seat> seats) {
        binding.cardsView.setSeats(seats);
    }

    @Override
    public void setTableStatus(TableStatus status) {
        // Any status other than ROUND_STARTED hides the panel and chip selector and disables the
        // panel. INVISIBLE keeps their space in the layout.
        if (status == TableStatus.ROUND_STARTED) {
            binding.panel.getRoot().setVisibility(View.VISIBLE);
            ViewHelper.setEnabledRecursive(binding.panel.getRoot(), true);
            binding.chipSelectorView.setVisibility(VISIBLE);
            binding.betsView.setActive(true);

            // auto-show the table if option is enabled.
            if (tableRules.shouldAutoShowTableOverlay()) {
                setTableVisibility(true);
            }
        } else {
            binding.panel.getRoot().setVisibility(View.INVISIBLE);
            ViewHelper.setEnabledRecursive(binding.panel.getRoot(), false);
            binding.chipSelectorView.setVisibility(View.INVISIBLE);
            binding.betsView.setActive(false);
        }
    }

    @Override
    public void setTableVisibility(boolean shown) {
        // A repeated value does nothing, so an animation that is already running is not restarted.
        if (visible == shown) {
            return;
        }
        visible = shown;
        if (visible) {
            startAnimation(showAnimation);
        } else {
            startAnimation(hideAnimation);
        }
    }
}
