package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view: no ad network is called; a loaded banner is a
 * plain "Test Ad" panel that says when the request asked for non-personalized ads (npa=1).
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        Bundle extras = adRequest.getNetworkExtrasBundle(AdMobAdapter.class);
        boolean nonPersonalized = extras != null && "1".equals(extras.getString("npa"));
        post(() -> {
            removeAllViews();
            TextView banner = new TextView(getContext());
            banner.setText(nonPersonalized ? "Test Ad (non-personalized) " + adSize : "Test Ad " + adSize);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.rgb(255, 224, 130));
            banner.setGravity(Gravity.CENTER);
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
