package co.prirotro.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import co.prirotro.live.AppTest;
import co.prirotro.live.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.operator.OperatorServer;

public class StartTest extends AppTest {

    @Test
    public void startLoadsConfigAndShowsLogin() {
        assertTrue(driver.launch() instanceof SplashActivity);
        driver.await("the login screen", () -> driver.top(LoginActivity.class));
    }

    @Test
    public void networkErrorOffersRetryThatLoadsOnceTheOperatorIsBack() {
        // Kept so the server can be started again on the same port.
        int port = OperatorServer.port();
        OperatorServer.stop();
        SplashActivity splash = (SplashActivity) driver.launch();
        AlertDialog dialog;
        try {
            dialog = driver.await("the network error", StartTest::shownDialog);
        } finally {
            // In finally so the server restarts even if the dialog never shows, and before the
            // retry below, which needs it.
            OperatorServer.start(port);
        }
        Button retry = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(splash.getString(R.string.txt_retry), retry.getText().toString());
        assertEquals(splash.getString(R.string.txt_exit), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        retry.performClick();
        driver.await("the login screen", () -> driver.top(LoginActivity.class));
    }

    @Test
    public void unsupportedVersionAsksForTheUpdateAndNotNowClosesTheApp() {
        OperatorServer.setAppVersion(141, 141);
        try {
            SplashActivity splash = (SplashActivity) driver.launch();
            AlertDialog dialog = driver.await("the update dialog", StartTest::shownDialog);
            assertEquals(splash.getString(R.string.txt_update), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            driver.await("the app to close", () -> driver.top() == null);
            assertNull(driver.top(LoginActivity.class));
        } finally {
            // Puts back 140, 140 even when an assertion fails, so this server-wide setting does
            // not reach later tests.
            OperatorServer.setAppVersion(140, 140);
        }
    }

    /**
     * Gives null unless the latest dialog is an AlertDialog that is showing, so an earlier or
     * dismissed dialog is not taken as the one awaited.
     */
    private static AlertDialog shownDialog() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }
}
