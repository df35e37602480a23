package co.prirotro.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import co.prirotro.live.AppTest;
import co.prirotro.live.R;
import co.prirotro.live.SignIn;

import org.junit.Test;

public class InviteTest extends AppTest {

    @Test
    public void theInviteOpensAShareIntentWithTheLink() {
        LobbyActivity lobby = SignIn.asGuest(driver);
        driver.await("the invite button", () -> lobby.findViewById(R.id.lobby_invite_btn).isShown());
        lobby.findViewById(R.id.lobby_invite_btn).performClick();
        SignIn.dialog(driver).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent chooser = driver.await("the share chooser", () -> driver.outsideIntents.isEmpty() ? null : driver.outsideIntents.get(0));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(lobby.getString(R.string.txt_send_to), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.matches("https://links\\.cardroom\\.example/[A-Za-z0-9]{17}"));
    }
}
