package co.prirotro.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import co.prirotro.live.ui.LobbyActivity;
import co.prirotro.live.ui.LoginActivity;

/** Steps that several tests share: from the app's start to the lobby as a new guest. */
public final class GuestLobby {

    private GuestLobby() {
    }

    /** Launches the app, signs in as a guest (accepting the terms) and waits for the lobby. */
    public static LobbyActivity signIn(AppDriver driver) {
        driver.launch();
        LoginActivity login = driver.await("the login screen", () -> driver.top(LoginActivity.class));
        login.findViewById(R.id.sign_in_as_guest_btn).performClick();
        AlertDialog terms = driver.await("the terms dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && dialog.isShowing()
                    && dialog.findViewById(R.id.login_dialog_checkbox) != null ? (AlertDialog) dialog : null;
        });
        ((CheckBox) terms.findViewById(R.id.login_dialog_checkbox)).setChecked(true);
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return driver.await("the lobby", () -> driver.top(LobbyActivity.class));
    }
}
