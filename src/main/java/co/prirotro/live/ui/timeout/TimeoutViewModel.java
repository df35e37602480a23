/*
 * Base ViewModel that can time itself out. scheduleTimeout posts the model as a Runnable 20
 * minutes ahead, and run then calls onCleared, which sets the cleared flag and drops every pending
 * handler callback. Once cleared, scheduling and cancelling do nothing and FCM token results are
 * ignored. Subclasses can also time their initial load with startTimer followed by logLoadingTime.
 */
package co.prirotro.live.ui.timeout;

import android.os.Handler;

import androidx.lifecycle.ViewModel;

import co.prirotro.core.analytics.AnalyticsTracker;
import co.prirotro.live.LiveDealerApplication;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.time.StopWatch;

import timber.log.Timber;

public class TimeoutViewModel extends ViewModel implements Runnable {
    /**
     * new Handler() binds to the Looper of the constructing thread, so the model must be created
     * on a thread that has one.
     */
    private final Handler handler = new Handler();

    // Atomic access to the counter
    protected final AtomicInteger pendingRequests = new AtomicInteger();
    protected AnalyticsTracker analytics = LiveDealerApplication.getInstance().getAnalytics();

    private StopWatch stopWatch;
    /**
     * Volatile, so the flag set by onCleared is visible to callbacks running on other threads.
     */
    private volatile boolean cleared;

    protected void fetchFcmToken(final TokenCallback tokenCallback) {
        // The token is dropped once the model is cleared; a failed task is logged and calls back
        // with a null token.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (isCleared()) {
                return;
            }

            if (!(task.isSuccessful())) {
                Timber.tag("FCM");
                Timber.w(task.getException());
                tokenCallback.onToken(null);
                return;
            }

            tokenCallback.onToken(task.getResult());
        });
    }

    public boolean isCleared() {
        return cleared;
    }

    /**
     * Each call posts another callback; cancelTimeout or onCleared removes all of them at once.
     */
    public void scheduleTimeout() {
        if (cleared) {
            return;
        }

        handler.postDelayed(this, TimeUnit.MINUTES.toMillis(20));
    }

    protected void startTimer() {
        if (stopWatch != null) {
            // already started
            return;
        }

        stopWatch = new StopWatch();

        stopWatch.start();
    }

    public void cancelTimeout() {
        if (cleared) {
            return;
        }

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        cleared = true;

        Timber.i("%s VM cleared!", this.getClass().getSimpleName());

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reports elapsed milliseconds under "Initial Loading" and resets the watch, so a later
     * startTimer can begin a new measurement. Without a started watch, nothing is logged.
     */
    protected void logLoadingTime(String action) {
        if (stopWatch == null) {
            return;
        }

        stopWatch.stop();
        analytics.trackTiming("Initial Loading", action, stopWatch.getTime());

        stopWatch = null;
    }

    @Override
    public void run() {
        Timber.i("Timeout!");

        onCleared();
    }

    public interface TokenCallback {
        void onToken(String token);
    }
}
