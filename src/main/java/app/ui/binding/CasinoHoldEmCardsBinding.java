/*
 * Gives typed access to the casino hold'em card area. This covers three RecyclerViews for the
 * community, dealer and player hands, the dealer and player hand texts with their LinearLayout
 * containers, and two divider views. inflate attaches view_casino_hold_em_cards to the parent and
 * binds against that parent, so getRoot later returns the parent. bind resolves each id in a fixed
 * order and throws a NullPointerException naming the first absent one; otherwise it builds the
 * binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class CasinoHoldEmCardsBinding {
  @NonNull
  private final View rootView;

  /**
   * The community hand is checked first in bind, so its id is reported whenever it is absent, even
   * if other views are absent too.
   */
  @NonNull
  public final RecyclerView communityHandRecyclerView;

  @NonNull
  public final AppCompatTextView dealerHandText;

  @NonNull
  public final RecyclerView dealerHandRecyclerView;

  @NonNull
  public final LinearLayout dealerTexts;

  @NonNull
  public final AppCompatTextView playerHandText;

  @NonNull
  public final RecyclerView playerHandRecyclerView;

  @NonNull
  public final LinearLayout playerTexts;

  /**
   * Looked up by the generic id view, while bottomDivider uses view2; renaming those ids in the
   * layout changes which field each one fills.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores the references as given; every argument has passed a null check in bind.
   */
  private CasinoHoldEmCardsBinding(@NonNull View rootView,
      @NonNull RecyclerView communityHandRecyclerView, @NonNull AppCompatTextView dealerHandText,
      @NonNull RecyclerView dealerHandRecyclerView, @NonNull LinearLayout dealerTexts,
    @NonNull AppCompatTextView playerHandText, @NonNull RecyclerView playerHandRecyclerView,
      @NonNull LinearLayout playerTexts, @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.communityHandRecyclerView = communityHandRecyclerView;
    this.dealerHandText = dealerHandText;
    this.dealerHandRecyclerView = dealerHandRecyclerView;
    this.dealerTexts = dealerTexts;
    this.playerHandText = playerHandText;
    this.playerHandRecyclerView = playerHandRecyclerView;
    this.playerTexts = playerTexts;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * After inflate this is the parent passed in, since the layout was added to it, not given a root
   * of its own.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CasinoHoldEmCardsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated directly into parent, so parent is required.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(co.prirotro.live.R.layout.view_casino_hold_em_cards, parent);
    // Lookups start at parent, so they search every child it holds, not only the newly inflated
    // ones.
    return bind(parent);
  }

  @NonNull
  public static CasinoHoldEmCardsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // A failed lookup breaks out here with id naming that view, so the code after the block runs
    // only on failure.
    missingId: {
      id = app.resources.ResourceIds.casino_hold_em_cards_community_hand_recyclerview;
      RecyclerView communityHandRecyclerView = rootView.findViewById(id);
      if (communityHandRecyclerView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_cards_dealer_hand;
      AppCompatTextView dealerHandText = rootView.findViewById(id);
      if (dealerHandText == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_cards_dealer_hand_recyclerview;
      RecyclerView dealerHandRecyclerView = rootView.findViewById(id);
      if (dealerHandRecyclerView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_cards_dealer_texts;
      LinearLayout dealerTexts = rootView.findViewById(id);
      if (dealerTexts == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_cards_player_hand;
      AppCompatTextView playerHandText = rootView.findViewById(id);
      if (playerHandText == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_cards_player_hand_recyclerview;
      RecyclerView playerHandRecyclerView = rootView.findViewById(id);
      if (playerHandRecyclerView == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_cards_player_texts;
      LinearLayout playerTexts = rootView.findViewById(id);
      if (playerTexts == null) {
        break missingId;
      }

      // Both dividers are plain Views, so any view carrying these ids satisfies the checks.
      id = app.resources.ResourceIds.view;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.view2;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new CasinoHoldEmCardsBinding(rootView, communityHandRecyclerView, dealerHandText,
          dealerHandRecyclerView, dealerTexts, playerHandText, playerHandRecyclerView, playerTexts, topDivider,
          bottomDivider);
    }
    // Converts the failed id to its resource name so the exception identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
