/*
 * Binds the table view's fields to children found by resource id in a source view, and wires four
 * buttons to its undo, clear, redo and doubleUp methods. The constructor does every lookup and
 * listener setup in one pass, and fails if a required view is missing or has the wrong type.
 * unbind nulls the target's fields and removes the button listeners. A second unbind throws,
 * because target is cleared on the first.
 */
package co.prirotro.core.ui.views.ubj;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prirotro.core.ui.views.misc.ChipSelectorView;

import app.resources.ResourceIds;

public class UnlimitedBlackjackTableView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private UnlimitedBlackjackTableView target;

  /**
   * The button views are kept here so unbind can still remove their listeners after the target's
   * fields are nulled.
   */
  private View undoView;

  private View clearView;

  private View rebetView;

  private View doubleUpView;

  public UnlimitedBlackjackTableView_ViewBinding(final UnlimitedBlackjackTableView target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the lookup fails.
    target.chipSelectorView = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_chip_selector_view, "field 'chipSelectorView'", ChipSelectorView.class);
    target.betGroupHGuideline1 = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_bet_group_h_guideline1, "field 'betGroupHGuideline1'", Guideline.class);
    target.betGroupHGuideline2 = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_bet_group_h_guideline2, "field 'betGroupHGuideline2'", Guideline.class);
    target.dealerHandHGuideline = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_dealer_hand_h_guideline, "field 'dealerHandHGuideline'", Guideline.class);
    target.ubjBetsView = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_bets_view, "field 'ubjBetsView'", UnlimitedBlackjackBetsView.class);
    target.betCallsView = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_bet_calls_view, "field 'betCallsView'", UnlimitedBlackjackBetCallsView.class);
    target.dealerHandValueTxt = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_dealer_hand_value_txt, "field 'dealerHandValueTxt'", TextView.class);
    target.dealerHandBustTxt = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_dealer_hand_bust_txt, "field 'dealerHandBustTxt'", TextView.class);
    target.playerHandValueTxt = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_player_hand_value_txt, "field 'playerHandValueTxt'", TextView.class);
    target.playerBetCallDecision = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_player_bet_call_decision, "field 'playerBetCallDecision'", ImageView.class);
    target.playerHandBustTxt = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_player_hand_bust_txt, "field 'playerHandBustTxt'", TextView.class);
    target.playerHand2ValueTxt = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_player_hand_2_value_txt, "field 'playerHand2ValueTxt'", TextView.class);
    target.playerBetCall2Decision = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_player_bet_call_2_decision, "field 'playerBetCall2Decision'", ImageView.class);
    target.playerHand2BustTxt = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_player_hand_2_bust_txt, "field 'playerHand2BustTxt'", TextView.class);
    target.insuranceImg = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_player_insurance_img, "field 'insuranceImg'", ImageView.class);
    target.panelView = Utils.findRequiredViewAsType(source, ResourceIds.ubj_table_panel, "field 'panelView'", ViewGroup.class);
    // Each button is found as a plain View, stored both on the target and here, and then given a
    // listener that calls the matching target method.
    view = Utils.findRequiredView(source, ResourceIds.game_table_undo_btn, "field 'undoBtn' and method 'undo'");
    target.undoBtn = view;
    undoView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap does not run
    // the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undo();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.game_table_clear_btn, "field 'clearBtn' and method 'clear'");
    target.clearBtn = view;
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.game_table_redo_btn, "field 'rebetBtn' and method 'redo'");
    target.rebetBtn = view;
    rebetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redo();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.game_table_double_up_btn, "field 'doubleUpBtn' and method 'doubleUp'");
    target.doubleUpBtn = view;
    doubleUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleUp();
      }
    });
  }

  @Override
  public void unbind() {
    UnlimitedBlackjackTableView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so any later unbind call fails the check above.
    this.target = null;

    target.chipSelectorView = null;
    target.betGroupHGuideline1 = null;
    target.betGroupHGuideline2 = null;
    target.dealerHandHGuideline = null;
    target.ubjBetsView = null;
    target.betCallsView = null;
    target.dealerHandValueTxt = null;
    target.dealerHandBustTxt = null;
    target.playerHandValueTxt = null;
    target.playerBetCallDecision = null;
    target.playerHandBustTxt = null;
    target.playerHand2ValueTxt = null;
    target.playerBetCall2Decision = null;
    target.playerHand2BustTxt = null;
    target.insuranceImg = null;
    target.panelView = null;
    target.undoBtn = null;
    target.clearBtn = null;
    target.rebetBtn = null;
    target.doubleUpBtn = null;

    // Listeners are removed through the saved references, because the target's button fields are
    // already null at this point.
    undoView.setOnClickListener(null);
    undoView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    rebetView.setOnClickListener(null);
    rebetView = null;
    doubleUpView.setOnClickListener(null);
    doubleUpView = null;
  }
}
