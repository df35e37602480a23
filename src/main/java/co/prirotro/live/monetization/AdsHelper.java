/*
 * Builds ad requests and banner views that follow the user's ad consent, and runs rewarded surveys
 * as background work whose outcome goes back to the caller through a callback. A survey is
 * enqueued as a one-time WorkManager job with the amount and type as input. Its status is then
 * watched as LiveData bound to the caller's lifecycle owner, so delivery stops once that owner is
 * destroyed. The callback is held only through a weak reference, so each delivery first checks
 * that it is still alive. Failures are passed as error-name strings, with "GENERAL_FAILURE" used
 * for local validation errors and unnamed worker failures.
 */
package co.prirotro.live.monetization;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import co.prirotro.live.R;
import co.prirotro.live.work.RewardedMediaCsvWorker;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class AdsHelper {
    public interface RewardCallback {
        void onRewardGranted(double balance);
        void onRewardFailed(String errorName);
    }

    /**
     * Unboxes a nullable Boolean, treating null as false: null gives false, TRUE gives true, FALSE
     * gives false.
     */
    public static boolean orFalse(Boolean status) {
        return status != null && status;
    }

    public static AdRequest createAdRequest(boolean consentStatus) {
        Timber.i("Creating an ad with consent status %b", consentStatus);
        AdRequest request;
        if (consentStatus) {
            request = new AdRequest.Builder().build();
        } else {
            // Without consent, only non-personalized ads are requested
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        return request;
    }

    public static AdView createBannerAd(Context context, boolean consent) {
        final AdView bannerView = new AdView(context);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setAdUnitId(context.getString(R.string.banner_ad_unit));
        // Loading waits for the first global layout pass, so the view is attached and laid out
        // before the request is made.
        bannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerView.loadAd(createAdRequest(consent));
                // The listener removes itself after the first pass, so loadAd runs once; left
                // registered, every later layout pass would request a new ad.
                bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return bannerView;
    }

    public static void enqueueRewardedSurvey(Context context, int amount, String type, LifecycleOwner lifecycleOwner, WeakReference<RewardCallback> callbackReference) {
        // A zero or negative amount fails at once and enqueues no work; if the callback has
        // already been collected, nothing is reported.
        if (amount <= 0) {
            Timber.e("Rewarded survey amount is %d!", amount);
            RewardCallback callback = callbackReference.get();
            if (callback == null) {
                return;
            }
            callback.onRewardFailed("GENERAL_FAILURE");
            return;
        }

        Data requestInput = new Data.Builder()
                .putInt("ARG_AMOUNT", amount)
                .putString("ARG_TYPE", type)
                .build();
        // The job stays enqueued until a network connection is available, so the callback may come
        // much later than the call.
        Constraints surveyConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        WorkRequest rewardedMediaCommand = new OneTimeWorkRequest.Builder(RewardedMediaCsvWorker.class)
                .setInputData(requestInput)
                .setConstraints(surveyConstraints)
                .build();
        WorkManager.getInstance(context).enqueue(rewardedMediaCommand);

        // The observer fires on every state change, including ENQUEUED and RUNNING, which the
        // branches below ignore. LiveData delivers only while the owner is at least started.
        WorkManager.getInstance(context)
                .getWorkInfoByIdLiveData(rewardedMediaCommand.getId())
                .observe(lifecycleOwner, workInfo -> {
                    RewardCallback callback = callbackReference.get();
                    if (callback == null) {
                        return;
                    }
                    if (workInfo == null) {
                        return;
                    }
                    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                        Data resultData = workInfo.getOutputData();
                        // A missing RESULT_BALANCE reads as 0.0, which the check below turns into
                        // a failure. For example, SUCCEEDED with empty output gives
                        // onRewardFailed("GENERAL_FAILURE").
                        double balance = resultData.getDouble("RESULT_BALANCE", 0.0);
                        if (balance <= 0.0) {
                            Timber.e("Rewarded video returned balance is %f!", balance);
                            callback.onRewardFailed("GENERAL_FAILURE");
                            return;
                        }
                        callback.onRewardGranted(balance);
                    } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                        Data resultData = workInfo.getOutputData();
                        String errorName = resultData.getString("RESULT_ERROR_NAME");
                        // A failure without RESULT_ERROR_NAME is reported as a general failure.
                        if (errorName == null) {
                            errorName = "GENERAL_FAILURE";
                        }
                        callback.onRewardFailed(errorName);
                    }
                });
    }
}
