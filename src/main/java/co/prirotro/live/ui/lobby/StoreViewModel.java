/*
 * Drives the in-app store screen. init connects a BillingManager whose listener loads products,
 * filters them by the current mode, publishes them, and routes completed purchases to
 * processPurchases. processPurchases sends the purchases to the operator API and copies the
 * returned launch data into the shared UserStore. It then publishes old and new balance and
 * premium values, and only after that hands the purchases back to the billing manager. The store
 * field is set by init and cleared by onCleared. Loading, errors and signals reach the screen
 * through the LiveData fields.
 */
package co.prirotro.live.ui.lobby;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import co.prirotro.core.analytics.AnalyticsTracker;
import co.prirotro.core.net.operator.OperatorApiFactory;
import co.prirotro.core.net.operator.OperatorResponse;
import co.prirotro.core.pojo.misc.StoreInfo;
import co.prirotro.core.pojo.player.AuthSource;
import co.prirotro.core.pojo.player.PlayerPurchase;
import co.prirotro.core.pojo.player.PlayerPurchasesResult;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.managers.BillingManager;
import co.prirotro.live.managers.ConnectivityChecker;
import co.prirotro.live.monetization.StoreHelper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.request.PurchaseSyncRequest;
import app.response.LaunchInfo;
import app.storage.UserStore;
import app.util.BoolDefaults;
import app.shared.base.util.SkuUtils;
import app.util.TableRules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class StoreViewModel extends ViewModel {
    /**
     * These collaborators come from the application singleton when the model is built. session is
     * the shared UserStore that processPurchases overwrites.
     */
    private AnalyticsTracker analytics = LiveDealerApplication.getInstance().getAnalytics();
    private ConnectivityChecker connectivityChecker = LiveDealerApplication.getInstance().getConnectivityChecker();
    private UserStore session = LiveDealerApplication.getInstance().getUserStore();

    private final BalanceLiveData balance = new BalanceLiveData();
    private final MutableLiveData<Integer> playerCount = new ThrottledLiveData<>();
    private final StatusLiveData progress = new StatusLiveData();
    private final MutableLiveData<PlayerPurchasesResult> purchasesResult = new ThrottledLiveData<>();
    private final ListLiveData<SkuDetails> skus = new ListLiveData<>();
    /**
     * purchaseEvent and unauthorizedEvent carry no data; each emission is a fresh Object used only
     * as a signal.
     */
    private final MutableLiveData<Object> purchaseEvent = new ThrottledLiveData<>();
    private final MutableLiveData<Object> unauthorizedEvent = new MutableLiveData<>();

    /**
     * Created by init and set back to null by onCleared. The network callback in processPurchases
     * can run after that, so it checks the field again.
     */
    private BillingManager store;
    /**
     * Selects which SKUs publishSkus keeps: 0, the default, keeps one-time chip packs and 1 keeps
     * premium subscriptions.
     */
    private int mode;

    /**
     * Converts the purchases, turns loading on and posts them with the session's access token as a
     * bearer token. The outcome arrives asynchronously in the callback below.
     */
    private void processPurchases(List<Purchase> purchases) {
        List<PlayerPurchase> items = toPlayerPurchases(purchases);

        progress.setLoading(true);

        PurchaseSyncRequest request = new PurchaseSyncRequest(items.toArray(new PlayerPurchase[0]));
        OperatorApiFactory.operatorApi.initPurchases("Bearer " + session.getAccessToken(), request).enqueue(new Callback<OperatorResponse<LaunchInfo>>() {
            @Override
            public void onResponse(Call<OperatorResponse<LaunchInfo>> call, Response<OperatorResponse<LaunchInfo>> response) {
                String errorName;
                OperatorResponse<LaunchInfo> body = response.body();
                // A body with errorName set is a server-side rejection. Its name goes to progress
                // as an error and the purchases are not passed back to the billing manager.
                if (body != null) {
                    if (body.errorName != null) {
                        errorName = body.errorName;
                        progress.setError(false, errorName);
                        Timber.i(body.getErrorDescription());
                    } else {
                        // Without an errorName, data must be present; a null here throws
                        // NullPointerException inside the callback.
                        LaunchInfo launchInfo = Objects.requireNonNull(body.data);
                        // Old balance and premium are read before the session setters below, so
                        // the result pairs them with launchInfo's new values. For example, a
                        // balance of 100 before and 600 in launchInfo builds the result from 100
                        // and 600.
                        double currentBalance = session.getPlayerBalance();

                        short prevPremium = session.getPremium();

                        // copy the values from "launchInfo" to the session
                        session.setLaunchToken(launchInfo.launchToken);
                        session.setPlayer(launchInfo.player);
                        session.setStoreInfo(launchInfo.storeInfo);
                        session.setPremium(launchInfo.premium);
                        session.setChatInfo(launchInfo.chatInfo);
                        session.setProxy(launchInfo.proxy);
                        session.setPlayerStatusEmojis(launchInfo.playerStatusEmojis);

                        purchasesResult.setValue(PlayerPurchasesResult.newInstance(currentBalance, launchInfo.player.balance,
                                prevPremium, launchInfo.premium));

                        postBalance();
                        progress.setLoading(false);

                        // onCleared may have run while the request was in flight. In that case the
                        // session is still updated, but the purchases never reach the billing
                        // manager.
                        if (store == null) {
                            Timber.tag("Store");
                            Timber.w("Purchases flow was not completed!");
                            return;
                        }

                        store.processPurchases(purchases);
                    }
                } else {
                    // No body: a 401 wipes the session and raises unauthorizedEvent, and any other
                    // status becomes GENERAL_FAILURE. Both paths log the HTTP code.
                    if (response.code() == 401) {
                        session.clear();
                        unauthorizedEvent.setValue(new Object());
                        analytics.logHttpError(response.code(), "Store");
                    } else {
                        errorName = "GENERAL_FAILURE";
                        progress.setError(false, errorName);
                        analytics.logHttpError(response.code(), "Store");
                    }
                }
            }

            @Override
            public void onFailure(Call<OperatorResponse<LaunchInfo>> call, Throwable throwable) {
                // Network failures and errors in handling the call end here and are reported as
                // GENERAL_FAILURE.
                String errorName = "GENERAL_FAILURE";
                progress.setError(false, errorName);
                Timber.i(throwable);
            }
        });
    }

    private void postBalance() {
        balance.setValue(session.getPlayerBalance());
    }

    /**
     * Filters by mode into a fresh list, then sorts it and drops premium plans before replacing
     * the published items.
     */
    private void publishSkus(Collection<SkuDetails> skuDetails) {
        List<SkuDetails> skus = new ArrayList<>();

        for (SkuDetails details : skuDetails) {
            // Mode 0 keeps one-time chip SKUs, mode 1 keeps premium subscriptions unless
            // BoolDefaults.isDisabled() is true, and any other mode publishes an empty list.
            switch (mode) {
                case 0:
                    if (StoreInfo.isOneTimeConsumableChips(details.getSku())) {
                        skus.add(details);
                    }
                    break;
                case 1:
                    if (StoreInfo.isPremiumSubscription(details.getSku()) && !BoolDefaults.isDisabled()) {
                        skus.add(details);
                    }
                    break;
            }
        }

        this.skus.setItems(sortAndFilterSkus(skus));
    }

    /**
     * Builds one PlayerPurchase per billing Purchase, in input order, titling each through
     * StoreHelper with the session's store info. An empty input yields an empty list.
     */
    private List<PlayerPurchase> toPlayerPurchases(List<Purchase> purchases) {
        List<PlayerPurchase> playerPurchases = new ArrayList<>();

        for (Purchase purchase : purchases) {
            PlayerPurchase playerPurchase = new PlayerPurchase(
                    purchase.getSku(),
                    purchase.getOrderId(),
                    purchase.getPurchaseToken(),
                    StoreHelper.getItemTitle(LiveDealerApplication.getInstance().getResources(), purchase.getSku(), session.getStoreInfo()),
                    purchase.getPackageName(),
                    purchase.getSignature(),
                    purchase.isAutoRenewing(),
                    purchase.getPurchaseTime()
            );
            Timber.d("Preparing purchase for initialization: %s", purchase.getOriginalJson());
            playerPurchases.add(playerPurchase);
        }

        return playerPurchases;
    }

    private List<SkuDetails> sortAndFilterSkus(Collection<SkuDetails> skus) {
        ArrayList<SkuDetails> result = new ArrayList<>(skus);

        // Sorting by id first lets the stable sort below keep id order inside each group. For
        // example, ids ordered c1, s1, s2, where s1 and s2 are subscriptions, end as s1, s2, c1.
        Collections.sort(result, (first, second) -> SkuUtils.compareIds(first.getSku(), second.getSku()));

        // stable sort: subscriptions first, previous order kept within each group
        Collections.sort(result, (first, second) -> Boolean.compare(!StoreInfo.isSubscription(first.getSku()),
                !StoreInfo.isSubscription(second.getSku())));

        // For a premium session, CollectionUtils.filter removes premium subscriptions in place,
        // keeping only elements that pass the predicate.
        if (TableRules.isPositive(session.getPremium())) {
            CollectionUtils.filter(result, sku -> !StoreInfo.isPremiumSubscription(sku.getSku()));
        }

        return result;
    }

    /**
     * Comparators by SKU id; the descending one only swaps the arguments passed to compareIds.
     */
    public static int compareSkusAscending(SkuDetails first, SkuDetails second) {
        return SkuUtils.compareIds(first.getSku(), second.getSku());
    }

    public static int compareSkusDescending(SkuDetails first, SkuDetails second) {
        return SkuUtils.compareIds(second.getSku(), first.getSku());
    }

    public boolean isGuest() {
        return AuthSource.GUEST == session.getPlayer().source;
    }

    public boolean isSubscriptionMode() {
        return mode == 1;
    }

    /**
     * Before init the call is ignored and mode keeps its old value. After init, the products the
     * store already loaded are refiltered at once.
     */
    public void setMode(int mode) {
        if (store == null) {
            return;
        }

        this.mode = mode;

        publishSkus(store.getSkuDetails());
    }

    /**
     * A null from queryPurchases counts as a failure. An empty list publishes an empty result
     * without a server call, and anything else is synced through processPurchases.
     */
    public void restorePurchases() {
        if (store == null) {
            return;
        }

        List<Purchase> result = store.queryPurchases();

        if (result == null) {
            progress.setError(false, "GENERAL_FAILURE");
            return;
        }

        if (result.isEmpty()) {
            purchasesResult.setValue(PlayerPurchasesResult.newInstance());
            return;
        }

        processPurchases(result);
    }

    public void launchPurchaseFlow(Activity activity, SkuDetails skuDetails) {
        if (store == null) {
            return;
        }

        store.launchPurchaseFlow(activity, skuDetails);
    }

    /**
     * Disconnects billing once and nulls store, so later public calls and late callbacks skip it.
     */
    @Override
    protected void onCleared() {
        if (store != null) {
            store.disconnect();
            store = null;
        }
    }

    public LiveData<Double> getBalance() {
        return balance;
    }

    public LiveData<Integer> getPlayerCount() {
        return playerCount;
    }

    public LiveData<Object> getUnauthorizedEvent() {return unauthorizedEvent;}

    public LiveData<List<SkuDetails>> getSkus() {
        return skus;
    }

    public LiveData<StatusLiveData.LoadStatus> getProgress() {
        return progress;
    }

    public LiveData<Object> getPurchaseEvent() {
        return purchaseEvent;
    }

    public StoreInfo getStoreInfo() {
        return session.getStoreInfo();
    }

    public LiveData<PlayerPurchasesResult> getPurchasesResult() {
        return purchasesResult;
    }

    public void init(Context context) {
        if (store != null) {
            return;
        }

        store = new BillingManager();
        store.connect(context, analytics, new BillingManager.BillingListener() {
            @Override
            public void onPurchasesRestored(List<Purchase> purchases) {
                store.requestProducts();
            }

            @Override
            public void onProductsLoaded(Collection<SkuDetails> skuDetails) {
                publishSkus(skuDetails);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                progress.setLoading(isLoading);
            }

            // A null list means no purchases came back: with network it raises purchaseEvent,
            // otherwise GENERAL_FAILURE. Non-null lists continue below.
            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                if (purchases == null) {
                    if (connectivityChecker.isNetworkAvailable()) {
                        purchaseEvent.setValue(new Object());
                    } else {
                        progress.setError(false, "GENERAL_FAILURE");
                    }

                    return;
                }

                StoreInfo storeInfo = session.getStoreInfo();

                // Only one-time chip purchases are tracked as chips earned, using each SKU's
                // product value from the store info. Every purchase still goes to
                // processPurchases.
                purchases.stream()
                        .filter(purchase -> StoreInfo.isOneTimeConsumableChips(purchase.getSku()))
                        .map(purchase -> storeInfo.getProductValue(purchase.getSku()))
                        .forEach(value -> analytics.trackChipsEarned(value));

                processPurchases(purchases);
            }

            @Override
            public void onError(int responseCode) {
                // Codes above 1 are published through playerCount only while the network is
                // available; otherwise playerCount is set to null.
                if (connectivityChecker.isNetworkAvailable() && responseCode > 1) {
                    playerCount.setValue(responseCode);
                } else {
                    playerCount.setValue(null);
                }
            }
        }, session.getStoreInfo());

        // Publishes the stored balance right away, so observers do not wait for a purchase.
        postBalance();
    }
}
