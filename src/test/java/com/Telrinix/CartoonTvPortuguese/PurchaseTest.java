/*
 * Checks the remove-ads purchase. clickPurchase opens the search screen's sheet and presses its
 * button, which creates the billing client and the purchase listener held as statics on
 * PurchaseManager. Tests then swap PlayService in for the client and call the listener with chosen
 * results. They check acknowledgment, the ad-free flag, toasts, and that banners disappear on
 * every screen. noClient clears both statics before and after each test, so no client or listener
 * carries over between tests.
 */
package com.Telrinix.CartoonTvPortuguese;

import static com.Telrinix.CartoonTvPortuguese.BannerTest.container;
import static com.Telrinix.CartoonTvPortuguese.BannerTest.idle;
import static com.Telrinix.CartoonTvPortuguese.BannerTest.shown;
import static com.Telrinix.CartoonTvPortuguese.BannerTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideosActivity;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;
import com.android.billingclient.api.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.AdGate;
import app.model.SearchVideo;
import app.ui.DownloadBottomSheet;
import app.util2.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    // Stands for a connected Play service: acknowledges (OK) and lists the purchases a test owns.
    static class PlayService extends BillingClient {
        /**
         * Tokens acknowledged, in call order, for the tests to check.
         */
        final List<String> acknowledged = new ArrayList<>();
        /**
         * What queryPurchasesAsync by type returns; tests fill it.
         */
        final List<Purchase> owned = new ArrayList<>();

        /**
         * Wraps a response code; 0 is BillingResponseCode.OK.
         */
        static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        public boolean isReady() { return true; }
        public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
            acknowledged.add(p.getPurchaseToken());
            // Answers at once with OK on the calling thread, so the caller's success path runs.
            l.onAcknowledgePurchaseResponse(result(0));
        }
        /**
         * Only this type-string query returns owned; the params form never calls back, and neither
         * does startConnection.
         */
        public void queryPurchasesAsync(String type, PurchasesResponseListener l) { l.onQueryPurchasesResponse(result(0), owned); }
        public int getConnectionState() { return ConnectionState.CONNECTED; }
        public BillingResult isFeatureSupported(String f) { return result(0); }
        public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return result(0); }
        public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return result(0); }
        public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {}
        public void endConnection() {}
        public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) {}
        public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) {}
        public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) {}
        public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) {}
        public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) {}
        public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {}
        public void startConnection(BillingClientStateListener l) {}
    }

    // purchaseState 0 is purchased, 4 pending.
    static Purchase purchase(int state, boolean acknowledged) throws Exception {
        // Same JSON shape as in AppStartTest, with token "tok", which is what acknowledged is
        // checked against.
        return new Purchase("{\"productId\":\"com.telrinix.removeads\",\"purchaseToken\":\"tok\",\"purchaseState\":"
                + state + ",\"acknowledged\":" + acknowledged + "}", "");
    }

    // The "Remove ads" sheet of the search list, its purchase button clicked.
    static SearchFragment clickPurchase() {
        // Started through BannerTest.start, so its banner and pending work are in place.
        SearchFragment list = (SearchFragment) start(SearchFragment.class).get();
        list.showRemoveAdsDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnPurchase).performClick();
        idle(0);
        // Pressing purchase closes the sheet.
        assertFalse(sheet.isShowing());
        return list;
    }

    @Before
    @After
    public void noClient() {
        PurchaseManager.billingClient = null;
        PurchaseManager.listener = null;
    }

    @Test
    public void removeAdsStartsBillingAndWithoutPlayLeavesTheAdsOn() throws Exception {
        // Makes the BillingClient tag loggable, so the library's log lines can be checked.
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE);
        SearchFragment list = clickPurchase();
        assertNotNull(PurchaseManager.billingClient);
        // Under Robolectric no Play service is bound, so the real client never becomes ready and
        // its log says so.
        assertFalse(PurchaseManager.billingClient.isReady());
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
                .anyMatch(l -> l.msg.equals("Billing service unavailable on device.")));
        assertFalse(AdGate.isPurchased());
        // The ads stay on: the banner is still shown.
        assertNotNull(shown(container(list)));
    }

    @Test
    public void acknowledgedPurchaseTurnsAdsOffOnEveryScreen() throws Exception {
        SearchFragment list = clickPurchase();
        PlayService play = new PlayService();
        // Swapped in after the click, so the listener acknowledges through the stub.
        PurchaseManager.billingClient = play;
        // An OK result with a purchased, unacknowledged item is acknowledged by its token, sets
        // the ad-free flag and shows a toast.
        PurchaseManager.listener.onPurchasesUpdated(PlayService.result(0), Collections.singletonList(purchase(0, false)));
        assertEquals(Collections.singletonList("tok"), play.acknowledged);
        assertTrue(AdGate.isPurchased());
        assertEquals("Item has been purchased", ShadowToast.getTextOfLatestToast());

        idle(0);
        // The purchase recreates the screen, so the old instance ends up destroyed.
        assertTrue(list.isDestroyed()); // recreated without its banner
        for (Class<?> screen : BannerTest.SCREENS) {
            Activity activity = start(screen).get();
            // 46 s would cover a banner refresh, and still none is shown.
            idle(46);
            assertNull(screen.getSimpleName(), shown(container(activity)));
        }
        VideosActivity.videos = Collections.singletonList(new SearchVideo("Cartoon", "1:00", "/sdcard/a.mp4"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        player.binding.playPauseButton.performClick();
        idle(0);
        // The local player shows no banner, even after the click that showed one in BannerTest.
        assertNull(shown(player.bannerContainer));

        SearchFragment screen = (SearchFragment) start(SearchFragment.class).get();
        DownloadBottomSheet download = new DownloadBottomSheet(screen, "abc", screen);
        download.show(screen.getSupportFragmentManager(), "");
        idle(0);
        // The download sheet hides its remove-ads button once the ads are removed.
        assertEquals(View.GONE, download.removeAdsButton.getVisibility());
    }

    @Test
    public void purchaseResultsAndAcknowledgeCodes() throws Exception {
        SearchFragment list = clickPurchase();
        PurchaseManager.PurchaseListener listener = PurchaseManager.listener;
        // Already owned, with no connected client: the toast, and the ads stay.
        listener.onPurchasesUpdated(PlayService.result(7), null);
        // Code 7 is ITEM_ALREADY_OWNED; the idle runs any posted work before the toast is read.
        idle(0);
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
        // Code 1 is USER_CANCELED, whose toast is read without an idle.
        listener.onPurchasesUpdated(PlayService.result(1), null);
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());

        PlayService play = new PlayService();
        PurchaseManager.billingClient = play;
        // Pending and already acknowledged purchases are not acknowledged again.
        play.owned.add(purchase(0, true));
        // With the stub in place, the only owned purchase it can list is already acknowledged.
        listener.onPurchasesUpdated(PlayService.result(7), null);
        idle(0);
        // State 4 is pending, so nothing is acknowledged even on OK.
        listener.onPurchasesUpdated(PlayService.result(0), Collections.singletonList(purchase(4, false)));
        assertTrue(play.acknowledged.isEmpty());
        // A ready client is kept for the next sheet and reports to the newest screen.
        Activity other = start(SearchFragment.class).get();
        // initBillingClient keeps a ready client instead of making a new one, and points the
        // listener at the new screen.
        assertSame(play, PurchaseManager.initBillingClient(other));
        assertSame(other, PurchaseManager.listener.activity);
        // Once bought, the sheet only says so and starts no billing.
        PurchaseManager.billingClient = null;
        // Sets the ad-free flag directly, without any billing result.
        AdGate.setAdsRemoved(true);
        list.showRemoveAdsDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPurchase).performClick();
        assertEquals("Product has been already owned by you", ShadowToast.getTextOfLatestToast());
        assertNull(PurchaseManager.billingClient);
    }
}
