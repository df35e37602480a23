package common.startup.init;

import android.content.Context;

import com.jakewharton.threetenabp.AndroidThreeTen;

/**
 * Sets up what must be ready before the app-wide services are created: the time-zone rules that
 * org.threeten.bp reads (ChallengeFormatter uses ZoneId.systemDefault).
 */
public class AppInitializer {

    public static void initialize(Context context) {
        AndroidThreeTen.init(context);
    }
}
