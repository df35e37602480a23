package co.prirotro.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.live.ui.GameActivity;
import co.prirotro.live.ui.LobbyActivity;

/** The player's way from the lobby to a table: the table in the lobby's list, then its limit. */
public final class Tables {

    private Tables() {
    }

    /** Signs in as a guest and sits at the lobby's table of that title, at its limit option of that index. */
    public static GameActivity enter(AppDriver driver, String title, int limit) {
        return open(driver, SignIn.asGuest(driver), title, limit);
    }

    /** From the lobby, sits at its table of that title, at its limit option of that index. */
    public static GameActivity open(AppDriver driver, LobbyActivity lobby, String title, int limit) {
        RecyclerView list = lobby.findViewById(R.id.tables_recycler_view);
        driver.await("the table " + title, () -> itemWithText(list, title)).findViewById(R.id.table_item_button).performClick();
        RecyclerView limits = driver.await("the limit options",
                () -> lobby.findViewById(R.id.table_limit_options_recycler_view));
        driver.await("the limit option", () -> limits.getChildCount() > limit ? limits.getChildAt(limit) : null)
                .findViewById(R.id.table_limits_option_item_button).performClick();
        return driver.await("the game screen", () -> driver.top(GameActivity.class));
    }

    /** The item of a list that shows that text somewhere, or null. */
    public static View itemWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
