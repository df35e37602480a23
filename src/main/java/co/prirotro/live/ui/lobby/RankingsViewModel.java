/*
 * Shows player rankings for a selected time interval and scope, worldwide or not, fetching each
 * combination once and caching it. loadConfig must run first to read the interval list and the
 * default scope from the stored game config. After that, selectInterval and setWorldwide change
 * the selection and either publish cached ranks or start a request. Replies are cached under the
 * selection they were requested for, and status carries the loading and error state.
 */
package co.prirotro.live.ui.lobby;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import co.prirotro.core.net.operator.OperatorApiFactory;
import co.prirotro.core.net.operator.OperatorResponse;
import co.prirotro.core.pojo.config.GameConfig;
import co.prirotro.core.pojo.player.PlayerRank;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.managers.FirebaseAnalyticsTracker;

import app.response.RankList;
import app.storage.GameSettings;
import app.storage.UserStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingsViewModel extends ViewModel {

    private FirebaseAnalyticsTracker tracker = LiveDealerApplication.getInstance().getAnalytics();
    private GameSettings gameConfigStore = LiveDealerApplication.getInstance().getSettings();
    private UserStore playerStore = LiveDealerApplication.getInstance().getUserStore();

    private long[] intervals;
    private boolean worldwide;
    private long interval;

    private final StatusLiveData status = new StatusLiveData();
    private final ListLiveData<PlayerRank> rankings = new ListLiveData<>();

    /**
     * Keyed by cacheKey; only successful replies are stored, so a selection that failed is
     * requested again the next time it is chosen.
     */
    private final HashMap<String, PlayerRank[]> rankingsCache = new HashMap<>();

    public long[] getIntervals() {
        return intervals;
    }

    public long getPlayerId() {
        // Requires a stored player.
        return playerStore.getPlayer().id;
    }

    public LiveData<StatusLiveData.LoadStatus> getStatus() {
        return status;
    }

    public ListLiveData<PlayerRank> getRankings() {
        return rankings;
    }

    public void loadConfig() {
        GameConfig config = gameConfigStore.getGameConfig();
        intervals = config.rankingIntervals;
        worldwide = config.rankingWorldwideByDefault;
    }

    public boolean isWorldwide() {
        return worldwide;
    }

    public void selectInterval(int index) {
        // The index must be within the configured intervals, and loadConfig must have run.
        interval = intervals[index];
        if (rankingsCache.containsKey(cacheKey()))
            publishRankings();
        else
            fetchRankings();
    }


    public void setWorldwide(boolean worldwide) {
        this.worldwide = worldwide;
        // Before any interval is selected, the key uses interval 0, which fetchRankings rejects
        // with GENERAL_FAILURE.
        if (rankingsCache.containsKey(cacheKey()))
            publishRankings();
        else
            fetchRankings();
    }

    private void fetchRankings() {
        String accessToken = playerStore.getAccessToken();
        if (accessToken == null) {
            Timber.e("No access token!");

            status.setError(false, "GENERAL_FAILURE");
            return;
        }

        if (interval == 0) {
            Timber.e("Bad interval: %d!", interval);

            status.setError(false, "GENERAL_FAILURE");
            return;
        }

        status.setLoading(true);
        final String key = cacheKey();

        // The third argument is the inverse of worldwide.
        OperatorApiFactory.operatorApi.fetchRankings("Bearer " + accessToken, interval, !worldwide)
                .enqueue(new Callback<OperatorResponse<RankList>>() {
                    @Override
                    public void onFailure(Call<OperatorResponse<RankList>> call, Throwable t) {
                        status.setError(false, "GENERAL_FAILURE");
                        Timber.i(t);
                    }

                    @Override
                    public void onResponse(Call<OperatorResponse<RankList>> call, Response<OperatorResponse<RankList>> httpResponse) {
                        OperatorResponse response = httpResponse.body();
                        if (response != null) {
                            if (response.errorName != null) {
                                status.setError(false, response.errorName);
                                Timber.i(response.getErrorDescription());
                            } else {
                                // The data is filed under the selection it was requested for,
                                // and shown only while that selection is still current.
                                rankingsCache.put(key, ((RankList) Objects.requireNonNull(response.data)).playerRanks);

                                if (key.equals(cacheKey())) publishRankings();

                                // Loading ends even when the reply was for an older selection and
                                // nothing was published.
                                status.setLoading(false);
                            }
                        } else {
                            status.setError(false, "GENERAL_FAILURE");
                            tracker.logHttpError(httpResponse.code(), "Rankings");
                        }
                    }
                });
    }

    private String cacheKey() {
        // For example, interval 7 with worldwide false gives "7-false"; Locale.US keeps the digits
        // the same on every device.
        return String.format(Locale.US, "%d-%b", interval, worldwide);
    }

    private void publishRankings() {
        // Every publish is logged as a click with the current key, whether the data came from the
        // cache or from a fresh reply.
        tracker.trackClick("Rankings Selection: " + cacheKey());

        rankings.setItems(rankingsCache.get(cacheKey()));
    }

    @Override
    protected void onCleared() {
        // no-op
    }
}
