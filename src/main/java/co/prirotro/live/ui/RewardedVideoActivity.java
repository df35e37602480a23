/*
 * Shows a rewarded video ad as soon as the screen is created and returns to the lobby when the ad
 * ends. The lobby opens after two events: the ad is closed, which sets adClosed, and the earned
 * reward is confirmed through AdsHelper.enqueueRewardedSurvey, which sets rewardVerified. Both
 * sides call tryFinishWithReward, which acts only once both flags are set, so their order does not
 * matter. A load or show failure, a failed verification, or dismissing the ad without earning goes
 * straight to the lobby with RESULT_CANCELED. rewardedAd holds the earned RewardItem and is nulled
 * on failure, and onAdClosed uses that null to choose the direct path.
 */
package co.prirotro.live.ui;

import android.content.Intent;
import android.os.Bundle;

import co.prirotro.core.ui.views.misc.PlayProgressBarView;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.R;
import co.prirotro.live.monetization.AdsHelper;
import co.prirotro.live.managers.FirebaseAnalyticsTracker;
import co.prirotro.live.managers.ToastManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.storage.UserStore;
import app.util.ChallengeFormatter;
import app.util.ErrorMessages;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class RewardedVideoActivity extends BaseActivity {
  private final FirebaseAnalyticsTracker analytics;
  private final ToastManager messenger;
  private final UserStore userStore;
  private final FullScreenContentCallback fullScreenCallback;
  private final OnUserEarnedRewardListener rewardListener;

  /**
   * Starts from the EXTRA_REWARD_AMOUNT extra, and only a value of 0 is replaced by the amount the
   * ad reports. For example, an extra of 50 stays 50 even if the ad grants 10.
   */
  private double rewardAmount;
  private RewardItem rewardedAd;
  private boolean adClosed;
  private boolean rewardVerified;
  /**
   * enqueueRewardedSurvey holds the callback only weakly; this field keeps it reachable while the
   * reward is verified.
   */
  private AdsHelper.RewardCallback rewardCallback;

  /**
   * Dependencies and both ad callbacks are built in the constructor, so the final fields are set
   * before onCreate loads the ad.
   */
  public RewardedVideoActivity() {
    analytics = LiveDealerApplication.getInstance().getAnalytics();
    messenger = LiveDealerApplication.getInstance().getToastManager();
    userStore = LiveDealerApplication.getInstance().getUserStore();
    fullScreenCallback = new FullScreenContentCallback() {
      @Override
      public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Callbacks that arrive after finish are ignored, so a finishing activity does not start
        // another screen.
        if (isFinishing()) {
          return;
        }

        Timber.i("onAdDismissedFullScreenContent");
        if (rewardedAd == null) {
          setResult(RESULT_CANCELED);
        }
        onAdClosed();
      }

      @Override
      public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        if (isFinishing()) {
          return;
        }

        Timber.tag("RewardedVideo");
        Timber.w("onAdFailedToShowFullScreenContent: %s", adError.toString());
        showRewardFailure();
      }

      @Override
      public void onAdImpression() {
        super.onAdImpression();
        Timber.i("onAdImpression");
      }

      @Override
      public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Timber.i("onAdShowedFullScreenContent");
      }
    };

    rewardListener = reward -> {
      // Chips are tracked before the finishing check, so analytics records the reward even when
      // the activity is already finishing.
      analytics.trackChipsEarned(reward.getAmount());
      if (isFinishing()) {
        return;
      }
      Timber.i("onUserEarnedRewardListener! currency: " + reward.getType() +
          "  amount: " + reward.getAmount()
      );

      Intent data = new Intent();
      data.putExtra("RESULT_REWARD_TYPE", reward.getType());
      data.putExtra("RESULT_REWARD_AMOUNT", reward.getAmount());
      // The result carries the reward's type and amount; a later verification failure replaces it
      // with RESULT_CANCELED.
      setResult(RESULT_OK, data);

      if (rewardAmount == 0) {
        rewardAmount = reward.getAmount();
      }
      rewardedAd = reward;
      verifyReward();
    };
  }

  private void tryFinishWithReward() {
    if (adClosed && rewardVerified) {
      messenger.showText(getString(
          R.string.txt_rewarded_video_success,
          ChallengeFormatter.formatCompact(rewardAmount)
      ));

      openLobby();
    }
  }

  private void verifyReward() {
    // The amount is truncated to an int, so 12.9 becomes 12. The callback is assigned to
    // rewardCallback inside the call, which keeps a strong reference alongside the weak one passed
    // in.
    AdsHelper.enqueueRewardedSurvey(this, (int) rewardAmount, "VIDEO", this, new WeakReference<>(rewardCallback = new AdsHelper.RewardCallback() {
      @Override
      public void onRewardGranted(double actualAmount) {
        if (isFinishing()) {
          return;
        }

        // actualAmount is not used; the success message shows rewardAmount instead.
        rewardVerified = true;
        tryFinishWithReward();
      }

      @Override
      public void onRewardFailed(String error) {
        if (isFinishing()) {
          return;
        }

        handleRewardFailure(error);
      }
    }));
  }

  private void showRewardFailure() {
    handleRewardFailure(null);
  }

  private void handleRewardFailure(String error) {
    if (error != null) {
      messenger.showText(ErrorMessages.getErrorMessage(this, error));
    }
    else {
      messenger.showResId(R.string.error_network_general_failure);
    }
    // Clearing rewardedAd makes onAdClosed go straight to the lobby instead of waiting for
    // verification.
    rewardedAd = null;
    setResult(RESULT_CANCELED);
    onAdClosed();
  }

  private void onAdClosed() {
    if (rewardedAd == null) {
      openLobby();
      return;
    }

    adClosed = true;
    tryFinishWithReward();
  }

  private void openLobby() {
    startActivity(new Intent(this, LobbyActivity.class));
    finish();
  }

  @Override
  public void onBackPressed() {
    // When this is the only activity in the task, back opens the lobby instead of leaving the app.
    if (isTaskRoot()) {
      openLobby();
    }
    else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rewarded_video);

    PlayProgressBarView progressBarView = findViewById(R.id.progress_bar);
    progressBarView.showProgress();

    // A default of 0 lets the amount reported by the ad be used instead.
    rewardAmount = getIntent().getDoubleExtra("EXTRA_REWARD_AMOUNT", 0);

    RewardedAd.load(
        this,
        getString(R.string.rewarded_video_ad_unit),
        AdsHelper.createAdRequest(AdsHelper.orFalse(userStore.getAdIdConsent())),
        new RewardedAdLoadCallback() {
          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            if (isFinishing()) {
              return;
            }

            Timber.tag("RewardedVideo");
            Timber.w("onAdFailedToLoad: %s", adError.toString());
            showRewardFailure();
          }

          @Override
          public void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            if (isFinishing()) {
              return;
            }

            Timber.i("onAdLoaded");
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            // The ad is shown as soon as it loads, with no prompt to the player in between.
            rewardedAd.show(RewardedVideoActivity.this, rewardListener);
          }
        }
    );
  }
}
