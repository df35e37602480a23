package co.prirotro.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.live.AppTest;
import co.prirotro.live.R;
import co.prirotro.live.SignIn;
import co.prirotro.live.adapters.StoreAdapter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.util.ChallengeFormatter;
import standin.Players;

public class StoreTest extends AppTest {

    /** A new Google account for each test. */
    private final String account = "buyer." + UUID.randomUUID() + "@example.com";

    @After
    public void emptyAccount() {
        // The billing stub keeps owned purchases in a static map. Without this, a purchase added
        // by one test would still be owned in the next, so it could be restored again or answer a
        // new flow with ITEM_ALREADY_OWNED.
        BillingClient.clearTestPurchases();
    }

    @Test
    public void theStoreListsItsProductsAndAPurchaseEndsUnpaidWithTheBalanceUnchanged() {
        StoreActivity store = openStore();
        // The billing stub lists every SKU it is asked for, so this checks exactly which IDs the
        // app requests and in what order.
        assertEquals(Arrays.asList("co.prirotro.live.otc.chips_1", "co.prirotro.live.otc.chips_2",
                "co.prirotro.live.otc.chips_3", "co.prirotro.live.otc.chips_4"), skus(store));
        double balance = Players.byGoogleId(account).balance;
        String balanceText = text(store, R.id.store_balance_txt);

        RecyclerView list = store.findViewById(R.id.store_recycler_view);
        list.getChildAt(0).performClick();
        assertTrue(store.findViewById(R.id.store_buy_btn).isEnabled());
        // The stub ends every flow as USER_CANCELED with no purchase, so once the progress
        // indicator hides, the balance must match both in the record and on screen.
        store.findViewById(R.id.store_buy_btn).performClick();
        driver.await("the purchase flow's end", () -> !store.findViewById(R.id.progress_indicator).isShown());
        assertEquals(balance, Players.byGoogleId(account).balance, 0);
        assertEquals(balanceText, text(store, R.id.store_balance_txt));

        ((TabLayout) store.findViewById(R.id.store_tabs)).getTabAt(1).select();
        driver.await("the subscriptions", () -> skus(store).equals(
                Arrays.asList("co.prirotro.live.sub.premium_1", "co.prirotro.live.sub.premium_1_weekly")));

        store.findViewById(R.id.store_close_btn).performClick();
        driver.await("the lobby", () -> driver.top(LobbyActivity.class));
    }

    @Test
    public void aPurchaseAddedByTheTestIsRestoredCreditedAndConsumed() throws JSONException {
        StoreActivity store = openStore();
        double balance = Players.byGoogleId(account).balance;
        // The stub's Purchase maps only purchaseState 4 to PENDING, so 0 reads as PURCHASED (1).
        // The random order ID and token keep this purchase apart from any other, since the stub
        // acknowledges and consumes by token.
        BillingClient.addTestPurchase("inapp", new Purchase(new JSONObject()
                .put("orderId", "GPA.0000-" + UUID.randomUUID())
                .put("packageName", store.getPackageName())
                .put("productId", "co.prirotro.live.otc.chips_1")
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", "token-" + UUID.randomUUID())
                .put("acknowledged", false)
                .toString(), "signature"));

        store.findViewById(R.id.store_restore_btn).performClick();
        driver.await("the purchase's credit", () -> store.getString(R.string.txt_purchase_completed).equals(ShadowToast.getTextOfLatestToast()));
        // The restore is expected to credit exactly 10000 for chips_1; the delta of 0 makes the
        // double comparison exact.
        assertEquals(balance + 10000, Players.byGoogleId(account).balance, 0);
        // The on-screen balance must use the same grouped format that
        // ChallengeFormatter.formatGrouped gives.
        assertEquals(ChallengeFormatter.formatGrouped(balance + 10000), text(store, R.id.store_balance_txt));

        // Consumed: nothing is left to restore.
        driver.await("the products again", () -> !store.findViewById(R.id.progress_indicator).isShown());
        // The stub's consumeAsync has removed the purchase from its in-app list, so queryPurchases
        // finds nothing for this second restore, and the balance keeps its single credit.
        store.findViewById(R.id.store_restore_btn).performClick();
        driver.await("nothing restored", () -> store.getString(R.string.txt_no_purchases_restored).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(balance + 10000, Players.byGoogleId(account).balance, 0);
    }

    @Test
    public void aGuestIsOfferedTheUpgradeInsteadOfTheStore() {
        LobbyActivity lobby = SignIn.asGuest(driver);
        driver.await("the side panel", () -> lobby.findViewById(R.id.side_panel_view).isShown());
        lobby.findViewById(R.id.side_panel_store_btn).performClick();
        assertTrue(SignIn.dialog(driver).findViewById(R.id.sign_in_with_google_bonus_txt).isShown());
        // After one more driver step, the store must still not be on top, so the dialog replaced
        // it rather than preceding it.
        driver.step();
        assertNull(driver.top(StoreActivity.class));
    }

    /** From the app's start, signed in with Google, to the store opened from the side panel, its products listed. */
    private StoreActivity openStore() {
        // Gives the Google sign-in this test's account, the one later looked up with
        // Players.byGoogleId.
        SignInHubActivity.nextEmail = account;
        SignIn.loginScreen(driver);
        LobbyActivity lobby = SignIn.withGoogle(driver);
        driver.await("the side panel", () -> lobby.findViewById(R.id.side_panel_view).isShown());
        lobby.findViewById(R.id.side_panel_store_btn).performClick();
        StoreActivity store = driver.await("the store", () -> driver.top(StoreActivity.class));
        // Both conditions are needed: the list is filled and the loading has ended before the test
        // touches the store.
        driver.await("the products", () -> !skus(store).isEmpty() && !store.findViewById(R.id.progress_indicator).isShown());
        return store;
    }

    /**
     * Maps the adapter's current list to its SKU IDs in the adapter's order; the result is empty
     * while the adapter holds nothing.
     */
    private static List<String> skus(StoreActivity store) {
        RecyclerView list = store.findViewById(R.id.store_recycler_view);
        List<String> skus = new ArrayList<>();
        for (SkuDetails details : ((StoreAdapter) list.getAdapter()).getCurrentList()) {
            skus.add(details.getSku());
        }
        return skus;
    }

    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    private static String text(StoreActivity store, int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }
}
