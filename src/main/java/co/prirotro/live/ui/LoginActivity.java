/*
 * Runs the login screen, which offers guest sign-in and Google sign-in. Both ask the player to
 * confirm in a LoginDialogView dialog before LoginViewModel receives the request. Google sign-in
 * runs as an activity for result with request code 1001, and its account's ID token is passed to
 * submitLogin. The view model's status LiveData drives the progress bar and the content
 * visibility. Its login event starts checkConsent, which opens LobbyActivity directly for a
 * signed-in player or asks the consent SDK whether a form is needed, recording the choice with
 * setPlayerFlag. viewModel is created in onCreate, so the click handlers and callbacks depend on
 * onCreate having run.
 */
package co.prirotro.live.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.prirotro.core.ui.views.misc.PlayProgressBarView;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.R;
import co.prirotro.live.managers.ToastManager;
import co.prirotro.live.ui.lobby.LoginViewModel;
import co.prirotro.live.ui.views.login.LoginDialogView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.util.AlertDialogs;
import app.util.ChallengeFormatter;
import app.util.ErrorMessages;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {
  /**
   * Registered in onResume and unregistered in onPause, so it reports connectivity changes only
   * while the screen is in the foreground. A broadcast without the extra counts as connected,
   * because the default is false.
   */
  private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
      if (noConnectivity) {
        Timber.i("No network connection!");
        messenger.showResId(R.string.prompt_check_internet_connection);
      }
      else {
        Timber.i("Network connection exists.");
      }
    }
  };

  /**
   * These four fields are assigned by LoginActivity_ViewBinding during ButterKnife.bind in
   * onCreate and are null before that.
   */
  PlayProgressBarView progressBarView;
  ViewGroup contentView;
  Button guestSignInBtn;
  TextView signInWithGoogleBonusTxt;

  /**
   * Fetched from the application singleton when the activity is constructed, before onCreate runs.
   */
  private ToastManager messenger = LiveDealerApplication.getInstance().getToastManager();
  private LoginViewModel viewModel;
  private GoogleSignInClient googleSignInClient;
  private ConsentForm consentForm;

  private void openLobby() {
    startActivity(new Intent(this, LobbyActivity.class));
    finish();
  }

  /**
   * A null code means the billing setup failed without a code, so the general network error is
   * shown. Otherwise the code is formatted into error_billing_setup; for example, 3 produces that
   * message with 3 in it.
   */
  private void showBillingSetupError(@Nullable Integer exitCode) {
    if (exitCode == null) {
      messenger.showText(getString(R.string.error_network_general_failure));
    }
    else {
      messenger.showText(getString(R.string.error_billing_setup, exitCode));
    }
  }

  private void checkConsent() {
    // A player who is already signed in never sees the consent form and goes straight to the
    // lobby.
    if (viewModel.isSignedIn()) {
      // <-- by-pass the consent form
      openLobby();
      return;
    }
    final ConsentInformation consentInformation = ConsentInformation.getInstance(this);
    String[] publisherIds = {"pub-0000000000000000"};
    consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
      @Override
      public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Timber.i("Consent info updated: %s", consentStatus);
        // The update arrives asynchronously, and if the activity was destroyed in the meantime
        // nothing is opened.
        if (isDestroyed()) {
          return;
        }

        // Only requests from the EEA or from an unknown location need consent; elsewhere the
        // player flag is set to true and the lobby opens with no form. Within that region, when
        // the application reports the form as skipped, the flag is set to false instead.
        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
          if (LiveDealerApplication.isConsentFormSkipped()) {
            viewModel.setPlayerFlag(false);
            openLobby();
            return;
          }
          // <-- Consent form is required!
          showConsentForm();
        }
        else {
          viewModel.setPlayerFlag(true);
          openLobby();
        }
      }

      @Override
      public void onFailedToUpdateConsentInfo(String errorDescription) {
        Timber.i("Failed to update consent info: %s", errorDescription);
        if (isDestroyed()) {
          return;
        }

        // A failed lookup goes through the view model's error path instead of opening the lobby,
        // so the player stays on this screen.
        viewModel.onSignInError(new Exception(errorDescription));
      }
    });
  }

  /**
   * The form loads asynchronously and is shown only from onConsentFormLoaded, which reads
   * consentForm, so that field must be assigned before load is called.
   */
  private void showConsentForm() {
    URL privacyUrl;
    try {
      privacyUrl = new URL("https://www.company.example/legal/privacy_policy.html");
    }
    catch (MalformedURLException e) {
      // A malformed URL is reported through the same path as any other sign-in error.
      viewModel.onSignInError(e);
      return;
    }

    final ConsentForm.Builder formBuilder = new ConsentForm.Builder(this, privacyUrl);
    formBuilder.withListener(new ConsentFormListener() {
      @Override
      public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Timber.i("Consent form closed with status: %s", consentStatus);
        // Both explicit choices open the lobby, and the flag is true only for personalized ads.
        // UNKNOWN leaves the player on this screen and reports an error with no exception.
        switch (consentStatus) {

          case NON_PERSONALIZED:
            viewModel.setPlayerFlag(false);
            openLobby();
            break;

          case PERSONALIZED:
            viewModel.setPlayerFlag(true);
            openLobby();
            break;

          case UNKNOWN:
            viewModel.setPlayerFlag(false);
            viewModel.onSignInError(null);
            break;
        }
      }

      @Override
      public void onConsentFormError(String errorDescription) {
        Timber.i("Consent form error: %s", errorDescription);
        if (isDestroyed()) {
          return;
        }
        viewModel.onSignInError(new Exception(errorDescription));
      }

      @Override
      public void onConsentFormLoaded() {
        Timber.i("Consent form loaded.");
        if (isDestroyed()) {
          return;
        }
        consentForm.show();
      }

      @Override
      public void onConsentFormOpened() {
        Timber.i("Consent form opened.");
      }
    });

    // Offering both ad options lets the form return either of the two statuses that open the
    // lobby.
    formBuilder.withPersonalizedAdsOption();
    formBuilder.withNonPersonalizedAdsOption();

    // consentForm is assigned before load so that onConsentFormLoaded can show it.
    consentForm = formBuilder.build();
    consentForm.load();
  }

  private void showGoogleSignInDialog(@Nullable final GoogleSignInAccount account) {
    // Loading is cleared first on every path, including failure, so that the sign-in buttons
    // respond to taps again.
    viewModel.setLoading(false);

    if (account == null) {
      // sign-in failed!
      return;
    }

    LoginDialogView dialogView = new LoginDialogView(this);
    dialogView.setPrompt(getString(R.string.prompt_sign_in_with_google));
    // The ID token is read from the account only when the player confirms; cancelling sends
    // nothing.
    DialogInterface.OnClickListener proceedListener = (dialog, which) -> {
      viewModel.submitLogin(account.getIdToken());
    };

    AlertDialog dialog = AlertDialogs.showOkCancelDialogWithView(this, null, dialogView, proceedListener, null);
    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    // The positive button is fetched from the dialog returned by showOkCancelDialogWithView and
    // handed to the dialog view.
    dialogView.setPositiveButton(positiveButton);
  }

  private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
    try {
      // getResult rethrows a failed task as ApiException. The catch shows the status code, then
      // passes null, which clears loading without opening a dialog.
      GoogleSignInAccount account = completedTask.getResult(ApiException.class);
      showGoogleSignInDialog(account);
    }
    catch (ApiException e) {
      // The ApiException status code indicates the detailed failure reason.
      Timber.tag("Login");
      Timber.w("signInResult:failed code = %d", e.getStatusCode());
      messenger.showText(getString(R.string.error_google_sign_in, e.getStatusCode()));
      viewModel.onError(e);
      showGoogleSignInDialog(null);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (isDestroyed()) {
      return;
    }

    // Only request 1001, used by onSignInWithGoogle, is handled, and other request codes are
    // ignored.
    switch (requestCode) {

      // Google sign-in request
      case 1001:
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleSignInResult(task);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);

    // requestIdToken makes the returned account carry an ID token, which submitLogin later sends.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken("000000000000-placeholder.apps.googleusercontent.com")
        .requestEmail()
        .build();

    // Build a GoogleSignInClient with the options specified by gso.
    googleSignInClient = GoogleSignIn.getClient(this, gso);

    // Signing out at startup stops the client from silently reusing the last Google account on the
    // next sign-in.
    googleSignInClient.signOut().addOnCompleteListener(task -> Timber.i("Google client signed out."));

    Drawable icon = ContextCompat.getDrawable(this, R.drawable.img_profile_default);
    int margin = getResources().getDimensionPixelSize(R.dimen.button_horizontal_padding);
    int size = getResources().getDimensionPixelSize(R.dimen.button_image_size);
    // setCompoundDrawables uses these bounds as given, placing the icon margin pixels from the
    // left. For example, a margin of 16 and a size of 24 give bounds from 16,0 to 40,24.
    // requireNonNull fails at once if the drawable is missing.
    Objects.requireNonNull(icon).setBounds(margin, 0, margin + size, size);
    guestSignInBtn.setCompoundDrawables(icon, null, null, null);
    
    viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    // The guest upgrade balance is 0.0 when the launching intent has no such extra.
    viewModel.startBilling(this, getIntent().getDoubleExtra("EXTRA_GUEST_UPGRADE_BALANCE", 0.0));
    // Each value from getRankPosition is treated as a billing setup exit code, and null produces
    // the generic network message.
    viewModel.getRankPosition().observe(this, integer -> {
      showBillingSetupError(integer);
    });
    viewModel.getStatus().observe(this, status -> {
      if (status == null) {
        return;
      }
      // While loading, an error is shown as progress text and the content is hidden. Once loading
      // ends, the progress bar hides, any error becomes a toast and the content shows again.
      if (status.loading) {
        if (status.error == null) {
          progressBarView.showProgressText(null);
        }
        else {
          String errorMsg = ErrorMessages.getErrorMessage(this, status.error);
          progressBarView.showProgressText(errorMsg);
        }
        contentView.setVisibility(View.INVISIBLE);
      }
      else {
        progressBarView.hideProgress();
        if (status.error != null) {
          String errorMsg = ErrorMessages.getErrorMessage(this, status.error);
          messenger.showText(errorMsg);
        }
        contentView.setVisibility(View.VISIBLE);
      }

      // Any error signs the Google client out, so the next Google attempt does not reuse the
      // account that failed.
      if (status.error != null) {
        GoogleSignInClient client = googleSignInClient;
        client.signOut().addOnCompleteListener(task -> Timber.i("Google client signed out."));
      }
    });
    // A completed login leads to the consent check, which decides whether and how the lobby opens.
    viewModel.getLoginEvent().observe(this, event -> {
      checkConsent();
    });
    // An invite-ready event starts Google sign-in as if the button had been tapped, subject to the
    // same loading guard.
    viewModel.getInviteReadyEvent().observe(this, event -> {
      onSignInWithGoogle();
    });

    CharSequence template = getText(R.string.txt_google_sign_in_bonus_wpf);
    CharSequence amount = ChallengeFormatter.formatCompact(viewModel.convertPrice());
    // expandTemplate replaces ^1 in the template with the compact formatted result of
    // convertPrice, keeping any styling in the string resource.
    CharSequence txt = TextUtils.expandTemplate(template, amount);
    signInWithGoogleBonusTxt.setText(txt);
  }

  @Override
  protected void onPause() {
    // Unregistering here pairs with the registration in onResume, so the receiver is registered
    // only while resumed.
    unregisterReceiver(connectivityReceiver);
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  @OnClick
  public void onSignInAsGuest() {
    // Ignored while a sign-in is in progress, so a second dialog cannot open on top of the first.
    if (viewModel.isLoading()) {
      return;
    }

    LoginDialogView dialogView = new LoginDialogView(this);
    dialogView.setPrompt(getString(R.string.prompt_sign_in_as_guest));
    DialogInterface.OnClickListener proceedListener = (dialog, which) -> viewModel.loginAsGuest();

    AlertDialog dialog = AlertDialogs.showOkCancelDialogWithView(this, null, dialogView, proceedListener, null);
    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    dialogView.setPositiveButton(positiveButton);
  }

  @OnClick
  public void onSignInWithGoogle() {
    if (viewModel.isLoading()) {
      return;
    }

    // Loading is set before the sign-in activity starts. showGoogleSignInDialog clears it when the
    // result returns, and the catch clears it if the launch throws.
    viewModel.setLoading(true);
    try {
      Intent signInIntent = googleSignInClient.getSignInIntent();
      startActivityForResult(signInIntent, 1001);
    }
    catch (Exception e) {
      Timber.i(e);
      Timber.e(e.getClass().getSimpleName());
      messenger.showText(e.getClass().getSimpleName());
      viewModel.setLoading(false);
    }
  }
}
