package co.prirotro.live.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.function.IntPredicate;

import co.prirotro.live.AppDriver;
import co.prirotro.live.R;
import co.prirotro.live.SignIn;
import co.prirotro.live.Tables;
import co.prirotro.live.ui.GameActivity;
import co.prirotro.live.ui.LobbyActivity;

/** A player's hands and eyes at the baccarat or dragon tiger table: taps on its bets, its cards and roadmaps. */
final class BaccaratScreen extends TableScreen {

    /** The roadmaps' colours: the banker's (and the dragon's), the player's (and the tiger's), and a probe's cell. */
    static final IntPredicate RED = pixel -> Color.red(pixel) - Math.max(Color.green(pixel), Color.blue(pixel)) > 100;
    static final IntPredicate BLUE = pixel -> Color.blue(pixel) - Math.max(Color.red(pixel), Color.green(pixel)) > 100;
    static final IntPredicate PROBE = pixel -> pixel == 0xFFCBC0D8;

    /** Signs in as a guest and sits at the lobby's baccarat-tab table of that title, at its first limit. */
    BaccaratScreen(AppDriver driver, String title) {
        super(driver, open(driver, title), R.id.baccarat_table_panel, R.id.baccarat_table_chip_selector_view);
    }

    private static GameActivity open(AppDriver driver, String title) {
        LobbyActivity lobby = SignIn.asGuest(driver);
        TabLayout tabs = lobby.findViewById(R.id.lobby_tabs);
        String baccarat = lobby.getString(R.string.txt_baccarat);
        driver.await("the baccarat tab", () -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (baccarat.contentEquals(tabs.getTabAt(i).getText())) {
                    return tabs.getTabAt(i);
                }
            }
            return null;
        }).select();
        return Tables.open(driver, lobby, title, 0);
    }

    /** Taps the bet areas of those ids (R.id.baccarat_bets_player, .._banker, .._tie, .._player_pair, .._banker_pair). */
    void bet(int... areas) {
        for (int area : areas) {
            View view = game.findViewById(area);
            tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        }
    }

    /** Whether the view, drawn whole, shows a pixel of that colour somewhere. */
    static boolean shows(View view, IntPredicate colour) {
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
            // A roadmap's scroll view: its roadmap, scrolled or not.
            view = ((ViewGroup) view).getChildAt(0);
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.stream(pixels).anyMatch(colour);
    }

    /** Whether the view shows a bead of the banker's or the player's colour. */
    static boolean showsBeads(View view) {
        return shows(view, RED) || shows(view, BLUE);
    }
}
