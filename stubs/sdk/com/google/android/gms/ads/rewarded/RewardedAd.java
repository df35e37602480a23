/*
 * Unlike the real SDK, which opens a full-screen ad, show draws nothing and ignores its Activity;
 * it only posts the showed, impression, reward and dismissed callbacks to the main thread, in that
 * order.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the Mobile Ads rewarded ad: no ad network; any unit loads, and shown it is watched to the end,
 * grants 5000 "CHIPS" (the app's reward item CHIPS and its 5000-chip bonus floor) and closes.
 */
public class RewardedAd {
    private static final int REWARD_AMOUNT = 5000;
    private static final String REWARD_TYPE = "CHIPS";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd() {
    }

    /**
     * The context and request are ignored here.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            handler.post(() -> loadCallback.onAdFailedToLoad(
                    new LoadAdError(1, "Invalid request: no ad unit ID.", "com.google.android.gms.ads")));
            return;
        }
        handler.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        final FullScreenContentCallback callback = fullScreenContentCallback != null ?
                fullScreenContentCallback : new FullScreenContentCallback() { };
        if (shown) {
            mainHandler.post(() -> callback.onAdFailedToShowFullScreenContent(
                    new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")));
            return;
        }
        shown = true;
        final RewardItem reward = new RewardItem() {
            @Override
            public int getAmount() {
                return REWARD_AMOUNT;
            }

            @Override
            public String getType() {
                return REWARD_TYPE;
            }
        };
        mainHandler.post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        });
        mainHandler.post(() -> rewardListener.onUserEarnedReward(reward));
        mainHandler.post(callback::onAdDismissedFullScreenContent);
    }
}
