/*
 * Gives typed access to the two call buttons of the casino hold'em bet-calls layout. inflate adds
 * view_casino_hold_em_bet_calls into the parent and binds against that parent. bind checks the
 * first button before the second and throws a NullPointerException naming whichever id is missing
 * first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class CasinoHoldEmBetCallsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button callsButton1;

  @NonNull
  public final Button callsButton2;

  private CasinoHoldEmBetCallsBinding(@NonNull View rootView, @NonNull Button callsButton1,
      @NonNull Button callsButton2) {
    this.rootView = rootView;
    this.callsButton1 = callsButton1;
    this.callsButton2 = callsButton2;
  }

  @NonNull
  public static CasinoHoldEmBetCallsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(co.prirotro.live.R.layout.view_casino_hold_em_bet_calls, parent);
    // The parent, not a separate layout root, becomes the stored root, since the layout was
    // attached to it.
    return bind(parent);
  }

  @NonNull
  public static CasinoHoldEmBetCallsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      id = app.resources.ResourceIds.casino_hold_em_bet_calls_btn1;
      Button callsButton1 = rootView.findViewById(id);
      if (callsButton1 == null) {
        break missingId;
      }

      id = app.resources.ResourceIds.casino_hold_em_bet_calls_btn2;
      Button callsButton2 = rootView.findViewById(id);
      if (callsButton2 == null) {
        break missingId;
      }

      return new CasinoHoldEmBetCallsBinding(rootView, callsButton1, callsButton2);
    }
    // Reached only when a button lookup returned null, with id still holding that button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
