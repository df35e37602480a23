package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing's client (billing 3.0 API): no purchase is ever paid here, so every
 * purchase flow ends as cancelled; the owned purchases are only those a test adds with addTestPurchase.
 */
public class BillingClient {
    /** Every product requested is listed at this one test price, in US dollars. */
    private static final long TEST_PRICE_MICROS = 990000L;

    /** Purchases owned by this device's account, by product type ("inapp" or "subs"). */
    private static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Test hook: the account owns this purchase from now on, as if it had been paid in the store. */
    public static synchronized void addTestPurchase(String skuType, Purchase purchase) {
        List<Purchase> purchases = ownedPurchases.get(skuType);
        if (purchases == null) {
            purchases = new ArrayList<>();
            ownedPurchases.put(skuType, purchases);
        }
        purchases.add(purchase);
    }

    /** Test hook: the account owns nothing again. */
    public static synchronized void clearTestPurchases() {
        ownedPurchases.clear();
    }

    /**
     * The context is ignored here; the real builder uses it to bind to the Play Store's billing
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        // Ready at once, reporting OK, and never calls onBillingServiceDisconnected. The real
        // client binds to the Play Store's service first and can lose that connection.
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(0)));
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(-1), null);
        }
        synchronized (BillingClient.class) {
            List<Purchase> purchases = ownedPurchases.get(skuType);
            return new Purchase.PurchasesResult(new BillingResult(0),
                    purchases != null ? new ArrayList<>(purchases) : new ArrayList<>());
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(-1), null));
            return;
        }
        NumberFormat priceFormat = NumberFormat.getCurrencyInstance(Locale.US);
        priceFormat.setCurrency(Currency.getInstance("USD"));
        List<SkuDetails> details = new ArrayList<>();
        try {
            // Every SKU asked for is listed, with its ID as title and the fixed price 990000
            // micros, formatted as $0.99. The real client lists only products set up in the Play
            // Console, with their own titles and prices.
            for (String sku : params.getSkusList()) {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.getSkuType());
                json.put("title", sku);
                json.put("price", priceFormat.format(TEST_PRICE_MICROS / 1000000.0));
                json.put("price_amount_micros", TEST_PRICE_MICROS);
                json.put("price_currency_code", "USD");
                details.add(new SkuDetails(json.toString()));
            }
        }
        catch (JSONException e) {
            // 6 = ERROR
            mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(6), null));
            return;
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(0), details));
    }

    /**
     * The flow opens, but nobody can pay here: it ends the way the real client reports a buyer who
     * backs out, with USER_CANCELED (1) and no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(-1);
        }
        SkuDetails product = params.getSkuDetails();
        synchronized (BillingClient.class) {
            List<Purchase> purchases = ownedPurchases.get(product.getType());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getSku().equals(product.getSku())) {
                        // 7 = ITEM_ALREADY_OWNED
                        return new BillingResult(7);
                    }
                }
            }
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(1), null));
        return new BillingResult(0);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        int responseCode;
        if (!ready) {
            responseCode = -1;
        }
        else {
            synchronized (BillingClient.class) {
                List<Purchase> purchases = ownedPurchases.get("inapp");
                Purchase owned = findByToken(purchases, token);
                if (owned != null) {
                    purchases.remove(owned);
                }
                // 8 = ITEM_NOT_OWNED
                responseCode = owned != null ? 0 : 8;
            }
        }
        BillingResult result = new BillingResult(responseCode);
        mainHandler.post(() -> listener.onConsumeResponse(result, token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int responseCode = -1;
        if (ready) {
            responseCode = 8;
            synchronized (BillingClient.class) {
                for (List<Purchase> purchases : ownedPurchases.values()) {
                    Purchase owned = findByToken(purchases, params.getPurchaseToken());
                    if (owned != null) {
                        purchases.set(purchases.indexOf(owned), owned.acknowledged());
                        responseCode = 0;
                    }
                }
            }
        }
        BillingResult result = new BillingResult(responseCode);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private static Purchase findByToken(List<Purchase> purchases, String token) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(token)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    public static final class Builder {
        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }
}
