package app.handlers;

import android.text.TextUtils;
import android.util.Log;

import com.Telrinix.CartoonTvPortuguese.ui.activity.SplashActivity;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.f_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.Objects;
import java.util.concurrent.Future;

/**
 * Receives a result for the splash screen and, when its a field is 0, looks up "inapp" purchases
 * for that activity.
 */
public class SplashPurchaseListener implements j2.c_2 {
    public final SplashActivity activity;

    public SplashPurchaseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j2.d_2 billingResult) {
        // Any other value is ignored, so handlePurchases is not called at all.
        if (billingResult.a == 0) {
            SplashActivity splashActivity = activity;
            Objects.requireNonNull(splashActivity);
            Log.d("TAG", "queryPurchases: INAPP");
            b_2 client = (b_2) splashActivity.billingClient;
            // Each branch that does not submit a lookup passes its own result to handlePurchases
            // directly.
            if (!client.a()) {
                splashActivity.handlePurchases(j2.n_2.l, zzu.zzh());
            } else if (TextUtils.isEmpty("inapp")) {
                zzb.zzn("BillingClient", "Please provide a valid product type.");
                splashActivity.handlePurchases(j2.n_2.g, zzu.zzh());
            } else {
                Future submit = client.g(new f_2(client, "inapp", splashActivity), 30000L, new j2.k_2(splashActivity), client.c());
                // handlePurchases is called from here only when the submission returns null.
                if (submit == null) {
                    splashActivity.handlePurchases(client.e(), zzu.zzh());
                }
            }
        }
    }

    @Override
    public void b() {}
}
