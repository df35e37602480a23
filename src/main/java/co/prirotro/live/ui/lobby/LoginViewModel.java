/*
 * Signs a player in, either as a guest with a device push token or through submitLogin with a
 * sign-in token, and stores the returned session in the user store. Both logins and the purchase
 * sync handle replies the same way: an error name or HTTP failure goes to status, while success
 * fills the store and sets loginEvent. That event's setValue is overridden to run post-login work
 * first: it confirms a stored invite, registers the device token and resets the total win.
 * startBilling connects to billing, and restored purchases either prepare inviteToken for a later
 * login or are synced to the server for an existing session.
 */
package co.prirotro.live.ui.lobby;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import casino.logging.CrashReporter;
import app.stream.LoggingCallback;
import app.request.DeviceTokenRequest;
import app.request.GuestLoginRequest;
import app.request.PurchaseSyncRequest;
import app.request.TokenRequest;
import app.response.LaunchInfo;
import app.response.SessionInfo;
import app.storage.InviteStore;
import app.storage.UserStore;
import app.util.TableRules;

import co.prirotro.core.net.operator.OperatorApiFactory;
import co.prirotro.core.net.operator.OperatorResponse;
import co.prirotro.core.pojo.player.InviteConfirmation;
import co.prirotro.core.pojo.player.PlayerPurchase;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.managers.BillingManager;
import co.prirotro.live.managers.ConnectivityChecker;
import co.prirotro.live.managers.FirebaseAnalyticsTracker;
import co.prirotro.live.monetization.InviteHelper;
import co.prirotro.live.monetization.StoreHelper;
import co.prirotro.live.ui.timeout.TimeoutViewModel;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginViewModel extends TimeoutViewModel {

    private FirebaseAnalyticsTracker tracker = LiveDealerApplication.getInstance().getAnalytics();
    private InviteStore inviteStore = LiveDealerApplication.getInstance().getInviteStore();
    private CrashReporter crashReporter = LiveDealerApplication.getInstance().getCrashReporter();
    private ConnectivityChecker connectivityChecker = LiveDealerApplication.getInstance().getConnectivityChecker();
    private UserStore playerStore = LiveDealerApplication.getInstance().getUserStore();

    /**
     * Receives billing error codes above 1 while the network is up, and null otherwise; each value
     * reaches one observer once.
     */
    private final MutableLiveData<Integer> rankPosition = new ThrottledLiveData<>();

    private BillingManager billingManager;

    private final StatusLiveData status = new StatusLiveData();

    /**
     * Restored store purchases converted to player purchases; sent with submitLogin and, for
     * players who are not guests, with the purchase sync.
     */
    private List<PlayerPurchase> purchases;

    /**
     * The side effects run before the value is published, so they happen on every successful reply
     * from any of the three requests, even when no observer is attached.
     */
    private final MutableLiveData<Object> loginEvent = new ThrottledLiveData<Object>() {

        @Override
        public void setValue(Object value) {
            logLoadingTime("Login");
            InviteConfirmation confirmation = inviteStore.getConfirmation();
            if (confirmation != null) {
                InviteHelper.confirmInvite(LiveDealerApplication.getInstance(), confirmation.inviteId, confirmation.invitedBy);

            }

            // inviteToken is only set by the billing path; without it a fresh push token is
            // fetched, and a null token skips registration.
            if (inviteToken != null) {
                linkInvite(inviteToken);
            } else
                fetchFcmToken(token -> {
                    if (token == null)
                        return;
                    linkInvite(token);
                });

            // Passing null is how the stored total win is reset here.
            playerStore.addTotalWin(null);
            super.setValue(value);
        }
    };
    /**
     * Null unless startBilling received a positive price; when it is set, restored purchases take
     * the invite branch.
     */
    private Double price;
    private final MutableLiveData<Object> inviteReadyEvent = new ThrottledLiveData<>();

    private String inviteToken;

    public boolean isSignedIn() {
        // True once any consent value, true or false, has been stored through setPlayerFlag.
        return this.playerStore.getAdIdConsent() != null;
    }

    public LiveData<Integer> getRankPosition() {
        return rankPosition;
    }

    public double convertPrice() {
        // Passes the possibly null price to the application for clamping.
        return LiveDealerApplication.getInstance().clampToMinimum(price);
    }

    public LiveData<Object> getLoginEvent() {
        return loginEvent;
    }

    public LiveData<StatusLiveData.LoadStatus> getStatus() {
        return status;
    }

    public LiveData<Object> getInviteReadyEvent() {
        return inviteReadyEvent;
    }
    public void loginAsGuest() {
        status.setLoading(true);

        // Loading is shown before the token is requested; loginWithToken ends it with an error or
        // with the server reply.
        fetchFcmToken(this::loginWithToken);
    }

    private void loginWithToken(String token) {
        Timber.d("Firebase token received: %b", token != null);
        // A missing push token fails the login without contacting the server.
        if (token == null) {
            status.setError(false, "GENERAL_FAILURE");
            return;
        }

        TokenRequest request = new TokenRequest(token);
        OperatorApiFactory.operatorApi.guestLogin(request)
                .enqueue(new Callback<OperatorResponse<SessionInfo>>() {
                    @Override
                    public void onFailure(Call<OperatorResponse<SessionInfo>> call, Throwable t) {
                        if (isCleared()) return;

                        status.setError(false, "GENERAL_FAILURE");
                        Timber.i(t);
                    }

                    @Override
                    public void onResponse(Call<OperatorResponse<SessionInfo>> call, Response<OperatorResponse<SessionInfo>> httpResponse) {
                        if (isCleared()) return;

                        OperatorResponse response = httpResponse.body();
                        if (response != null) {
                            // An error name wins even when data is present; otherwise missing data
                            // throws from requireNonNull.
                            if (response.errorName != null) {
                                status.setError(false, response.errorName);
                                Timber.i(response.getErrorDescription());
                            } else {
                                SessionInfo sessionInfo = (SessionInfo) Objects.requireNonNull(response.data);

                                // Every session part is stored before loginEvent fires, because
                                // its setValue reads the access token to register the device.
                                playerStore.setAccessToken(sessionInfo.accessToken);
                                playerStore.setLaunchToken(sessionInfo.launchToken);
                                playerStore.setPlayer(sessionInfo.player);
                                playerStore.setStoreInfo(sessionInfo.storeInfo);
                                playerStore.setPremium(sessionInfo.premium);
                                playerStore.setChatInfo(sessionInfo.chatInfo);
                                playerStore.setProxy(sessionInfo.proxy);
                                playerStore.setPlayerStatusEmojis(sessionInfo.playerStatusEmojis);
                                playerStore.setClientOps(sessionInfo.clientOps);

                                crashReporter.trackEvent(sessionInfo.geoTag);
                                loginEvent.setValue(new Object());
                            }
                        } else {
                            // A 401 wipes the stored player and reports UNAUTHORIZED; any other
                            // code without a body is GENERAL_FAILURE, and both are logged with the
                            // code.
                            if (httpResponse.code() == 401) {
                                playerStore.clear();
                                status.setError(false, "UNAUTHORIZED");
                                tracker.logHttpError(httpResponse.code(), "Login");
                            } else {
                                status.setError(false, "GENERAL_FAILURE");
                                tracker.logHttpError(httpResponse.code(), "Login");
                            }
                        }
                    }
                });
    }

    public boolean isLoading() {
        // False when no status is set, when the current status is not loading, and after any
        // error.
        return status.getValue() != null && status.getValue().loading;
    }

    public void submitLogin(String token) {
        status.setLoading(true);

        // The invite token is attached only when startBilling got a positive price; purchases go
        // as an array, or as null when none were restored.
        GuestLoginRequest request = new GuestLoginRequest(token, purchases != null ? purchases.toArray(new PlayerPurchase[0]) : null, price != null ? inviteToken : null);
        OperatorApiFactory.operatorApi.googleLogin(request)
                .enqueue(new Callback<OperatorResponse<SessionInfo>>() {
                    @Override
                    public void onFailure(Call<OperatorResponse<SessionInfo>> call, Throwable t) {
                        if (isCleared()) return;

                        status.setError(false, "GENERAL_FAILURE");
                        Timber.i(t);
                    }

                    @Override
                    public void onResponse(Call<OperatorResponse<SessionInfo>> call, Response<OperatorResponse<SessionInfo>> httpResponse) {
                        if (isCleared()) return;

                        // Handles the reply the same way as loginWithToken: an error name goes to
                        // status, a session goes into the store before loginEvent fires, and a 401
                        // clears the player.
                        OperatorResponse response = httpResponse.body();
                        if (response != null) {
                            if (response.errorName != null) {
                                status.setError(false, response.errorName);
                                Timber.i(response.getErrorDescription());
                            } else {
                                SessionInfo sessionInfo = (SessionInfo) Objects.requireNonNull(response.data);

                                playerStore.setAccessToken(sessionInfo.accessToken);
                                playerStore.setLaunchToken(sessionInfo.launchToken);
                                playerStore.setPlayer(sessionInfo.player);
                                playerStore.setStoreInfo(sessionInfo.storeInfo);
                                playerStore.setPremium(sessionInfo.premium);
                                playerStore.setChatInfo(sessionInfo.chatInfo);
                                playerStore.setProxy(sessionInfo.proxy);
                                playerStore.setPlayerStatusEmojis(sessionInfo.playerStatusEmojis);
                                playerStore.setClientOps(sessionInfo.clientOps);

                                crashReporter.trackEvent(sessionInfo.geoTag);
                                loginEvent.setValue(new Object());
                            }
                        } else {
                            if (httpResponse.code() == 401) {
                                playerStore.clear();
                                status.setError(false, "UNAUTHORIZED");
                                tracker.logHttpError(httpResponse.code(), "Login");
                            } else {
                                status.setError(false, "GENERAL_FAILURE");
                                tracker.logHttpError(httpResponse.code(), "Login");
                            }
                        }
                    }
                });
    }

    public void setLoading(boolean loading) {
        status.setLoading(loading);
    }

    public void onError(Exception ex) {
        Timber.tag("Login");
        Timber.w(ex);
    }

    public void onSignInError(Exception ex) {
        Timber.tag("Login");
        // A null exception is replaced so that a warning is still logged; then the player is
        // cleared and the failure is shown.
        Timber.w(ex != null ? ex : new Exception());

        playerStore.clear();
        status.setError(false, "GENERAL_FAILURE");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Billing is disconnected only if startBilling ran.
        if (billingManager == null) return;

        billingManager.disconnect();
        billingManager = null;
    }

    public void startBilling(Context context, double price) {
        // Runs once per view model; later calls are ignored, even with a different price.
        if (billingManager != null) return;

        // A price of 0 or below is stored as null; for example 0.0 makes restored purchases get
        // synced instead of fetching an invite token.
        this.price = price > 0 ? price : null;

        startTimer();

        billingManager = new BillingManager();
        billingManager.connect(context, analytics, new BillingManager.BillingListener() {

            @Override
            public void onProductsLoaded(Collection<SkuDetails> skuDetailsList) {
                // no-op
            }

            @Override
            public void onPurchasesRestored(List<Purchase> purchases) {
                // Keeps the converted purchases for submitLogin and the sync request; a null list
                // stays null.
                LoginViewModel.this.purchases = purchases != null ? StoreHelper.toPlayerPurchases(purchases) : null;
                // With a price, loading shows while a push token is fetched; the token, possibly
                // null, becomes inviteToken, loading is cleared and inviteReadyEvent fires.
                if (LoginViewModel.this.price != null) {
                    status.setLoading(true);
                    fetchFcmToken(token -> {
                        status.setLoading(false);
                        inviteToken = token;
                        inviteReadyEvent.setValue(new Object());
                    });
                } else {
                    // Without a price, the raw purchases, or an empty list, are sent to the server
                    // for the current session.
                    syncPurchases(purchases != null ? purchases : new ArrayList<>());
                }
            }

            @Override
            public void onLoadingChanged(boolean loading) {
                status.setLoading(loading);
            }

            @Override
            public void onError(int responseCode) {
                // Codes 0 and 1 are never forwarded, and no code is forwarded while offline; those
                // cases post null.
                if (connectivityChecker.isNetworkAvailable() && responseCode > 1)
                    rankPosition.setValue(responseCode);
                else
                    rankPosition.setValue(null);
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // no-op
            }
        }, null);
    }

    private void syncPurchases(List<Purchase> purchases) {
        status.setLoading(true);

        // Without an access token there is no session to sync, so loading is cleared and nothing
        // is sent.
        String accessToken = playerStore.getAccessToken();
        if (accessToken == null) {
            status.setLoading(false);
            return;
        }

        Callback<OperatorResponse<LaunchInfo>> callback = new Callback<OperatorResponse<LaunchInfo>>() {
            @Override
            public void onFailure(Call<OperatorResponse<LaunchInfo>> call, Throwable t) {
                if (isCleared()) return;

                status.setError(false, "GENERAL_FAILURE");
                Timber.i(t);
            }

            @Override
            public void onResponse(Call<OperatorResponse<LaunchInfo>> call, Response<OperatorResponse<LaunchInfo>> httpResponse) {
                if (isCleared()) return;

                // On success the launch data refreshes everything in the store except the access
                // token, loginEvent fires, and only then are the raw purchases handed to the
                // billing manager.
                OperatorResponse response = httpResponse.body();
                if (response != null) {
                    if (response.errorName != null) {
                        status.setError(false, response.errorName);
                        Timber.i(response.getErrorDescription());
                    } else {
                        LaunchInfo launchInfo = (LaunchInfo) Objects.requireNonNull(response.data);

                        playerStore.setLaunchToken(launchInfo.launchToken);
                        playerStore.setPlayer(launchInfo.player);
                        playerStore.setStoreInfo(launchInfo.storeInfo);
                        playerStore.setPremium(launchInfo.premium);
                        playerStore.setChatInfo(launchInfo.chatInfo);
                        playerStore.setProxy(launchInfo.proxy);
                        playerStore.setPlayerStatusEmojis(launchInfo.playerStatusEmojis);
                        playerStore.setClientOps(launchInfo.clientOps);

                        crashReporter.trackEvent(launchInfo.geoTag);
                        loginEvent.setValue(new Object());

                        // Purchases are processed only after the server accepted the sync; without
                        // a billing manager they are left unprocessed and a warning is logged.
                        if (billingManager == null) {
                            Timber.tag("Login");
                            Timber.w("Purchases flow was not completed!");
                            return;
                        }

                        billingManager.processPurchases(purchases);
                    }
                } else {
                    // Unlike the login requests, a 401 here clears the player and only stops
                    // loading, with no error set.
                    if (httpResponse.code() == 401) {
                        playerStore.clear();
                        status.setLoading(false);
                        tracker.logHttpError(httpResponse.code(), "Login");
                    } else {
                        status.setError(false, "GENERAL_FAILURE");
                        tracker.logHttpError(httpResponse.code(), "Login");
                    }
                }
            }
        };

        // Guests do not send their store purchases
        PurchaseSyncRequest request = new PurchaseSyncRequest(this.purchases != null && !TableRules.isGuest(playerStore.getPlayer()) ? this.purchases.toArray(new PlayerPurchase[0]) : null);
        // This call and linkInvite both send the stored access token as a Bearer header.
        OperatorApiFactory.operatorApi.initPurchases("Bearer " + accessToken, request)
                .enqueue(callback);
    }

    public void setPlayerFlag(boolean enabled) {
        playerStore.setAdIdConsent(enabled);
    }


    private void linkInvite(String token) {
        String accessToken = playerStore.getAccessToken();
        // Registration is skipped when there is no session; the reply is only logged by
        // LoggingCallback.
        if (accessToken == null) return;

        DeviceTokenRequest request = new DeviceTokenRequest(token);
        OperatorApiFactory.operatorApi.updateFcmToken("Bearer " + accessToken, request)
                .enqueue(new LoggingCallback<>());
    }
}
