/*
 * Builds typed references to the views of the baccarat table layout, so callers can reach them
 * without repeated lookups. inflate creates the view_baccarat_table layout, optionally adds it to
 * a parent, and hands the root to bind. bind looks up each required child by resource id in a
 * fixed order and builds the nested bindings for the banker cards, player cards and table panel
 * from their sub-views. It then passes everything to the private constructor. If any lookup
 * returns null, bind throws a NullPointerException naming the first id it could not find, so no
 * instance is ever built with a field left unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.prirotro.core.ui.views.baccarat.BaccaratBetsView;
import co.prirotro.core.ui.views.baccarat.BaccaratProbeView;
import co.prirotro.core.ui.views.baccarat.BaccaratRoadmapScrollView;
import co.prirotro.core.ui.views.misc.ChipSelectorView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * fixed once binding succeeds.
 */
public final class BaccaratTableBinding {
  /**
   * The root passed to bind, cast to LinearLayout there; it is kept private, unlike the child
   * views.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The bead, big eye, big, cockroach and small roads all share the BaccaratRoadmapScrollView
   * type; only their ids tell them apart in bind.
   */
  @NonNull
  public final BaccaratRoadmapScrollView beadRoadView;

  @NonNull
  public final BaccaratRoadmapScrollView bigEyeRoadView;

  @NonNull
  public final BaccaratRoadmapScrollView bigRoadView;

  @NonNull
  public final BaccaratRoadmapScrollView cockroachRoadView;

  @NonNull
  public final BaccaratProbeView probeView;

  @NonNull
  public final BaccaratRoadmapScrollView smallRoadView;

  /**
   * A nested binding rather than a view: bind builds it by passing the sub-view found under
   * baccarat_table_banker_cards to BaccaratBankerCardsBinding.bind.
   */
  @NonNull
  public final BaccaratBankerCardsBinding bankerCards;

  @NonNull
  public final AppCompatTextView bankerHandValueText;

  /**
   * Found under the id baccarat_table_bet_group; the four guidelines that follow are found under
   * the matching bet_group guideline ids.
   */
  @NonNull
  public final ConstraintLayout bankerBetGroup;

  @NonNull
  public final Guideline bankerBetGroupHGuideline1;

  @NonNull
  public final Guideline bankerBetGroupHGuideline2;

  @NonNull
  public final Guideline bankerBetGroupVGuideline1;

  @NonNull
  public final Guideline bankerBetGroupVGuideline2;

  @NonNull
  public final BaccaratBetsView betsView;

  @NonNull
  public final ChipSelectorView chipSelectorView;

  @NonNull
  public final Guideline derivedRoadmapsHGuideline;

  @NonNull
  public final Guideline derivedRoadmapsVGuideline;

  @NonNull
  public final ConstraintLayout leftRoadmaps;

  /**
   * Another nested binding, built by GameTableButtonsBinding.bind from the sub-view with id
   * baccarat_table_panel.
   */
  @NonNull
  public final GameTableButtonsBinding tablePanel;

  /**
   * Nested binding built by BaccaratPlayerCardsBinding.bind from the sub-view with id
   * baccarat_table_player_cards.
   */
  @NonNull
  public final BaccaratPlayerCardsBinding playerCards;

  @NonNull
  public final AppCompatTextView playerHandValueText;

  @NonNull
  public final LinearLayout rightRoadmaps;

  @NonNull
  public final Barrier roadmapsBarrier;

  @NonNull
  public final ToggleButton roadmapsButton;

  @NonNull
  public final Guideline roadmapsGuideline;

  private BaccaratTableBinding(@NonNull LinearLayout rootView,
      @NonNull BaccaratRoadmapScrollView beadRoadView,
      @NonNull BaccaratRoadmapScrollView bigEyeRoadView,
      @NonNull BaccaratRoadmapScrollView bigRoadView,
          @NonNull BaccaratRoadmapScrollView cockroachRoadView,
          @NonNull BaccaratProbeView probeView,
          @NonNull BaccaratRoadmapScrollView smallRoadView,
          @NonNull BaccaratBankerCardsBinding bankerCards,
          @NonNull AppCompatTextView bankerHandValueText, @NonNull ConstraintLayout bankerBetGroup,
          @NonNull Guideline bankerBetGroupHGuideline1,
          @NonNull Guideline bankerBetGroupHGuideline2,
          @NonNull Guideline bankerBetGroupVGuideline1,
          @NonNull Guideline bankerBetGroupVGuideline2, @NonNull BaccaratBetsView betsView,
          @NonNull ChipSelectorView chipSelectorView,
          @NonNull Guideline derivedRoadmapsHGuideline, @NonNull Guideline derivedRoadmapsVGuideline,
          @NonNull ConstraintLayout leftRoadmaps, @NonNull GameTableButtonsBinding tablePanel,
          @NonNull BaccaratPlayerCardsBinding playerCards,
          @NonNull AppCompatTextView playerHandValueText, @NonNull LinearLayout rightRoadmaps,
          @NonNull Barrier roadmapsBarrier, @NonNull ToggleButton roadmapsButton,
          @NonNull Guideline roadmapsGuideline) {
    this.rootView = rootView;
    this.beadRoadView = beadRoadView;
    this.bigEyeRoadView = bigEyeRoadView;
    this.bigRoadView = bigRoadView;
      this.cockroachRoadView = cockroachRoadView;
      this.probeView = probeView;
      this.smallRoadView = smallRoadView;
      this.bankerCards = bankerCards;
      this.bankerHandValueText = bankerHandValueText;
      this.bankerBetGroup = bankerBetGroup;
      this.bankerBetGroupHGuideline1 = bankerBetGroupHGuideline1;
      this.bankerBetGroupHGuideline2 = bankerBetGroupHGuideline2;
      this.bankerBetGroupVGuideline1 = bankerBetGroupVGuideline1;
      this.bankerBetGroupVGuideline2 = bankerBetGroupVGuideline2;
      this.betsView = betsView;
      this.chipSelectorView = chipSelectorView;
      this.derivedRoadmapsHGuideline = derivedRoadmapsHGuideline;
      this.derivedRoadmapsVGuideline = derivedRoadmapsVGuideline;
      this.leftRoadmaps = leftRoadmaps;
      this.tablePanel = tablePanel;
      this.playerCards = playerCards;
      this.playerHandValueText = playerHandValueText;
      this.rightRoadmaps = rightRoadmaps;
      this.roadmapsBarrier = roadmapsBarrier;
      this.roadmapsButton = roadmapsButton;
      this.roadmapsGuideline = roadmapsGuideline;
  }

  @NonNull
  public static BaccaratTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater create layout params for the root from
    // the parent's type, without adding the root to it yet.
    View root = inflater.inflate(co.prirotro.live.R.layout.view_baccarat_table, parent, false);
    // The root is attached by hand afterwards, so when attachToParent is true, parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any view passed to bind directly.
    return bind(root);
  }

  /**
   * Checks the children of rootView one by one and stops at the first null. The order therefore
   * decides which id is reported: if both the bead road and the probe view are absent, the message
   * names the bead road id, because it is checked first.
   */
  @NonNull
  public static BaccaratTableBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // Every failed check breaks out of this labelled block, and the only normal exit is the return
    // at its end, so reaching the code after the block always means one lookup came back null.
    missingId: {
      // id is set before each lookup, so whenever a break happens it holds exactly the id that
      // failed.
      id = app.resources.ResourceIds.baccarat_bead_road_view;
      BaccaratRoadmapScrollView beadRoadView = rootView.findViewById(id);
      if (beadRoadView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_big_eye_road_view;
      BaccaratRoadmapScrollView bigEyeRoadView = rootView.findViewById(id);
      if (bigEyeRoadView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_big_road_view;
      BaccaratRoadmapScrollView bigRoadView = rootView.findViewById(id);
      if (bigRoadView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_cockroach_road_view;
      BaccaratRoadmapScrollView cockroachRoadView = rootView.findViewById(id);
      if (cockroachRoadView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_probe_view;
      BaccaratProbeView probeView = rootView.findViewById(id);
      if (probeView == null) {
        break missingId;
    }

      id = app.resources.ResourceIds.baccarat_small_road_view;
      BaccaratRoadmapScrollView smallRoadView = rootView.findViewById(id);
      if (smallRoadView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_banker_cards;
      View bankerCardsView = rootView.findViewById(id);
      if (bankerCardsView == null) {
        break missingId;
      }
      // Only the sub-view is checked here; the nested binding's own lookups run against that
      // sub-view, not against rootView.
      BaccaratBankerCardsBinding bankerCards = BaccaratBankerCardsBinding.bind(bankerCardsView);

      id = app.resources.ResourceIds.baccarat_table_banker_hand_value_txt;
      AppCompatTextView bankerHandValueText = rootView.findViewById(id);
      if (bankerHandValueText == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_bet_group;
      ConstraintLayout bankerBetGroup = rootView.findViewById(id);
      if (bankerBetGroup == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_bet_group_h_guideline1;
      Guideline bankerBetGroupHGuideline1 = rootView.findViewById(id);
      if (bankerBetGroupHGuideline1 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_bet_group_h_guideline2;
      Guideline bankerBetGroupHGuideline2 = rootView.findViewById(id);
      if (bankerBetGroupHGuideline2 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_bet_group_v_guideline1;
      Guideline bankerBetGroupVGuideline1 = rootView.findViewById(id);
      if (bankerBetGroupVGuideline1 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_bet_group_v_guideline2;
      Guideline bankerBetGroupVGuideline2 = rootView.findViewById(id);
      if (bankerBetGroupVGuideline2 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_bets_view;
      BaccaratBetsView betsView = rootView.findViewById(id);
      if (betsView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_chip_selector_view;
      ChipSelectorView chipSelectorView = rootView.findViewById(id);
      if (chipSelectorView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_derived_roadmaps_h_guideline;
      Guideline derivedRoadmapsHGuideline = rootView.findViewById(id);
      if (derivedRoadmapsHGuideline == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_derived_roadmaps_v_guideline;
      Guideline derivedRoadmapsVGuideline = rootView.findViewById(id);
      if (derivedRoadmapsVGuideline == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_left_roadmaps;
      ConstraintLayout leftRoadmaps = rootView.findViewById(id);
      if (leftRoadmaps == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_panel;
      View tablePanelView = rootView.findViewById(id);
      if (tablePanelView == null) {
        break missingId;
      }
      // The panel sub-view is wrapped in its own binding, the same way as the banker cards.
      GameTableButtonsBinding tablePanel = GameTableButtonsBinding.bind(tablePanelView);

      id = app.resources.ResourceIds.baccarat_table_player_cards;
      View playerCardsView = rootView.findViewById(id);
      if (playerCardsView == null) {
        break missingId;
      }
      // The player cards get the same treatment as the banker cards, through their own binding
      // type.
      BaccaratPlayerCardsBinding playerCards = BaccaratPlayerCardsBinding.bind(playerCardsView);

      id = app.resources.ResourceIds.baccarat_table_player_hand_value_txt;
      AppCompatTextView playerHandValueText = rootView.findViewById(id);
      if (playerHandValueText == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_right_roadmaps;
      LinearLayout rightRoadmaps = rootView.findViewById(id);
      if (rightRoadmaps == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_roadmaps_barrier;
      Barrier roadmapsBarrier = rootView.findViewById(id);
      if (roadmapsBarrier == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_roadmaps_btn;
      ToggleButton roadmapsButton = rootView.findViewById(id);
      if (roadmapsButton == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.baccarat_table_roadmaps_guideline;
      Guideline roadmapsGuideline = rootView.findViewById(id);
      if (roadmapsGuideline == null) {
        break missingId;
      }

      // The cast is not checked first: a root that is not a LinearLayout throws ClassCastException
      // here, after all lookups have passed.
      return new BaccaratTableBinding((LinearLayout) rootView, beadRoadView, bigEyeRoadView,
          bigRoadView, cockroachRoadView, probeView, smallRoadView, bankerCards, bankerHandValueText, bankerBetGroup,
          bankerBetGroupHGuideline1, bankerBetGroupHGuideline2, bankerBetGroupVGuideline1,
          bankerBetGroupVGuideline2, betsView, chipSelectorView, derivedRoadmapsHGuideline,
          derivedRoadmapsVGuideline, leftRoadmaps, tablePanel, playerCards, playerHandValueText,
          rightRoadmaps, roadmapsBarrier, roadmapsButton, roadmapsGuideline);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form, so the error
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as a null field, which keeps the
    // failure at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
