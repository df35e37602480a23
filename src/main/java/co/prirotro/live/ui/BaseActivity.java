package co.prirotro.live.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.prirotro.live.R;

import app.util.AlertDialogs;
import app.util.ChallengeFormatter;

import java.util.Date;

/**
 * Base of the app's activities: it starts login, opens web pages and the store page, shows the
 * maintenance and blocked-region dialogs, restarts the session and hands out the local broadcasts.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The one back-stack name: screens shown in fragment_container are added under it, and they
     * pop back to it when they close.
     */
    public static final String TAG = "BaseActivity";

    /**
     * A balance opens login as the guest upgrade for that balance; null opens a plain login.
     */
    protected void startLogin(@Nullable Double balance) {
        Intent intent = new Intent(this, LoginActivity.class);
        if (balance != null) {
            intent.putExtra("EXTRA_GUEST_UPGRADE_BALANCE", balance.doubleValue());
        }
        startActivity(intent);
        finish();
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens this app's page in the Play Store.
     */
    protected void openPlayStore() {
        openUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    /**
     * Shows the server's message, or the default one, with the end time when one is given (a
     * positive epoch time in milliseconds). OK leaves the app.
     */
    protected void showMaintenanceDialog(Long endTime, String message) {
        String text = message != null ? message : getString(R.string.txt_maintenance);
        if (endTime != null && endTime > 0) {
            String end = ChallengeFormatter.formatDateTime(new Date(endTime));
            text = text.concat("\n\n").concat(getString(R.string.txt_maintenance_until, end));
        }
        AlertDialog dialog = AlertDialogs.showOkDialog(this, null, text, (d, which) -> finish());
        AlertDialogs.setCancelable(dialog, false);
    }

    /**
     * The player's region or account is blocked: OK leaves the app.
     */
    protected void showAuthBlocked() {
        AlertDialog dialog = AlertDialogs.showOkDialog(this, null,
                getString(R.string.error_network_unsupported_region), (d, which) -> finish());
        AlertDialogs.setCancelable(dialog, false);
    }

    /**
     * Starts the app again from its splash screen in a fresh task. Once this activity is finishing,
     * further calls do nothing, so one restart is made per event.
     */
    protected void restartSession() {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Immersive sticky keeps the status and navigation bars hidden; a swipe brings them back only
     * briefly.
     */
    protected void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(this);
    }
}
