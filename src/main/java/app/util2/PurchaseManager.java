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
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.unity3d.services.core.properties.ClientProperties;

import app.ads.AdGate;
import billing.AcknowledgeListener;
import billing.AcknowledgeParams;
import billing.BillingRequestCallable;
import billing.BillingResponseCode;
import billing.BillingResult;
import billing.BuyIntentExtrasCallable;
import billing.PurchaseHistoryListener;
import billing.PurchaseUpdateListener;
import billing.PurchasesUpdateCallback;
import billing.SkuDetailsCallable;
import billing.SkuDetailsCallback;
import billing.SkuQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class PurchaseManager {
    public static a_2 billingClient;

    public static void acknowledgePurchases(final Activity activity, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only purchased items that are not acknowledged yet
            if (purchase.a() == 1) {
                JSONObject jsonObject = purchase.c;
                if (!jsonObject.optBoolean("acknowledged", true)) {
                    String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    a_2 client = billingClient;
                    AcknowledgeParams params;
                    params = new AcknowledgeParams();
                    params.purchaseToken = token;
                    AcknowledgeListener acknowledgeListener = new AcknowledgeListener() {
                        @Override
                        public void onAcknowledged(BillingResult result) {
                            switch (result.a) {
                                case 0: // OK
                                    AdGate.setAdsRemoved(true);
                                    Toast.makeText(ClientProperties.getApplicationContext(), "Item has been purchased", Toast.LENGTH_SHORT).show();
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

                    b_2 clientImpl = (b_2) client;
                    if (!clientImpl.a()) {
                        acknowledgeListener.onAcknowledged(BillingResponseCode.l);
                        continue;
                    }
                    if (TextUtils.isEmpty(params.purchaseToken)) {
                        zzb.zzn("BillingClient", "Please provide a valid purchase token.");
                        acknowledgeListener.onAcknowledged(BillingResponseCode.i);
                        continue;
                    }
                    if (!clientImpl.k) {
                        acknowledgeListener.onAcknowledged(BillingResponseCode.b);
                        continue;
                    }
                    // Try to create acknowledge task.
                    if (clientImpl.g(new BillingRequestCallable(clientImpl, params, acknowledgeListener), 30000, new PurchaseHistoryListener(acknowledgeListener), clientImpl.c()) == null) {
                        // If client is not able to create a task, report the client's result.
                        acknowledgeListener.onAcknowledged(clientImpl.e());
                    }
                }
            }
        }
    }


    public static class PurchaseListener implements PurchasesUpdateCallback {
        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

            if (result.a == 0 && purchases != null) {
                acknowledgePurchases(activity, purchases);
            } else if (result.a == 7) {
                b_2 clientImpl = (b_2) billingClient;
                Purchase.a_2 purchasesResult;
                if (!clientImpl.a()) {
                    purchasesResult = new Purchase.a_2(BillingResponseCode.l, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    zzb.zzn("BillingClient", "Please provide a valid SKU type.");
                    purchasesResult = new Purchase.a_2(BillingResponseCode.f, null);
                } else {
                    Future future =
                            clientImpl.g(new e_2(clientImpl, "inapp"), 5000, null, clientImpl.c);
                    try {
                        purchasesResult = (Purchase.a_2) future.get(5000,
                                TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException e) {
                        purchasesResult = new Purchase.a_2(BillingResponseCode.m, null);
                    } catch (Exception e) {
                        purchasesResult = new Purchase.a_2(BillingResponseCode.j, null);
                    }
                }

                final List<Purchase> purchaseList = purchasesResult.a;
                // Show toast
                Toast.makeText(activity, "Already Purchased", Toast.LENGTH_LONG).show();
                if (purchaseList != null) {
                    acknowledgePurchases(activity, purchaseList);
                }

            } else if (result.a == 1) {
                Toast.makeText(ClientProperties.getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();
            }
        }

        public Activity activity;

        public PurchaseListener(Activity activity) {
            this.activity = activity;
        }
    }

    public static a_2 initBillingClient(Activity activity) {
        PurchaseListener purchaseListener = new PurchaseListener(activity);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new b_2(true, activity, purchaseListener);
        return billingClient;
    }

    public static void launchPurchaseFlow(final Activity activity) {
        List<String> skuList = new ArrayList<>();
        skuList.add("com.telrinix.removeads");
        List<String> skList = new ArrayList<>(skuList);

        a_2 client = billingClient;

        SkuDetailsCallback skuDetailsCallback = new SkuDetailsCallback() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                if (result.a != 0
                        || skuDetailsList.isEmpty()) {
                    return;
                }

                for (SkuDetails skuDetails : skuDetailsList) {
                    List<SkuDetails> skuDetailsObjectList = new ArrayList<>();
                    skuDetailsObjectList.add(skuDetails);
                    com.android.billingclient.api.d_2 params;
                    if (skuDetailsObjectList.isEmpty()) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    if (skuDetailsObjectList.contains(null)) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                    if (skuDetailsObjectList.size() > 1) {
                        SkuDetails extraSkuDetails = skuDetailsObjectList.get(0);
                        String extraSkuType = extraSkuDetails.a();
                        int skuDetailsObjectListSize = skuDetailsObjectList.size();
                        for (int i = 0; i < skuDetailsObjectListSize; i++) {
                            SkuDetails skuDetails1 = skuDetailsObjectList.get(i);
                            if (!extraSkuType.equals("play_pass_subs") &&
                                    !skuDetails1.a().equals("play_pass_subs") &&
                                    !extraSkuType.equals(skuDetails1.a())) {
                                throw new IllegalArgumentException(
                                        "SKUs should have the same type.");
                            }
                        }
                        String extraSkuPackageName = extraSkuDetails.b();
                        int skuDetailsObjectListSize2 = skuDetailsObjectList.size();
                        for (int i = 0; i < skuDetailsObjectListSize2; i++) {
                            SkuDetails skuDetails2 = skuDetailsObjectList.get(i);
                            if (!extraSkuType.equals("play_pass_subs") &&
                                    !skuDetails2.a().equals("play_pass_subs") &&
                                    !extraSkuPackageName.equals(skuDetails2.b())) {
                                throw new IllegalArgumentException(
                                        "All SKUs must have the same package name.");
                            }
                        }
                    }

                    params = new d_2();
                    params.a = !skuDetailsObjectList.get(0).b().isEmpty();
                    params.b = null;
                    params.d = null;
                    params.c = null;
                    params.e = 0;
                    params.g = new ArrayList<>(skuDetailsObjectList);

                    params.h = false;
                    params.f = zzu.zzh();

                    a_2 client = billingClient;

                    BillingResult result1;
                    b_2 clientImpl = (b_2) client;
                    if (!clientImpl.a()) {
                        clientImpl.d(BillingResponseCode.l);
                    } else {
                        ArrayList<SkuDetails> skuDetailsList1 = new ArrayList<>();
                        skuDetailsList1.addAll(params.g);
                        List productDetailsList = params.f;
                        SkuDetails proxySku = (SkuDetails) zzz.zza(skuDetailsList1, null);
                        c_2 proxyProduct = (c_2) zzz.zza(productDetailsList, null);
                        String sku = (String) Objects.requireNonNull(proxySku).b.optString("productId");
                        String skuType = proxySku.a();
                        if (skuType.equals("subs") && !clientImpl.h) {
                            zzb.zzn("BillingClient", "Current client doesn't support subscriptions.");
                            clientImpl.d(BillingResponseCode.n);
                        } else {
                            boolean isSubscriptionUpdate = (params.h ||
                                    params.b != null ||
                                    params.d != null ||
                                    params.e != 0);

                            if ((isSubscriptionUpdate || params.a) && !clientImpl.j) {
                                zzb.zzn("BillingClient", "Current client doesn't support extra params for buy intent.");
                                clientImpl.d(BillingResponseCode.h);
                            } else if (skuDetailsList1.size() > 1 && !clientImpl.o) {
                                zzb.zzn("BillingClient", "Current client doesn't support multi-item purchases.");
                                clientImpl.d(BillingResponseCode.o);
                            } else if (!productDetailsList.isEmpty() && !clientImpl.p) {
                                zzb.zzn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                clientImpl.d(BillingResponseCode.q);
                            } else if (clientImpl.r && !clientImpl.j) {
                                zzb.zzn("BillingClient", "Current client doesn't support alternative billing.");
                                clientImpl.d(BillingResponseCode.r);
                            } else {
                                Future bundleFuture;
                                if (clientImpl.j) {
                                    Bundle extrasBundle = zzb.zzf(
                                            params, clientImpl.k, clientImpl.q, clientImpl.r, clientImpl.b);
                                    if (!skuDetailsList1.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> containsSkuOfferId = new ArrayList<>();
                                        ArrayList<String> skuOfferIdList = new ArrayList<>();
                                        ArrayList<Integer> skuOfferTypeList = new ArrayList<>();
                                        ArrayList<String> serializedDocidList = new ArrayList<>();

                                        boolean hasSkuOfferIdToken = false;
                                        boolean hasSkuOfferId = false;
                                        boolean hasSkuOfferType = false;
                                        boolean hasDocId = false;

                                        for (SkuDetails skuDetails1 : skuDetailsList1) {
                                            if (!skuDetails1.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(skuDetails1.b.optString("skuDetailsToken"));

                                            }
                                            String offerIdToken = skuDetails1.b.optString("offerIdToken");
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = skuDetails1.b.optString("offer_id_token");

                                            }
                                            String skuOfferId = skuDetails1.b.optString("offer_id");
                                            int skuOfferType = skuDetails1.b.optInt("offer_type");
                                            String serializedDocid = skuDetails1.b.optString("serializedDocid");

                                            containsSkuOfferId.add(offerIdToken);
                                            hasSkuOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            skuOfferIdList.add(skuOfferId);
                                            hasSkuOfferId |= !TextUtils.isEmpty(skuOfferId);
                                            skuOfferTypeList.add(skuOfferType);
                                            hasSkuOfferType |= skuOfferType != 0;
                                            hasDocId |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocidList.add(serializedDocid);

                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extrasBundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);

                                        }
                                        if (hasSkuOfferIdToken) {
                                            extrasBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", containsSkuOfferId);

                                        }

                                        if (hasSkuOfferId) {
                                            extrasBundle.putStringArrayList("SKU_OFFER_ID_LIST", skuOfferIdList);
                                        }
                                        if (hasSkuOfferType) {
                                            extrasBundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", skuOfferTypeList);
                                        }
                                        if (hasDocId) {
                                            extrasBundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocidList);
                                        }


                                        if (skuDetailsList1.size() > 1) {
                                            ArrayList<String> additionalSkusList = new ArrayList<>(skuDetailsList1.size() - 1);
                                            ArrayList<String> additionalSkuTypesList = new ArrayList<>(skuDetailsList1.size() - 1);
                                            for (int i = 1; i < skuDetailsList1.size(); i++) {
                                                additionalSkusList.add(skuDetailsList1.get(i).b.optString("productId"));
                                                additionalSkuTypesList.add(skuDetailsList1.get(i).a());
                                            }
                                            extrasBundle.putStringArrayList("additionalSkus", additionalSkusList);
                                            extrasBundle.putStringArrayList("additionalSkuTypes", additionalSkuTypesList);
                                        }
                                    } else {
                                        ArrayList<String> additionalProductIdsList = new ArrayList<>(productDetailsList.size() - 1);
                                        ArrayList<String> additionalProductTypesList = new ArrayList<>(productDetailsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> containsSkuOfferId = new ArrayList<>();
                                        if (productDetailsList.size() > 0) {
                                            // ProductDetails offers are not handled here; this path throws
                                            c_2 product = (c_2) productDetailsList.get(0);
                                            throw null;
                                        }
                                        extrasBundle.putStringArrayList(
                                                "SKU_OFFER_ID_TOKEN_LIST", containsSkuOfferId);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extrasBundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!additionalProductIdsList.isEmpty()) {
                                            extrasBundle.putStringArrayList("additionalSkus", additionalProductIdsList);
                                            extrasBundle.putStringArrayList("additionalSkuTypes", additionalProductTypesList);
                                        }
                                    }

                                    if (extrasBundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.m) {
                                        clientImpl.d(BillingResponseCode.p);
                                        continue;
                                    }
                                    boolean havePackageName = false;
                                    if (!TextUtils.isEmpty(proxySku.b())) {
                                        extrasBundle.putString("skuPackageName", proxySku.b());
                                        havePackageName = true;
                                    } else if (proxyProduct != null) {
                                        throw null;
                                    }
                                    if (!TextUtils.isEmpty((CharSequence) null)) {
                                        extrasBundle.putString("accountName", (String) null);
                                    }
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        zzb.zzn("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackageName = intent.getStringExtra("PROXY_PACKAGE");
                                        extrasBundle.putString("proxyPackage", proxyPackageName);
                                        try {
                                            extrasBundle.putString(
                                                    "proxyPackageVersion",
                                                    clientImpl.e
                                                            .getPackageManager()
                                                            .getPackageInfo(proxyPackageName, 0)
                                                            .versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            extrasBundle.putString(
                                                    "proxyPackageVersion", "package not found");
                                        }
                                    }
                                    int apiVersion;
                                    if (clientImpl.p && !productDetailsList.isEmpty()) {
                                        apiVersion = 17;
                                    } else if (clientImpl.n && havePackageName) {
                                        apiVersion = 15;
                                    } else if (clientImpl.k) {
                                        apiVersion = 9;
                                    } else if (params.h) {
                                        apiVersion = 7;
                                    } else {
                                        apiVersion = 6;
                                    }
                                    bundleFuture = clientImpl.g(
                                            new BuyIntentExtrasCallable(
                                                    clientImpl, apiVersion, sku, skuType, params, extrasBundle),
                                            5000,
                                            null,
                                            clientImpl.c);
                                } else {
                                    bundleFuture =
                                            clientImpl.g(
                                                    new BillingRequestCallable(clientImpl, sku, skuType),
                                                    5000,
                                                    null,
                                                    clientImpl.c);
                                }
                                try {
                                    final Bundle buyIntentBundle = (Bundle) bundleFuture.get(5000, TimeUnit.MILLISECONDS);
                                    final int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                    final String debugMessage = zzb.zzj(buyIntentBundle, "BillingClient");
                                    if (responseCode != 0) {
                                        zzb.zzn(
                                                "BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        BillingResult result2 = new BillingResult();
                                        result2.a = responseCode;
                                        result2.b = debugMessage;
                                        clientImpl.d(result2);
                                        continue;
                                    }
                                    final Activity hostActivity = activity;
                                    Intent buyIntent = new Intent(hostActivity, ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                    hostActivity.startActivity(buyIntent);
                                    result1 = BillingResponseCode.k;
                                } catch (TimeoutException | CancellationException e) {
                                    zzb.zzo(
                                            "BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    clientImpl.d(BillingResponseCode.m);
                                    continue;
                                } catch (Exception e) {
                                    zzb.zzo(
                                            "BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    clientImpl.d(BillingResponseCode.l);
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
        };

        b_2 clientImpl = (b_2) client;
        if (!clientImpl.a()) {
            skuDetailsCallback.onSkuDetailsResponse(BillingResponseCode.l, null);
            return;
        }

        String itemType = "inapp";
        if (TextUtils.isEmpty(itemType)) {
            zzb.zzn("BillingClient", "Please fix the input params. SKU type can't be empty.");
            skuDetailsCallback.onSkuDetailsResponse(BillingResponseCode.f, null);
            return;
        }

        ArrayList<SkuQuery> skusList = new ArrayList<>();
        for (String skuWithType : skList) {
            if (TextUtils.isEmpty(skuWithType)) {
                throw new IllegalArgumentException("SKU must be set.");
            }
            skusList.add(new SkuQuery(skuWithType));
        }
        if (clientImpl.g(new SkuDetailsCallable(clientImpl, itemType, skusList, skuDetailsCallback), 30000, new PurchaseHistoryListener(skuDetailsCallback), clientImpl.c()) == null) {
            skuDetailsCallback.onSkuDetailsResponse(clientImpl.e(), null);
        }
    }

    public static void connectAndLaunchPurchase(Activity activity) {
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener() {

            @Override
            public void onSetupFinished(BillingResult result) {
                int responseCode = result.a;
                if (responseCode == 0) {
                    launchPurchaseFlow(activity);

                }
            }

            @Override
            public void onDisconnected() {

            }
        };
        billingClient.b(purchaseUpdateListener);
    }
}
