/*
 * Renders an unlimited blackjack betting table as a FrameLayout: it inflates its layout, binds
 * child views, passes button taps and decision picks to a BettingListener, and shows the state
 * pushed in through its BettingView methods. setupTable must run before any button tap or
 * setTableStatus call, because those read tableListener, analytics and tableState, which start
 * null. Bets go from setBets into chip squares placed on the bets view, drawn at once when that
 * view is mapped or posted to the handler otherwise. setSeats and setBetCalls update dealer and
 * player hand labels, bust markers and decision icons, keyed by the seat ids "d", "s1" and "s1-2".
 */
package co.prirotro.core.ui.views.ubj;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prirotro.core.analytics.AnalyticsTracker;
import co.prirotro.core.pojo.BaccaratCardCollection;
import co.prirotro.core.pojo.RoundResult;
import co.prirotro.core.pojo.Table;
import co.prirotro.core.pojo.TableStatus;
import co.prirotro.core.pojo.UnlimitedBlackjackSeatCollection;
import co.prirotro.core.pojo.bet.Bet;
import co.prirotro.core.pojo.bet.BetPlace;
import co.prirotro.core.pojo.bet.Chip;
import co.prirotro.core.pojo.config.TableConfig;
import co.prirotro.core.ui.views.misc.ChipSelectorView;

import co.prirotro.live.R;
import app.resources.ResourceIds;
import app.storage.BetContext;
import app.ui.listeners.BettingView;
import app.util.ViewHelper;

import static app.util.ViewHelper.hide;
import static app.util.ViewHelper.setEnabledAndDimmed;
import static app.util.ViewHelper.setVisibleOrHidden;
import static app.util.ViewHelper.show;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UnlimitedBlackjackTableView extends FrameLayout implements BettingView {

	/**
	 * Bound to the looper of the thread that builds the view. It is used only to defer chip
	 * drawing, and all pending work is dropped on detach.
	 */
	final private Handler handler = new Handler();

	/**
	 * Last list given to setBets. getChipRects reads it, so it must be assigned first, as setBets
	 * does.
	 */
	private List<Bet> bets;
	private BettingListener tableListener;
	@BindView(ResourceIds.ubj_table_chip_selector_view)
	ChipSelectorView chipSelectorView;
	@BindView(ResourceIds.ubj_table_bet_group_h_guideline1)
	Guideline betGroupHGuideline1;
	@BindView(ResourceIds.ubj_table_bet_group_h_guideline2)
	Guideline betGroupHGuideline2;
	@BindView(ResourceIds.ubj_table_dealer_hand_h_guideline)
	Guideline dealerHandHGuideline;
	@BindView(ResourceIds.ubj_table_bets_view)
	UnlimitedBlackjackBetsView ubjBetsView;
	@BindView(ResourceIds.ubj_table_bet_calls_view)
	UnlimitedBlackjackBetCallsView betCallsView;
	@BindView(ResourceIds.ubj_table_dealer_hand_value_txt)
	TextView dealerHandValueTxt;
	@BindView(ResourceIds.ubj_table_dealer_hand_bust_txt)
	TextView dealerHandBustTxt;
	@BindView(ResourceIds.ubj_table_player_hand_value_txt)
	TextView playerHandValueTxt;
	@BindView(ResourceIds.ubj_table_player_bet_call_decision)
	ImageView playerBetCallDecision;
	@BindView(ResourceIds.ubj_table_player_hand_bust_txt)
	TextView playerHandBustTxt;
	@BindView(ResourceIds.ubj_table_player_hand_2_value_txt)
	TextView playerHand2ValueTxt;
	@BindView(ResourceIds.ubj_table_player_bet_call_2_decision)
	ImageView playerBetCall2Decision;
	@BindView(ResourceIds.ubj_table_player_hand_2_bust_txt)
	TextView playerHand2BustTxt;
	@BindView(ResourceIds.ubj_table_player_insurance_img)
	ImageView insuranceImg;
	@BindView(ResourceIds.ubj_table_panel)
	ViewGroup panelView;
	@BindView(ResourceIds.game_table_undo_btn)
	View undoBtn;
	@BindView(ResourceIds.game_table_clear_btn)
	View clearBtn;
	@BindView(ResourceIds.game_table_redo_btn)
	View rebetBtn;
	@BindView(ResourceIds.game_table_double_up_btn)
	View doubleUpBtn;

	/**
	 * Own list, refilled by setRoundResultsHistory, so later changes to the caller's list do not
	 * reach it.
	 */
	private final List<RoundResult> roundResultsHistory = new ArrayList<>();
	/**
	 * Starts true. setTableVisibility animates only when this changes, and while it is false
	 * onInterceptTouchEvent takes every touch.
	 */
	private boolean tableVisible = true;
	private ScaleAnimation showAnimation;
	private ScaleAnimation hideAnimation;
	private AnalyticsTracker analytics;
	private BetContext tableState;
	private Table table;

	public UnlimitedBlackjackTableView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Builds one square per bet with the bets view's chip size as its side, centred on the bet's
	 * place; place (100, 60) with size 40 gives RectF(80, 40, 120, 80). The first bet with no
	 * place ends the loop, so the result can be shorter than bets and covers only the bets before
	 * it.
	 */
	private List<RectF> getChipRects() {
		final List<RectF> rects = new ArrayList<>();

		for (Bet bet : bets) {
			BetPlace place = ubjBetsView.findBetPlace(bet.betVariation);
			if (place == null) {
				timber.log.Timber.e("Cannot set bet ID %d. Either the grid is not drawn yet or the bet is invalid.", bet.betVariation.id);
				break;
			}

			float w = ubjBetsView.getChipSize();
			float l = place.x - w / 2;
			float t = place.y - w / 2;
			rects.add(new RectF(l, t, l + w, t + w));
		}

		return rects;
	}

	private void initView() {
		// The layout is inflated into this view before binding, so that every bound id already
		// exists as a child.
		inflate(getContext(), R.layout.view_ubj_table, this);
		ButterKnife.bind(this);
		// The casts need these animation resources to load as ScaleAnimation; any other type
		// throws ClassCastException.
		showAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.show_horizontal);
		hideAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.hide_horizontal);

		if (isInEditMode()) {
		}
	}

	/**
	 * Removing all queued callbacks first means only the latest post runs. The lambda reads the
	 * bets field when it runs, not when it is posted, so it draws whatever list is current at that
	 * moment. The last argument is false here and true on setBets' immediate path.
	 */
	private void scheduleDrawChips() {
		timber.log.Timber.i("Scheduling to draw chips...");
		handler.removeCallbacksAndMessages(null);
		handler.post(() -> ubjBetsView.chipHolderView.setBets(bets, getChipRects(), false));
	}

	/**
	 * A null decision, or any value other than HIT, STAND and DOUBLE, hides the icon. The three
	 * handled values each show it with their own icon and background.
	 */
	private void updateBetCallIcon(ImageView imageView, UnlimitedBlackjackSeatCollection.Seat.BetCallDecision betCallDecision) {
		if (betCallDecision == null) {
			hide(imageView);
			return;
		}

		switch (betCallDecision) {
			case HIT:
				show(imageView);
				imageView.setImageResource(R.drawable.ic_plus);
				imageView.setBackgroundResource(R.drawable.bg_positive_btn);
				break;
			case STAND:
				show(imageView);
				imageView.setImageResource(R.drawable.ic_minus);
				imageView.setBackgroundResource(R.drawable.bg_negative_btn);
				break;
			case DOUBLE:
				show(imageView);
				imageView.setImageResource(R.drawable.ic_bets_double_up);
				imageView.setBackgroundResource(R.drawable.bg_neutral_2_btn);
				break;
			default:
				hide(imageView);
				break;
		}
	}

	/**
	 * Each factor is read from config by key and game type, multiplied by parentHeight, and used
	 * as the guideline percent; factor 0.002 with parentHeight 400 gives 0.8. The bottom guideline
	 * is capped at 0.99. The config values must be Numbers, and the field this.table must already
	 * be set, which setupTable does before calling this.
	 */
	private void applyGuidelines(TableConfig table, float parentHeight) {
		float bets1 = ((Number) table.getValue("BETS_VIEW_TOP_GUIDELINE_FACTOR", this.table.gameType)).floatValue() * parentHeight;
		betGroupHGuideline1.setGuidelinePercent(bets1);
		float bets2 = ((Number) table.getValue("BETS_VIEW_BOTTOM_GUIDELINE_FACTOR", this.table.gameType)).floatValue() * parentHeight;
		betGroupHGuideline2.setGuidelinePercent(Math.min(bets2, 0.99f));
		timber.log.Timber.d("HGuidelines = %f, %f", bets1, bets2);
		float dealerHand = ((Number) table.getValue("DEALER_HAND_VALUE_GUIDELINE_FACTOR", this.table.gameType)).floatValue() * parentHeight;
		dealerHandHGuideline.setGuidelinePercent(dealerHand);
	}

	@Override
	public void setupTable(BettingListener tableListener, AnalyticsTracker analytics, BetContext tableState, Table table, TableConfig config, Pair<Short, Short> pitch, float parentHeight) {
		this.tableListener = tableListener;
		this.analytics = analytics;
		this.tableState = tableState;
		this.table = table;
		applyGuidelines(config, parentHeight);
		ubjBetsView.setRotationX(((Number) config.getValue("BETS_VIEW_ROTATION_X", table.gameType)).floatValue());
		ubjBetsView.setListener(tableListener, analytics);
		betCallsView.setListener(tableListener::onBlackjackDecision);
	}

	@OnClick(ResourceIds.game_table_clear_btn)
	public void clear() {
		analytics.trackClick("Unlimited Blackjack Table Clear Button");
		tableListener.onActionSelected(BetAction.CLEAR_BETS);
	}

	@OnClick(ResourceIds.game_table_double_up_btn)
	public void doubleUp() {
		analytics.trackClick("Unlimited Blackjack Table Double Up Button");
		tableListener.onActionSelected(BetAction.DOUBLE_UP);
	}

	@Override
	public void setBaccaratCardCollection(BaccaratCardCollection cardCollection) {
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clearAnimation();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Return true to intercept all touch events when the view is hidden
		return !tableVisible || super.onInterceptTouchEvent(ev);
	}

	@OnClick(ResourceIds.game_table_redo_btn)
	public void redo() {
		analytics.trackClick("Unlimited Blackjack Table Rebet Button");
		tableListener.onActionSelected(BetAction.REBET);
	}

	/**
	 * Both player hand labels are first reset to the default background with white text (ARGB
	 * 0xffffffff). Only the hand whose id matches betCalls.first ("s1" or "s1-2") is then switched
	 * to the selected background with black text. A null pair, or any other id, leaves both
	 * unselected, and a null pair also passes null decisions to the bet-calls view.
	 */
	public void setBetCalls(Pair<String, List<UnlimitedBlackjackSeatCollection.Seat.BetCallDecision>> betCalls) {
		betCallsView.setDecisions(betCalls != null ? betCalls.second : null);
		playerHandValueTxt.setBackgroundResource(R.drawable.bg_ubj_hand_value);
		playerHandValueTxt.setTextColor(0xffffffff);
		playerHand2ValueTxt.setBackgroundResource(R.drawable.bg_ubj_hand_value);
		playerHand2ValueTxt.setTextColor(0xffffffff);

		if (betCalls == null) {
			// no-op
		}
		else if (Objects.equals(betCalls.first, "s1")) {
			playerHandValueTxt.setBackgroundResource(R.drawable.bg_ubj_hand_value_selected);
			playerHandValueTxt.setTextColor(0xff000000);
		}
		else if (Objects.equals(betCalls.first, "s1-2")) {
			playerHand2ValueTxt.setBackgroundResource(R.drawable.bg_ubj_hand_value_selected);
			playerHand2ValueTxt.setTextColor(0xff000000);
		}
	}

	@Override
	public void setBets(List<Bet> bets) {
		this.bets = bets;
		if (ubjBetsView.isMapped()) {
			ubjBetsView.chipHolderView.setBets(bets, getChipRects(), true);
		} else {
			scheduleDrawChips();
		}
		setEnabledAndDimmed(undoBtn, !bets.isEmpty());
		setEnabledAndDimmed(clearBtn, !bets.isEmpty());
	}

	@Override
	public void setData(Chip[] chips) {
		chipSelectorView.setChips(tableListener, chips);
	}

	@Override
	public void setDoubleUpEnabled(boolean doubleUpEnabled) {
		setEnabledAndDimmed(doubleUpBtn, doubleUpEnabled);
	}

	@Override
	public void setRebetEnabled(boolean rebetEnabled) {
		setEnabledAndDimmed(rebetBtn, rebetEnabled);
	}

	@Override
	public void setRoundResults(RoundResult roundResult) {
		ubjBetsView.setRoundResults(roundResult);
	}

	@Override
	public void setRoundResultsHistory(List<RoundResult> history) {
		roundResultsHistory.clear();
		roundResultsHistory.addAll(history);
	}

	/**
	 * An empty list hides every hand view and the insurance image. A non-empty list updates only
	 * the views of the seats it contains: views of absent seats keep their earlier state, unknown
	 * seat ids are ignored, and the insurance image is only ever shown here. Each bust label gets
	 * the negation of isBust() passed to setVisibleOrHidden.
	 */
	public void setSeats(List<UnlimitedBlackjackSeatCollection.Seat> seats) {
		if (seats.isEmpty()) {
			hide(dealerHandValueTxt);
			hide(dealerHandBustTxt);
			hide(playerHandValueTxt);
			hide(playerHandBustTxt);
			hide(playerBetCallDecision);
			hide(playerHand2ValueTxt);
			hide(playerHand2BustTxt);
			hide(playerBetCall2Decision);
			hide(insuranceImg);
			return;
		}

		for (UnlimitedBlackjackSeatCollection.Seat seat : seats) {
			switch (seat.seatId) {
				case "d":
					if (seat.hasHandValue()) {
						show(dealerHandValueTxt);
						dealerHandValueTxt.setText(seat.getHandValue());
						setVisibleOrHidden(dealerHandBustTxt, !seat.isBust());
					}
					break;
				case "s1":
					if (seat.hasHandValue()) {
						show(playerHandValueTxt);
						playerHandValueTxt.setText(seat.getHandValue());
						setVisibleOrHidden(playerHandBustTxt, !seat.isBust());
						updateBetCallIcon(playerBetCallDecision, seat.getBetCallDecision());
					}
					if (seat.isInsurance()) {
						show(insuranceImg);
					}
					break;
				case "s1-2":
					if (seat.hasHandValue()) {
						show(playerHand2ValueTxt);
						playerHand2ValueTxt.setText(seat.getHandValue());
						setVisibleOrHidden(playerHand2BustTxt, !seat.isBust());
						updateBetCallIcon(playerBetCall2Decision, seat.getBetCallDecision());
					}
					break;
			}
		}

	}

	@Override
	public void setTableStatus(TableStatus status) {
		if (status == TableStatus.ROUND_STARTED) {
				panelView.setVisibility(View.VISIBLE);
				ViewHelper.setEnabledRecursive(panelView, true);
				chipSelectorView.setVisibility(VISIBLE);
				ubjBetsView.setActive(true);
				if (tableState.shouldAutoShowTableOverlay()) {
					setTableVisibility(true);
				}
		} else {
				panelView.setVisibility(View.INVISIBLE);
				ViewHelper.setEnabledRecursive(panelView, false);
				chipSelectorView.setVisibility(INVISIBLE);
				ubjBetsView.setActive(false);
		}
	}

	@Override
	public void setTableVisibility(boolean active) {
		if (this.tableVisible == active) {
			return;
		}
		this.tableVisible = active;
		startAnimation(active ? showAnimation : hideAnimation);
	}

	@OnClick(ResourceIds.game_table_undo_btn)
	public void undo() {
		analytics.trackClick("Unlimited Blackjack Table Undo Button");
		tableListener.onActionSelected(BetAction.UNDO_BET);
	}


}
