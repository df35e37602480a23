package co.prirotro.live.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import co.prirotro.core.pojo.Table;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.R;
import co.prirotro.live.managers.FirebaseAnalyticsTracker;
import co.prirotro.live.ui.fragments.HelpFragment;
import co.prirotro.live.ui.fragments.TableInfoFragment;
import co.prirotro.live.ui.views.login.GuestAccountUpgradeDialogView;

import app.util.AlertDialogs;

import java.util.ArrayList;

/**
 * Base class for home activities extending {@link BaseActivity}.
 */

@SuppressLint("Registered")
public class HomeActivity extends BaseActivity {

    /**
     * Signing out runs only on the positive answer. The other choice is passed no listener, so the
     * session is left as it is.
     */
    protected void showSignOutConfirmation() {
        AlertDialogs.showYesNoDialog(this, null, getString(R.string.txt_sign_out_confirmation),
                (dialog, which) -> signOut(), null);
    }

    /**
     * This initialiser runs when the activity is constructed, so the application instance must
     * already exist by then.
     */
    private final FirebaseAnalyticsTracker analytics = LiveDealerApplication.getInstance().getAnalytics();
    /**
     * Null outside a started period. onStart sets it and onStop consumes it, so a stop without a
     * matching start logs nothing.
     */
    private Long sessionStartMillis;

    @Override
    protected void onStart() {
        super.onStart();
        sessionStartMillis = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sessionStartMillis != null) {
            // The field briefly holds the elapsed time instead of a start time. Example: start 10
            // 000 ms and stop 75 500 ms give 65 500 ms, which is logged as 65 seconds because
            // integer division truncates.
            sessionStartMillis = System.currentTimeMillis() - sessionStartMillis;
            analytics.logVideoDuration(getClass().getSimpleName(), sessionStartMillis / 1000);
            sessionStartMillis = null;
        }
    }

    private boolean pendingFlag;

    protected boolean getPendingFlag() {
        return pendingFlag;
    }

    protected void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    /**
     * Pops existing fragment & displays help & support content.
     */
    protected void showHelp() {
        // Pop any existing fragment before showing new one
        getSupportFragmentManager().popBackStack();

        // Create new transaction & show the Help fragment
        FragmentTransaction m = getSupportFragmentManager().beginTransaction();
        m.replace(R.id.fragment_container, HelpFragment.newInstance(System.getProperty("help.url", "https://www.live-casino.example/help/live-dealer.html")));
        // Entries use the same TAG that the fragments' close handlers pass when they leave.
        m.addToBackStack(TAG);
        m.commit();
    }

    /**
     * Displays the Guest Account upgrade dialog.
     */
    protected void showGuestUpgradeDialog() {
        // Create the guest upgrade content view
        final GuestAccountUpgradeDialogView contentView = new GuestAccountUpgradeDialogView(this);
        final AlertDialog dialog = AlertDialogs.showYesNoLaterDialog(this, null,
                getString(R.string.txt_store_not_available_for_guests), contentView, null, null, null);

        // Only the neutral button stays visible, labelled "not now"
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setText(R.string.txt_not_now);

        // The balance is read once, when the dialog opens. The login callback uses this snapshot,
        // not a fresh value.
        final double playerBalance = LiveDealerApplication.getInstance().getUserStore().getPlayerBalance();
        contentView.setBonusData(() -> {
            dialog.dismiss();
            startLogin(playerBalance);

        }, LiveDealerApplication.getInstance().clampToMinimum(playerBalance));
    }

    /**
     * Pops existing fragment & displays {@code Table} information.
     */
    protected void showTableInfo(ArrayList<Table> tables) {
        // Pop any existing fragment before showing new one
        getSupportFragmentManager().popBackStack();

        // Create new transaction & show the Table info fragment
        FragmentTransaction m = getSupportFragmentManager().beginTransaction();
        m.replace(R.id.fragment_container, TableInfoFragment.newInstance(tables));
        m.addToBackStack(TAG);
        m.commit();
    }

    protected void signOut() {
        // Clear all user specific data and login of user
        LiveDealerApplication.getInstance().getUserStore().clear();
        // Data is cleared before login starts. A null balance separates this path from the guest
        // upgrade path, which passes the current balance.
        startLogin(null);
    }
}
