/*
 * Handles startup. It first checks that Google Play services are usable, then asks ConfigViewModel
 * to load the configuration and reacts to what the view model publishes. An outdated version
 * brings up an update dialog, a load error a retry-or-exit dialog, and a maintenance window its
 * own dialog. The ready event reads any Firebase dynamic link from the launching intent and saves
 * a complete invite through the view model. Every outcome of that link check ends in
 * startLogin(null), unless the activity is finishing.
 */
package co.prirotro.live.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import co.prirotro.core.net.operator.AppVersionSupport;
import co.prirotro.core.pojo.player.InviteConfirmation;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.R;
import co.prirotro.live.managers.ToastManager;
import co.prirotro.live.ui.lobby.ConfigViewModel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import app.util.AlertDialogs;
import app.util.ScreenUtils;
import app.util.StringUtils;

import java.util.Locale;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {
  private final ToastManager messenger;

  private ConfigViewModel viewModel;

  public SplashActivity() {
    messenger = LiveDealerApplication.getInstance().getToastManager();
  }

  /**
   * Opens the Play Store and closes the splash screen; the update button of the version dialog
   * uses it.
   */
  private void finishAndProceed() {
    openPlayStore();
    finish();
  }

  private void showNetworkError(String error) {
    // A blank error adds nothing; otherwise the detail starts a new paragraph. For example,
    // "timeout" gives the general failure text, two newlines and "(timeout)".
    String detail = (StringUtils.isBlank(error) ? "" :
        String.format(Locale.US, "\n\n(%s)", error));
    String message = getString(R.string.error_network_general_failure).concat(detail);

    DialogInterface.OnClickListener retryListener =
        (dialog, which) -> viewModel.scheduleConfigLoad();
    DialogInterface.OnClickListener exitListener =
        (dialog, which) -> finish();
    AlertDialog dialog = AlertDialogs.showOkCancelDialog(this, null, message, retryListener, exitListener);
    // The dialog cannot be cancelled, so the player must choose retry or exit.
    AlertDialogs.setCancelable(dialog, false);
    AlertDialogs.setButtonText(dialog, DialogInterface.BUTTON_POSITIVE, getString(R.string.txt_retry));
    AlertDialogs.setButtonText(dialog, DialogInterface.BUTTON_NEGATIVE, getString(R.string.txt_exit));
  }

  private void continueStartup() {
    checkDynamicLink();
  }

  private void proceedToNext() {
    // The dynamic-link callbacks can arrive after the activity has started finishing, and in that
    // case login is not started.
    if (isFinishing()) {
      return;
    }
    startLogin(null);
  }

  private void showVersionDialog(AppVersionSupport support) {
    DialogInterface.OnClickListener exitListener;
    DialogInterface.OnClickListener laterListener;
    DialogInterface.OnClickListener helpListener;

    exitListener = (dialog, which) -> finishAndProceed();
    // "Not now" continues only for a supported version, by signalling that the config is ready,
    // which leads to the dynamic link check. An unsupported version closes the screen.
    laterListener = (dialog, which) -> {
      if (!support.supported) {
        // <-- old version, continuing is unsupported
        finish();
      }
      else {
        viewModel.notifyConfigReady();
      }
    };
    helpListener = (dialog, which) -> {
      openUrl("https://support.google.com/googleplay/answer/7513003");
      finish();
    };

    // The title and the message both depend on support.supported. A supported version that is not
    // the latest gets the new-version text, and an unsupported one gets the unsupported-version
    // error.
    String title = getString(support.supported ?
        R.string.title_new_version_available :
        R.string.title_unsupported_version);
    String message = getString(support.supported ?
        R.string.prompt_new_version_available :
        R.string.error_network_unsupported_version);
    AlertDialog dialog = AlertDialogs.showYesNoLaterDialog(
        this, title, message, null, exitListener, laterListener, helpListener);
    AlertDialogs.setCancelable(dialog, false);
    AlertDialogs.setButtonText(dialog, DialogInterface.BUTTON_POSITIVE, getString(R.string.txt_update));
    AlertDialogs.setButtonText(dialog, DialogInterface.BUTTON_NEGATIVE, getString(R.string.txt_not_now));
    AlertDialogs.setButtonText(dialog, DialogInterface.BUTTON_NEUTRAL, getString(R.string.action_help));
  }

  private void checkDynamicLink() {
    Uri data = getIntent().getData();
    if (data != null) {
      System.out.println("Deep link: " + data.toString());
    }

    Task<PendingDynamicLinkData> task = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());
    // Passing this ties the listeners to the activity's lifecycle, so they are removed when the
    // activity stops.
    task.addOnSuccessListener(this, pendingDynamicLinkData -> {
      // Get deep link from result (may be null if no link is found)
      if (pendingDynamicLinkData == null) {
        Timber.i("No deep link data!");
        proceedToNext();
        return;
      }

      Uri deepLink = pendingDynamicLinkData.getLink();
      if (deepLink == null) {
        Timber.i("No deep link URI!");
        proceedToNext();
        return;
      }

      String inviteId = deepLink.getQueryParameter("invite_id");
      Timber.i("Invite ID: %s", inviteId);
      String invitedBy = deepLink.getQueryParameter("invited_by");
      Timber.i("Invited by: %s", invitedBy);
      // An invite needs both query parameters. If either is missing, the link is only logged, and
      // login proceeds either way.
      if (inviteId == null || invitedBy == null) {
        Timber.i("Bad invite data: %s", deepLink.toString());
      }
      else {
        viewModel.saveInvite(new InviteConfirmation(inviteId, invitedBy));
      }
      proceedToNext();
    });
    // A failed lookup does not stop startup: login proceeds without invite data.
    task.addOnFailureListener(this, e -> {
      Timber.tag("Dynamic Link Check");
      Timber.w(e);
      proceedToNext();
    });
  }

  private boolean checkPlayServices() {
    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
    int resultCode = availability.isGooglePlayServicesAvailable(this);
    // A resolvable problem shows a non-cancelable dialog offering an update link or exit. Any
    // other problem shows a toast and closes the screen. Both cases return false.
    if (resultCode != ConnectionResult.SUCCESS) {
      if (availability.isUserResolvableError(resultCode)) {
        Timber.tag("Splash");
        Timber.w("Google Api Availability Error (User Resolvable): %d", resultCode);
        DialogInterface.OnClickListener updateListener = (dialog, which) -> {
          openUrl("http://play.google.com/store/apps/details?id=com.google.android.gms");
        };
        DialogInterface.OnClickListener exitListener = (dialog, which) -> {
          finish();
        };
        AlertDialog dialog = AlertDialogs.showOkCancelDialog(
          this, getString(R.string.common_google_play_services_update_title),
            getString(R.string.common_google_play_services_update_text, getString(R.string.app_name)),
            updateListener, exitListener
        );
        dialog.setCancelable(false);
      }
      else {
        Timber.tag("Splash");
        Timber.w("Google Api Availability Error: %d", resultCode);
        messenger.showText(getString(R.string.common_google_play_services_update_text, getString(R.string.app_name)));
        finish();
      }
      return false;
    }
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    // When Play services are unavailable, onCreate stops here, so the view model is never created
    // and no config is loaded.
    if (!checkPlayServices()) {
      return;
    }

    viewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
    viewModel.loadConfig();
    // Only a version that is not the latest shows a dialog; the latest version simply waits for
    // the ready event.
    viewModel.getSupport().observe(this, support -> {
      if (!support.latest) {
        // <-- not using the latest version!
        showVersionDialog(support);
      }
    });
    viewModel.getError().observe(this, error -> showNetworkError(error));
    viewModel.getMaintenance().observe(this, startEndTimes -> {
      // The first and second values of the maintenance pair are cast to Long and String for
      // showMaintenanceDialog.
      showMaintenanceDialog((Long) startEndTimes.first, (String) startEndTimes.second);
    });
    viewModel.getReady().observe(this, event -> continueStartup());

    int[] screenSize = ScreenUtils.getScreenDpSize(SplashActivity.this);
    // The dp screen size is recorded as width x height, for example 411x731, so crash reports
    // include it.
    LiveDealerApplication.getInstance().getCrashReporter().setScreenSize(screenSize[0] + "x" + screenSize[1]);
    // Only screens that are not wide log the device model and the size.
    if (!ScreenUtils.isWideScreen(this)) {
      Timber.i("Device :: %s screen size in dp: %d x %d", Build.MODEL, screenSize[0], screenSize[1]);
    }
  }
}
