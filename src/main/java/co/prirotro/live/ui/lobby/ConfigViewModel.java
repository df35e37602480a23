/*
 * Loads the app's remote configuration through a delayed handler post and turns the outcome into
 * one of four observable results: version support, an error code, a maintenance window or a
 * one-shot ready event. loadConfig creates the handler and schedules startConfigLoad, which gets a
 * device token, sends it to the operator API and sorts the reply. A usable reply goes to the
 * settings store through applyConfig, which sets config_ready, the flag that notifyConfigReady
 * later depends on. Every network callback first checks isCleared, so nothing is posted after the
 * view model is gone.
 */
package co.prirotro.live.ui.lobby;

import android.os.Handler;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.prirotro.core.analytics.AnalyticsTracker;
import co.prirotro.core.net.operator.AppVersionSupport;
import co.prirotro.core.net.operator.OperatorApiFactory;
import co.prirotro.core.net.operator.OperatorResponse;
import co.prirotro.core.pojo.ClientOps;
import co.prirotro.core.pojo.config.GameConfig;
import co.prirotro.core.pojo.config.GameProviderConfig;
import co.prirotro.core.pojo.config.VideoConfig;
import co.prirotro.core.pojo.player.InviteConfirmation;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.ui.timeout.TimeoutViewModel;

import app.request.LoginTokenRequest;
import app.response.ClientConfigBundle;
import app.storage.GameSettings;
import app.storage.InviteStore;

import com.google.gson.JsonSyntaxException;

import java.util.Objects;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigViewModel extends TimeoutViewModel {

    private final MutableLiveData<AppVersionSupport> support = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();
    private final MutableLiveData<Pair<Long, String>> maintenance = new MutableLiveData<>();
    /**
     * Delivers each ready signal once to a single observer; the Object carries no data and only
     * marks the event.
     */
    private final MutableLiveData<Object> ready = new ThrottledLiveData<>();

    private AnalyticsTracker analytics = LiveDealerApplication.getInstance().getAnalytics();
    private InviteStore inviteStore = LiveDealerApplication.getInstance().getInviteStore();
    private GameSettings gameConfigStore = LiveDealerApplication.getInstance().getSettings();

    /**
     * Created by loadConfig and also serves as its run-once marker; scheduleConfigLoad and
     * onCleared both use it.
     */
    private Handler config_handler;

    /**
     * Set only after applyConfig has stored every config part, and never reset, so
     * notifyConfigReady can emit ready at any later time.
     */
    private boolean config_ready;

    public void postMaintenance(Long endTime, String message) {
        maintenance.setValue(Pair.create(endTime, message));
    }

    public LiveData<AppVersionSupport> getSupport() {
        return support;
    }

    public LiveData<String> getError() {
        return error;
    }

    public LiveData<Object> getReady() {
        return ready;
    }

    public LiveData<Pair<Long, String>> getMaintenance() {
        return maintenance;
    }

    /**
     * Only the first call takes effect. scheduleConfigLoad needs the handler created here, so
     * loadConfig must run first.
     */
    public void loadConfig() {
        if (config_handler != null) return;

        config_handler = new Handler();
        scheduleConfigLoad();
    }

    private void startConfigLoad() {
        // The token callback may arrive after the view model is cleared, hence the check; a null
        // token ends the load with GENERAL_FAILURE and no request is sent.
        fetchFcmToken(token -> {
            if (isCleared()) return;

            if (token == null) {
                postError("GENERAL_FAILURE");
                return;
            }

            requestAppConfig(token);
        });
    }

    private void requestAppConfig(String deviceToken) {
        // The same client number 140 is sent here and used as the first argument of every
        // AppVersionSupport built in this class.
        LoginTokenRequest request = new LoginTokenRequest(deviceToken, 140);
        OperatorApiFactory.operatorApi.fetchAppConfig(request)
                .enqueue(new Callback<OperatorResponse<ClientConfigBundle>>() {
                    @Override
                    public void onFailure(Call<OperatorResponse<ClientConfigBundle>> call, Throwable t) {
                        if (isCleared()) return;

                        if (t instanceof JsonSyntaxException) {
                            // an unreadable config is treated as a required update
                            support.setValue(new AppVersionSupport(140L, 141L, 141L));
                            return;
                        }

                        // Other failures, such as a timeout, become an error named after the
                        // exception class, for example SocketTimeoutException.
                        reportFailure(t);
                    }

                    @Override
                    public void onResponse(Call<OperatorResponse<ClientConfigBundle>> call, Response<OperatorResponse<ClientConfigBundle>> httpResponse) {
                        if (isCleared()) return;

                        OperatorResponse<ClientConfigBundle> response = httpResponse.body();
                        if (response != null) {
                            // A reply with no data or with an error name is a refusal:
                            // SYSTEM_MAINTENANCE maps to maintenance with no end time or message,
                            // anything else to an error, with GENERAL_FAILURE when the name is
                            // missing.
                            if (response.data == null || response.errorName != null) {
                                if (Objects.equals("SYSTEM_MAINTENANCE", response.errorName)) {
                                    postMaintenance(0L, null);
                                    return;
                                }

                                postError(response.errorName == null ? "GENERAL_FAILURE" : response.errorName);

                                if (response.errorName != null) {
                                    Timber.tag("Splash");
                                    Timber.w("Config: %s", response.errorName);
                                }
                                return;
                            }

                            // Maintenance announced by the operator takes priority, so the
                            // settings stay untouched while it is active.
                            ClientOps.Maintenance systemMaintenance = response.data.clientOps.maintenance;
                            if (systemMaintenance != null && systemMaintenance.hasMaintenance()) {
                                postMaintenance(systemMaintenance.endTime, systemMaintenance.message);
                                return;
                            }

                            AppVersionSupport appVersionSupport = new AppVersionSupport(140L, response.data.androidGame.appVersion.latest, response.data.androidGame.appVersion.min);
                            applyConfig(appVersionSupport, response.data.androidGame, response.data.gameProvider, response.data.gameProviderProxy, response.data.video);
                        } else if (httpResponse.code() >= 500) {
                            postMaintenance(0L, null);
                        } else {
                            postError(String.valueOf(httpResponse.code()));
                        }
                    }
                });
    }

    public void postError(String message) {
        error.setValue(message);
    }

    public void reportFailure(Throwable t) {
        if (t != null) {
            Timber.tag("Config");
            Timber.w(t);
        }

        // A null throwable posts a null error message.
        postError(t != null ? t.getClass().getSimpleName() : null);
    }

    public void saveInvite(InviteConfirmation invite) {
        analytics.trackInvite("Confirmation");
        // Stores a new confirmation built only from the id and the inviter, after counting the
        // event in analytics.
        inviteStore.setConfirmation(new InviteConfirmation(invite.inviteId, invite.invitedBy));
    }

    public void applyConfig(AppVersionSupport support, GameConfig gameConfig, GameProviderConfig gameProviderConfig, GameProviderConfig proxy, VideoConfig videoConfig) {
        // Writes game, provider, proxy provider and video config in that order; any throwable is
        // reported as an error and leaves config_ready false.
        try {
            gameConfigStore.setGameConfig(gameConfig);
            gameConfigStore.setProviderConfig(gameProviderConfig, false);
            gameConfigStore.setProviderConfig(proxy, true);
            gameConfigStore.setVideoConfig(videoConfig);
        } catch (Throwable t) {
            reportFailure(t);
            return;
        }

        config_ready = true;

        this.support.setValue(support);

        // Support is always published once config is stored; ready follows at once only when
        // support.latest is true, otherwise a caller can emit it later through notifyConfigReady.
        if (!support.latest) return;

        ready.setValue(new Object());
    }

    /**
     * Emits the ready event if the config has been applied.
     */
    public void notifyConfigReady() {
        if (!config_ready) {
            Timber.e("Config is not ready!");
            return;
        }

        ready.setValue(new Object());
    }

    public void scheduleConfigLoad() {
        // Clearing any earlier pending load first means repeated calls, such as retries, collapse
        // into a single load 2500 ms after the last call.
        config_handler.removeCallbacksAndMessages(null);
        config_handler.postDelayed(this::startConfigLoad, 2500);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        config_handler.removeCallbacksAndMessages(null);
    }
}
