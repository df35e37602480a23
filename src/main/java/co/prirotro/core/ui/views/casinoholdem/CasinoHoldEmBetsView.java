/*
 * Shows the three Casino Hold'em betting spots (ante, bonus, play), turns a finger released on a
 * spot into a bet variation sent to the BettingListener, and flashes a highlight for each winning
 * bet. Every draw pass records the spots' bounds in a BetVariationsMap, which getBetPlace reads to
 * find where a chip for a variation goes. isDrawing tells whether a draw pass has finished, and
 * getChipSize is derived from the view height. The chips themselves are drawn by the chip holder
 * child through drawChips. setListener must be called before a touch on a spot is released, since
 * onBetsTouch calls the listener without a null check.
 */
package co.prirotro.core.ui.views.casinoholdem;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.prirotro.core.analytics.AnalyticsTracker;
import co.prirotro.core.pojo.RoundResult;
import co.prirotro.core.pojo.bet.Bet;
import co.prirotro.core.pojo.bet.BetPlace;
import co.prirotro.core.pojo.bet.BetVariation;
import co.prirotro.core.pojo.bet.BetVariationsMap;
import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmBetTypes;
import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmBetVariations;

import app.resources.AnimResources;
import app.resources.ResourceIds;
import app.ui.binding.CasinoHoldEmBetsBinding;
import app.ui.listeners.BettingView;
import app.util.ViewHelper;

import java.util.List;

public class CasinoHoldEmBetsView extends ConstraintLayout {

    /**
     * Filled only by mapBetAreas, which runs on every onDraw, so it holds nothing before the first
     * draw.
     */
    private final BetVariationsMap betAreas = new BetVariationsMap();
    private AnimatorSet anteAnimator;
    private AnimatorSet bonusAnimator;
    private BettingView.BettingListener listener;
    private CasinoHoldEmBetsBinding binding;
    private AnimatorSet playAnimator;
    /**
     * Set in onSizeChanged to 70% of the height; 0 before the first layout.
     */
    private float chipSize;
    /**
     * False while onDraw is mapping the spots and true once a pass has finished; false before the
     * first draw.
     */
    private boolean drawing;

    public CasinoHoldEmBetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        binding = CasinoHoldEmBetsBinding.inflate(LayoutInflater.from(getContext()), this);
        // A ViewGroup skips onDraw by default; clearing this flag makes onDraw run, and the bet
        // areas and the drawing flag depend on it.
        setWillNotDraw(false);
        // In the layout editor only inflation happens and the animators stay null, which is why
        // onDetachedFromWindow checks for null.
        if (isInEditMode()) {
            return;
        }

        // prepare.
        binding.anteHighlight.setAlpha(0f);
        binding.bonusHighlight.setAlpha(0f);
        binding.playHighlight.setAlpha(0f);

        // bind animations.
        anteAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimResources.roulette_table_winning_number);
        anteAnimator.setTarget(binding.anteHighlight);
        bonusAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimResources.roulette_table_winning_number);
        bonusAnimator.setTarget(binding.bonusHighlight);
        playAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimResources.roulette_table_winning_number);
        playAnimator.setTarget(binding.playHighlight);

        // bind listeners.
        binding.anteView.setOnTouchListener(this::onBetsTouch);
        binding.bonusView.setOnTouchListener(this::onBetsTouch);
        binding.playView.setOnTouchListener(this::onBetsTouch);
    }

    /**
     * getLeft, getTop, getRight and getBottom are only valid after layout, which is why this runs
     * from onDraw and not from initViews.
     */
    private void mapBetAreas() {
        // map antes.
        betAreas.mapBetArea(
            binding.anteView.getLeft(),
            binding.anteView.getTop() ,
            binding.anteView.getRight(),
            binding.anteView.getBottom(),
            CasinoHoldEmBetVariations.mapToBetVariation(CasinoHoldEmBetTypes.ANTE));

        // map bonus.
        betAreas.mapBetArea(
            binding.bonusView.getLeft(),
            binding.bonusView.getTop() ,
            binding.bonusView.getRight(),
            binding.bonusView.getBottom(),
            CasinoHoldEmBetVariations.mapToBetVariation(CasinoHoldEmBetTypes.BONUS));

        // map plays.
        betAreas.mapBetArea(
            binding.playView.getLeft(),
            binding.playView.getTop() ,
            binding.playView.getRight(),
            binding.playView.getBottom(),
            CasinoHoldEmBetVariations.mapToBetVariation(CasinoHoldEmBetTypes.PLAY));
    }

    public BetPlace getBetPlace(BetVariation betVariation) {
        return betAreas.getBetPlace(betVariation);
    }

    public void setListener(BettingView.BettingListener listener, AnalyticsTracker tracker) {
        this.listener = listener;
    }

    public boolean isDrawing() {
        return drawing;
    }

    /**
     * fade is passed through to the chip holder; the table view passes true when drawing at once
     * and false from its deferred draw.
     */
    public void drawChips(List<Bet> bets, List<RectF> rects, boolean fade) {
        binding.chipHolderView.setBets(bets, rects, fade);
    }

    public float getChipSize() {
        return chipSize;
    }

    /**
     * Returns true for every event so the spot keeps receiving the gesture up to ACTION_UP; down
     * and move events send nothing.
     */
    boolean onBetsTouch(View view, MotionEvent event) {
        timber.log.Timber.d("Casino HoldEm bets mouse event: %s", event.getAction());
        // A bet is sent once per tap, on release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            timber.log.Timber.d("Casino HoldEm click event on view %d: x = %f, y = %f", view.getId(), event.getX(), event.getY());
            // performClick keeps the click behaviour, such as accessibility, that the consumed
            // touch would otherwise skip.
            view.performClick();
            int id = view.getId();
            if (id == ResourceIds.casino_hold_em_bets_ante) {
                listener.onBetVariation(CasinoHoldEmBetVariations.mapToBetVariation(CasinoHoldEmBetTypes.ANTE));
            } else if (id == ResourceIds.casino_hold_em_bets_bonus) {
                listener.onBetVariation(CasinoHoldEmBetVariations.mapToBetVariation(CasinoHoldEmBetTypes.BONUS));
            } else if (id == ResourceIds.casino_hold_em_bets_play) {
                listener.onBetVariation(CasinoHoldEmBetVariations.mapToBetVariation(CasinoHoldEmBetTypes.ANTE));
                // Cancelling before starting restarts the ante highlight from its beginning on
                // repeated taps.
                anteAnimator.cancel();
                anteAnimator.start();
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animators are null only after an edit-mode inflation, where all three are null
        // together, so one check covers them.
        if (anteAnimator != null) {
            anteAnimator.cancel();
            bonusAnimator.cancel();
            playAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lowered while the areas are being remapped and raised after the children are drawn, so
        // isDrawing is true only after a complete pass.
        drawing = false;
        mapBetAreas();
        super.onDraw(canvas);
        drawing = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        timber.log.Timber.d("Size changed: %d x %d", w, h);
        super.onSizeChanged(w, h, oldW, oldH);
        // For example, a height of 200 px gives chips 140 px across.
        chipSize = .7f * h;
        timber.log.Timber.d("Chips size: %f", chipSize);
    }

    public void setActive(boolean active) {
        ViewHelper.setHighlighted(binding.backgroundImage, active);
    }

    /**
     * Starts the highlight of each bet type listed in betsWon; a result with no Casino Hold'em
     * part leaves the highlights untouched.
     */
    public void setRoundResults(RoundResult result) {
        RoundResult.CasinoHoldEmResult holdEm = result.casinoHoldEmResult;
        if (holdEm == null) {
            return;
        }
        if (holdEm.betsWon.contains(CasinoHoldEmBetTypes.ANTE)) {
            anteAnimator.start();
        }
        if (holdEm.betsWon.contains(CasinoHoldEmBetTypes.BONUS)) {
            bonusAnimator.start();
        }
        if (holdEm.betsWon.contains(CasinoHoldEmBetTypes.PLAY)) {
            playAnimator.start();
        }
    }
}
