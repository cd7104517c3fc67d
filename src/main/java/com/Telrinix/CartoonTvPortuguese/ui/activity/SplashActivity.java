package com.Telrinix.CartoonTvPortuguese.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.Telrinix.CartoonTvPortuguese.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import app.ads.AdGate;
import app.handlers.SplashDialogListener;
import app.handlers.SplashPurchaseListener;
import app.util2.PurchaseManager;
import app.util2.ShareUtils;

/**
 * Launcher. Offline it shows a dialog (Settings / Exit); online it restores the remove-ads
 * purchase through the billing client and then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    public static int state;
    public BillingClient billingClient;
    private AlertDialog dialog;

    // The check runs again on coming back (from the system settings) until the start has begun.
    @Override
    protected void onResume() {
        super.onResume();
        if (billingClient != null) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!ShareUtils.isNetworkAvailable()) {
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.internet_title)
                    .setMessage(R.string.internet_message)
                    .setCancelable(false)
                    .setPositiveButton("Settings", new SplashDialogListener(this, 0))
                    .setNegativeButton("Exit", new SplashDialogListener(this, 1))
                    .show();
            return;
        }
        billingClient = PurchaseManager.initBillingClient(this);
        billingClient.startConnection(new SplashPurchaseListener(this));
        // The splash stays up for 2 s, so a restore that answers in time is stored before home.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Not after back, nor from a splash that a purchase recreated.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        }, 2000);
    }

    // An acknowledged purchase restores the ad-free flag; an unacknowledged one sets it once it
    // is acknowledged.
    public void handlePurchases(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                AdGate.setAdsRemoved(true);
            }
        }
        PurchaseManager.acknowledgePurchases(this, purchases);
    }
}
