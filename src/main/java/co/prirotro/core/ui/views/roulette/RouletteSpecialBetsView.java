/*
 * Hosts a tabbed pager with two pages, racetrack call bets first and advanced bets second, and
 * forwards one bet listener to both. It reports tab selections to an analytics tracker when one
 * has been set. It can also put a locked placeholder in place of the advanced page, and that
 * placeholder's store action hands control back to the hosting context. The constructor inflates
 * and binds the layout before building the adapter, because the pager and tabs are only filled in
 * by binding.
 */
package co.prirotro.core.ui.views.roulette;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.prirotro.core.analytics.AnalyticsTracker;
import co.prirotro.core.ui.views.misc.LockedContentView;
import co.prirotro.core.ui.views.misc.TitledPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import co.prirotro.live.R;
import app.resources.StringResourceIds;
import app.ui.listeners.BetSpotListener;
import app.ui.listeners.SwitchListener;
import app.util.BetBackgrounds;
import app.util.TableRules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class RouletteSpecialBetsView extends RelativeLayout {

    /**
     * Position 0 is the racetrack view and position 1 the advanced view. The titles list and the
     * analytics switch both rely on this order.
     */
    private final List<View> pages = new ArrayList<>();
    TabLayout tabLayout;
    ViewPager viewPager;
    private AnalyticsTracker analyticsManager;
    private AdvancedBetsView advancedView;
    private CallBetsView racetrackView;
    /**
     * Created once and passed to any locked placeholder, so a store click from that placeholder
     * runs openStore.
     */
    private final LockedContentView.StoreClickListener lockListener = this::openStore;

    public RouletteSpecialBetsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.view_roulette_special_bets, this);
        ButterKnife.bind(this);

        racetrackView = new CallBetsView(getContext());
        advancedView = new AdvancedBetsView(getContext());
        // Clearing first means the list holds exactly the two pages even if setup runs again.
        pages.clear();
        pages.addAll(Arrays.asList(racetrackView, advancedView));

        List<String> titles = Arrays.asList(getResources().getString(StringResourceIds.action_racetrack),
                getResources().getString(StringResourceIds.action_advanced));

        TitledPagerAdapter adapter = new TitledPagerAdapter(titles, pages);
        viewPager.setAdapter(adapter);
        // Only page selections are reported. The page shown at startup produces no tracking event.
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setupWithViewPager(viewPager);

        if (isInEditMode()) {}
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // Tracking is skipped until setAnalyticsManager has been called.
            if (analyticsManager == null) {
                return;
            }

            switch (position) {
                case 0:
                    analyticsManager.trackClick("Roulette Special Bets Racetrack");
                    break;
                case 1:
                    analyticsManager.trackClick("Roulette Special Bets Advanced");
                    break;
                default:
                    break;
            }
        }
    };

    // region VIEW INTERFACE

    public void setAnalyticsManager(AnalyticsTracker analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    /**
     * Both pages get the same listener. A locked placeholder that has replaced the advanced page
     * does not receive it.
     */
    public void updateBets(BetSpotListener listener) {
        racetrackView.setListener(listener);
        advancedView.setListener(listener);
    }

    public void setLockValues(Pair<Short, Short> values) {
        // The lock applies when either value is positive. For example, (0, 0) changes nothing,
        // while (3, 0) builds a placeholder. The first value is turned into a stake limit and the
        // second is passed straight through.
        if (values.first > 0 || values.second > 0) {
            LockedContentView lockedContentView = new LockedContentView(getContext());
            lockedContentView.setBackground(BetBackgrounds.getDefaultBackground(true, true, true, true));
            lockedContentView.setContent(values.second, TableRules.getStakeLimit(values.first), lockListener);
            // The placeholder goes in at the advanced view's own index, so it stays paired with
            // the "advanced" title.
            int pos = pages.indexOf(advancedView);
            pages.remove(pos);
            pages.add(pos, lockedContentView);
        }
    }

    private void openStore() {
        // The host context must implement SwitchListener. Otherwise the click only logs an error
        // and no switch happens.
        if (getContext() instanceof SwitchListener) {
            if (analyticsManager != null) {
                analyticsManager.trackClick("Roulette Special Bets Store");
            }
            ((SwitchListener)getContext()).onSwitched(false);
        } else {
            Timber.e(new IllegalArgumentException("Required listener implementation not found!"));
        }
    }

    public void hide() {
        this.setVisibility(GONE);
        // Hiding also closes any dialog the advanced page has open, so it does not outlive the
        // hidden view.
        advancedView.dismissDialog();
    }

    public void show() {
        this.setVisibility(VISIBLE);
    }
    // endregion
}
