/*
 * Gives typed access to the casino hold'em betting area. This covers the ante, bonus and play
 * spots with their highlight views, a background image, two vertical guidelines and the chip
 * holder. inflate attaches view_casino_hold_em_bets to the given parent and binds against that
 * parent, so lookups search everything under it. bind resolves the ids in a fixed order, ante
 * first and chip holder last, and throws a NullPointerException naming the first missing id;
 * otherwise it passes all ten views to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import java.util.Objects;

import co.prirotro.core.ui.views.misc.ChipHolderView;

public final class CasinoHoldEmBetsBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so any view carrying this id passes the check; the bonus, play and
   * highlight fields are typed the same way.
   */
  @NonNull
  public final View anteView;

  @NonNull
  public final View anteHighlight;

  /**
   * Only the background and the chip holder are given specific types, so only these two must
   * really have those classes.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View bonusView;

  @NonNull
  public final View bonusHighlight;

  @NonNull
  public final View playView;

  @NonNull
  public final View playHighlight;

  @NonNull
  public final Guideline vGuideline1;

  @NonNull
  public final Guideline vGuideline2;

  /**
   * The last view checked, so it is reported as missing only when everything before it was found.
   */
  @NonNull
  public final ChipHolderView chipHolderView;

  /**
   * Stores the arguments unchanged; bind has null-checked them all before calling it.
   */
  private CasinoHoldEmBetsBinding(@NonNull View rootView, @NonNull View anteView,
      @NonNull View anteHighlight, @NonNull ImageView backgroundImage, @NonNull View bonusView,
      @NonNull View bonusHighlight, @NonNull View playView, @NonNull View playHighlight,
      @NonNull Guideline vGuideline1, @NonNull Guideline vGuideline2,
      @NonNull ChipHolderView chipHolderView) {
    this.rootView = rootView;
    this.anteView = anteView;
    this.anteHighlight = anteHighlight;
    this.backgroundImage = backgroundImage;
    this.bonusView = bonusView;
    this.bonusHighlight = bonusHighlight;
    this.playView = playView;
    this.playHighlight = playHighlight;
    this.vGuideline1 = vGuideline1;
    this.vGuideline2 = vGuideline2;
    this.chipHolderView = chipHolderView;
  }

  @NonNull
  public static CasinoHoldEmBetsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent, so parent cannot be null.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(co.prirotro.live.R.layout.view_casino_hold_em_bets, parent);
    // Binding against parent means the stored root is that parent.
    return bind(parent);
  }

  @NonNull
  public static CasinoHoldEmBetsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // Each check that fails leaves this block with id set to the id that was not found.
    missingId: {
      id = app.resources.ResourceIds.casino_hold_em_bets_ante;
      View anteView = rootView.findViewById(id);
      if (anteView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_bets_ante_highlight;
      View anteHighlight = rootView.findViewById(id);
      if (anteHighlight == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_bets_bg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_bets_bonus;
      View bonusView = rootView.findViewById(id);
      if (bonusView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_bets_bonus_highlight;
      View bonusHighlight = rootView.findViewById(id);
      if (bonusHighlight == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_bets_play;
      View playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_bets_play_highlight;
      View playHighlight = rootView.findViewById(id);
      if (playHighlight == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_bets_v_guideline_1;
      Guideline vGuideline1 = rootView.findViewById(id);
      if (vGuideline1 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_bets_v_guideline_2;
      Guideline vGuideline2 = rootView.findViewById(id);
      if (vGuideline2 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_chip_holder_view;
      ChipHolderView chipHolderView = rootView.findViewById(id);
      if (chipHolderView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new CasinoHoldEmBetsBinding(rootView, anteView, anteHighlight, backgroundImage,
          bonusView, bonusHighlight, playView, playHighlight, vGuideline1, vGuideline2,
          chipHolderView);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
