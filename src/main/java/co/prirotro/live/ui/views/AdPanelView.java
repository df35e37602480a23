/*
 * Frame that holds at most one banner AdView. setAdView shows the panel, destroys any previous ad
 * and replaces all children, including the inflated layout, with the new ad filling the panel
 * below a top margin. release hides and empties the panel, and detaching from the window destroys
 * the current ad.
 */
package co.prirotro.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import co.prirotro.live.R;

import com.google.android.gms.ads.AdView;

import app.util.ViewHelper;

public class AdPanelView extends FrameLayout {
    private AdView adView;

    public AdPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Destroys the held ad and forgets it, so a second call does nothing.
     */
    private void clearAd() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.view_ad_panel, this);

        ButterKnife.bind(this);

        setBackgroundResource(R.drawable.bg_ad_panel);
    }

    public void release() {
        ViewHelper.hide(this);
        clearAd();
        removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAd();

        super.onDetachedFromWindow();
    }

    public void setAdView(final AdView adView) {
        ViewHelper.show(this);
        clearAd();
        removeAllViews();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.banner_ad_margin), 0, 0);
        this.adView = adView;
        adView.setLayoutParams(layoutParams);
        addView(adView);
    }
}
