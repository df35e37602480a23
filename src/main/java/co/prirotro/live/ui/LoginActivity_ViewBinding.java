/*
 * Connects LoginActivity to its layout. It finds the progress bar, content group, guest button and
 * bonus text in a root view and assigns them to the activity's fields. It also wires the guest
 * view and the Google view to onSignInAsGuest and onSignInWithGoogle through debouncing click
 * listeners. The clicked views are kept here, so unbind can remove their listeners and clear every
 * field; a second unbind throws.
 */
package co.prirotro.live.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.prirotro.core.ui.views.misc.PlayProgressBarView;
import co.prirotro.live.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can detach the click listeners; the Google view has no matching field
   * in the activity.
   */
  private View guestSignInView;
  private View googleSignInView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBarView'", PlayProgressBarView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_login, "field 'contentView'", ViewGroup.class);
    View view;
    // One lookup serves both the field and the click binding, so the description names both in the
    // error message.
    view = Utils.findRequiredView(source, R.id.sign_in_as_guest_btn, "field 'guestSignInBtn' and method 'onSignInAsGuest'");
    target.guestSignInBtn = Utils.castView(view, R.id.sign_in_as_guest_btn, "field 'guestSignInBtn'", Button.class);
    guestSignInView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, which keeps a double tap from
    // opening two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInAsGuest();
      }
    });
    target.signInWithGoogleBonusTxt = Utils.findRequiredViewAsType(source, R.id.sign_in_with_google_bonus_txt, "field 'signInWithGoogleBonusTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_with_google_button, "method 'onSignInWithGoogle'");
    googleSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInWithGoogle();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here means a second unbind finds null and throws.
    this.target = null;

    target.progressBarView = null;
    target.contentView = null;
    target.guestSignInBtn = null;
    target.signInWithGoogleBonusTxt = null;

    // Removing the listeners drops the references they hold to the activity.
    guestSignInView.setOnClickListener(null);
    guestSignInView = null;
    googleSignInView.setOnClickListener(null);
    googleSignInView = null;
  }
}
