/*
 * Gives typed access to the children of a playing card view: two rank texts, two suit texts, and a
 * horizontal and a vertical guideline. inflate adds view_card directly into the given parent and
 * then binds against that parent, so the parent becomes the binding's root. bind finds each child
 * by id in a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import java.util.Objects;

public final class CardViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline cardHGuideline;

  @NonNull
  public final AppCompatTextView rankText1;

  @NonNull
  public final AppCompatTextView rankText2;

  @NonNull
  public final AppCompatTextView suitText1;

  @NonNull
  public final AppCompatTextView suitText2;

  @NonNull
  public final Guideline cardVGuideline;

  private CardViewBinding(@NonNull View rootView, @NonNull Guideline cardHGuideline,
      @NonNull AppCompatTextView rankText1, @NonNull AppCompatTextView rankText2,
      @NonNull AppCompatTextView suitText1, @NonNull AppCompatTextView suitText2,
      @NonNull Guideline cardVGuideline) {
    this.rootView = rootView;
    this.cardHGuideline = cardHGuideline;
    this.rankText1 = rankText1;
    this.rankText2 = rankText2;
    this.suitText1 = suitText1;
    this.suitText2 = suitText2;
    this.cardVGuideline = cardVGuideline;
  }

  /**
   * Returns the view bind received; after inflate this is the parent, not a separate card root.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here because the layout is inflated straight into it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(co.prirotro.live.R.layout.view_card, parent);
    // Because the lookup starts at parent, findViewById searches all of parent's children; if
    // parent already holds views with these ids, whichever one it reaches first is bound.
    return bind(parent);
  }

  @NonNull
  public static CardViewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    // id always holds the id being checked, so after a break it names the view that was absent.
    missingId: {
      id = app.resources.ResourceIds.card_view_h_guideline;
      Guideline cardHGuideline = rootView.findViewById(id);
      if (cardHGuideline == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.card_view_rank_text_1;
      AppCompatTextView rankText1 = rootView.findViewById(id);
      if (rankText1 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.card_view_rank_text_2;
      AppCompatTextView rankText2 = rootView.findViewById(id);
      if (rankText2 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.card_view_suit_text_1;
      AppCompatTextView suitText1 = rootView.findViewById(id);
      if (suitText1 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.card_view_suit_text_2;
      AppCompatTextView suitText2 = rootView.findViewById(id);
      if (suitText2 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.card_view_v_guideline;
      Guideline cardVGuideline = rootView.findViewById(id);
      if (cardVGuideline == null) {
        break missingId;
      }

      return new CardViewBinding(rootView, cardHGuideline, rankText1, rankText2, suitText1,
          suitText2, cardVGuideline);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
