/*
 * Sells a single in-app item that removes ads through Play Billing and acknowledges it once
 * bought. initBillingClient must run first: it builds or reuses the shared static client and
 * points the static listener at the given activity. connectAndLaunchPurchase then connects that
 * client, and on success launchPurchaseFlow queries the item's details and opens the purchase
 * screen. Results come back to PurchaseListener.onPurchasesUpdated, which passes purchases to
 * acknowledgePurchases. A successful acknowledgement sets the ads-removed flag in AdGate, shows a
 * toast and recreates the activity.
 */
package app.util2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import app.ads.AdGate;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class PurchaseManager {
    /**
     * In this class it is set only by initBillingClient and read by all the other methods, so it
     * must be built before any of them runs.
     */
    public static BillingClient billingClient;
    // The listener of billingClient; a client that is ready is reused with the newest activity.
    public static PurchaseListener listener;

    /**
     * Sends one acknowledgement request per qualifying purchase, each with its own callback, so a
     * list with two qualifying purchases can show the toast and recreate the activity twice.
     */
    public static void acknowledgePurchases(final Activity activity, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only purchased items that are not acknowledged yet
            if (purchase.getPurchaseState() == 1) {
                if (!purchase.isAcknowledged()) {
                    String token = purchase.getPurchaseToken();
                    // A missing token aborts the whole loop with an exception, leaving any later
                    // purchases in the list unacknowledged.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    BillingClient client = billingClient;
                    AcknowledgePurchaseParams params;
                    params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                            // Only code 0 turns ads off. Codes -2 and 1 through 8 leave the flag
                            // as it is, and any other code, such as -1 (service disconnected) or
                            // -3 (timeout) in the billing library, clears it.
                            switch (result.getResponseCode()) {
                                case 0: // OK
                                    AdGate.setAdsRemoved(true);
                                    Toast.makeText(activity, "Item has been purchased", Toast.LENGTH_SHORT).show();
                                    activity.recreate();
                                    break;
                                case 1: // user canceled
                                    break;
                                case -2:
                                    Log.d("PurchaseA", "not support");
                                    break;
                                case 2:
                                    Log.d("PurchaseA", "service unavailable");
                                    break;
                                case 3:
                                    Log.d("PurchaseA", "unavailable");
                                    break;
                                case 4:
                                    Log.d("PurchaseA", "item unavailable");
                                    break;
                                case 5:
                                    Log.d("PurchaseA", "error");
                                    break;
                                case 6:
                                    Log.d("PurchaseA", "error");
                                    break;
                                case 7:
                                    Log.d("PurchaseA", "owned");
                                    break;
                                case 8:
                                    Log.d("PurchaseA", "not owned");
                                    break;
                                default:
                                    AdGate.setAdsRemoved(false);
                            }
                        }
                    };

                    client.acknowledgePurchase(params, acknowledgeListener);
                }
            }
        }
    }


    public static class PurchaseListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

            if (result.getResponseCode() == 0 && purchases != null) {
                acknowledgePurchases(activity, purchases);
            } else if (result.getResponseCode() == 7) {
                // Code 7 means the item is already owned. The owned in-app purchases are fetched
                // again and any that are still unacknowledged get acknowledged. The reply is
                // handled through runOnUiThread so the toast is shown on the main thread.
                billingClient.queryPurchasesAsync("inapp", (purchasesResult, purchaseList) -> activity.runOnUiThread(() -> {
                // Show toast
                Toast.makeText(activity, "Already Purchased", Toast.LENGTH_LONG).show();
                if (purchaseList != null) {
                    acknowledgePurchases(activity, purchaseList);
                }
                }));

            } else if (result.getResponseCode() == 1) {
                Toast.makeText(activity, "Purchase Canceled", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Changed in place by initBillingClient, so callbacks that are still pending act on
         * whichever activity was set last.
         */
        public Activity activity;

        public PurchaseListener(Activity activity) {
            this.activity = activity;
        }
    }

    public static BillingClient initBillingClient(Activity activity) {
        PurchaseListener purchaseListener = new PurchaseListener(activity);
        // A null activity is rejected before any client is built.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Only a ready client is reused. One that was never connected or has disconnected is
        // replaced by a new client with a new listener.
        if (billingClient != null && billingClient.isReady()) {
            listener.activity = activity;
            return billingClient;
        }
        // The listener is kept in the static field as well as set on the client, so the reuse
        // branch above can retarget it without rebuilding.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(listener = purchaseListener).build();
        return billingClient;
    }

    public static void launchPurchaseFlow(final Activity activity) {
        // Exactly one product ID is queried, as type inapp.
        List<String> skuList = new ArrayList<>();
        skuList.add("com.telrinix.removeads");
        List<String> skList = new ArrayList<>(skuList);

        BillingClient client = billingClient;

        SkuDetailsResponseListener skuDetailsCallback = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                // A failed query or an empty result ends silently, with no message to the user.
                if (result.getResponseCode() != 0
                        || skuDetailsList.isEmpty()) {
                    return;
                }

                // Every returned detail gets its own billing flow.
                for (SkuDetails skuDetails : skuDetailsList) {
                    List<SkuDetails> skuDetailsObjectList = new ArrayList<>();
                    skuDetailsObjectList.add(skuDetails);
                    BillingFlowParams params;
                    if (skuDetailsObjectList.isEmpty()) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    if (skuDetailsObjectList.contains(null)) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                    params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

                    BillingClient client = billingClient;

                    BillingResult result1;
                    // The returned BillingResult is not kept. The outcome of the purchase arrives
                    // later in PurchaseListener.onPurchasesUpdated.
                    client.launchBillingFlow(activity, params);
                }
            }
        };


        String itemType = "inapp";
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skList).setType(itemType).build(), skuDetailsCallback);
    }

    /**
     * Needs billingClient from initBillingClient. This method only connects it and then hands over
     * to launchPurchaseFlow.
     */
    public static void connectAndLaunchPurchase(Activity activity) {
        BillingClientStateListener purchaseUpdateListener = new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                int responseCode = result.getResponseCode();
                // Only a setup result of 0 opens the purchase. Other results and a later
                // disconnection do nothing, so there is no retry.
                if (responseCode == 0) {
                    launchPurchaseFlow(activity);

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        };
        billingClient.startConnection(purchaseUpdateListener);
    }
}
