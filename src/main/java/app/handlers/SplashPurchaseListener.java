/*
 * Billing connection callback for SplashActivity. Once setup reports response code 0, it queries
 * in-app purchases asynchronously on the activity's billing client and passes the result to
 * handlePurchases. Failed setups and disconnects are ignored, so no query or retry happens from
 * here.
 */
package app.handlers;

import android.text.TextUtils;
import android.util.Log;

import com.Telrinix.CartoonTvPortuguese.ui.activity.SplashActivity;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.Objects;
import java.util.concurrent.Future;

public class SplashPurchaseListener implements BillingClientStateListener {
    public final SplashActivity activity;

    public SplashPurchaseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK; any other code skips the purchase query.
        if (billingResult.getResponseCode() == 0) {
            SplashActivity splashActivity = activity;
            Objects.requireNonNull(splashActivity);
            Log.d("TAG", "queryPurchases: INAPP");
            splashActivity.billingClient.queryPurchasesAsync("inapp", splashActivity::handlePurchases);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {}
}
