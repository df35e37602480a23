/*
 * Turns store SKUs and billing purchases into display titles and player purchase records. Chip
 * SKUs get a title containing their amount, read from store info and formatted with grouping.
 * Premium subscriptions get a weekly or a standard title, and any other SKU gets the literal
 * "ERROR". toPlayerPurchases copies each purchase's fields and adds a title built from the
 * application's resources without store info.
 */
package co.prirotro.live.monetization;

import android.content.res.Resources;

import co.prirotro.core.pojo.misc.StoreInfo;
import co.prirotro.core.pojo.player.PlayerPurchase;
import co.prirotro.live.LiveDealerApplication;
import co.prirotro.live.R;

import com.android.billingclient.api.Purchase;

import app.util.ChallengeFormatter;

import java.util.ArrayList;
import java.util.List;

public class StoreHelper {
    public static String getItemTitle(Resources resources, String sku, StoreInfo storeInfo) {
        String formattedTitle;
        if (StoreInfo.isOneTimeConsumableChips(sku)) {
            // With no store info, the amount shown is the placeholder "(undefined)" instead of a
            // formatted value.
            String offeringAmount = storeInfo != null ?
                    ChallengeFormatter.formatGrouped(storeInfo.getProductValue(sku)) : "(undefined)";
            formattedTitle = resources.getString(R.string.txt_store_item_chips_amount, offeringAmount);
        } else if (StoreInfo.isPremiumSubscription(sku)) {
            // The weekly check runs only inside the premium branch, so a weekly SKU that is not
            // premium falls through to "ERROR".
            if (StoreInfo.isWeeklyPremiumSubscription(sku)) {
                formattedTitle = resources.getString(R.string.txt_store_item_premium_title_weekly);
            } else {
                formattedTitle = resources.getString(R.string.txt_store_item_premium_title);
            }
        } else {
            // Unknown SKUs give a visible "ERROR" title rather than throwing.
            formattedTitle = "ERROR";
        }
        return formattedTitle;
    }

    private static String getDefaultItemTitle(String sku) {
        // Store info is always null here, so every chip purchase converted through this path
        // carries "(undefined)" as its amount.
        return getItemTitle(LiveDealerApplication.getInstance().getResources(), sku, null);
    }
    
    /**
     * Gives one PlayerPurchase per Purchase in the same order; an empty list gives an empty list.
     * The title is built from purchase.getSku(), the same value passed first.
     */
    public static List<PlayerPurchase> toPlayerPurchases(List<Purchase> purchases) {
        List<PlayerPurchase> playerPurchases = new ArrayList<>();
        for (Purchase purchase : purchases) {
            playerPurchases.add(new PlayerPurchase(purchase.getSku(), purchase.getOrderId(),
                    purchase.getPurchaseToken(), getDefaultItemTitle(purchase.getSku()),
                    purchase.getPackageName(), purchase.getSignature(), purchase.isAutoRenewing(),
                    purchase.getPurchaseTime()));
        }
        return playerPurchases;
    }
}
