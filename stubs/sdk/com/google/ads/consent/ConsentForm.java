package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Stand-in for the ads consent library's form: nothing is drawn; it loads at once, and shown, reports and
 * stores the least-sharing choice offered (non-personalized before personalized), then closes.
 */
public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final boolean personalizedAdsOption;
    private final boolean nonPersonalizedAdsOption;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    private ConsentForm(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener != null ? builder.listener : new ConsentFormListener() { };
        this.personalizedAdsOption = builder.personalizedAdsOption;
        this.nonPersonalizedAdsOption = builder.nonPersonalizedAdsOption;
    }

    public void load() {
        loaded = true;
        mainHandler.post(listener::onConsentFormLoaded);
    }

    public void show() {
        if (!loaded) {
            mainHandler.post(() -> listener.onConsentFormError("Consent form is not ready to be displayed."));
            return;
        }
        ConsentStatus choice = nonPersonalizedAdsOption ? ConsentStatus.NON_PERSONALIZED :
                personalizedAdsOption ? ConsentStatus.PERSONALIZED : ConsentStatus.UNKNOWN;
        mainHandler.post(listener::onConsentFormOpened);
        mainHandler.post(() -> {
            ConsentInformation.getInstance(context).setConsentStatus(choice);
            // The ad-free flag is always false here, whereas the real form reports whether the
            // user chose the ad-free option.
            listener.onConsentFormClosed(choice, false);
        });
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedAdsOption;
        private boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            // The privacy URL is only checked for null in build and never shown; the real form
            // links to it.
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedAdsOption = true;
            return this;
        }

        public ConsentForm build() {
            if (privacyUrl == null) {
                throw new IllegalArgumentException("Must provide valid app privacy policy url to create a ConsentForm");
            }
            return new ConsentForm(this);
        }
    }
}
