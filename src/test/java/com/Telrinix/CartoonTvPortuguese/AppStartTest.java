/*
 * Checks the start screen. With a network it opens Home after a delay and finishes. Offline, it
 * shows a dialog whose buttons open system settings or close the app, and coming back online from
 * settings opens Home once. Back during the delay stops the start, and handlePurchases is fed
 * billing results directly to check when the ad-free flag gets set. Started screens are read from
 * the application shadow's queue.
 */
package com.Telrinix.CartoonTvPortuguese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.SplashActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import app.ads.AdGate;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The Robolectric application, whose shadow records each activity start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensHomeWithNothingRestored() {
        // Built from the launcher intent, as the system starts the app.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Home starts only after a delay; 2 s of main-looper time lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A fresh start restores no purchase.
        assertFalse(AdGate.isPurchased());
    }

    @Test
    public void offlineDialogOpensSettingsOrExits() {
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so that the settings start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // 2 s would also let a delayed Home start fire; the null below shows the exit path
        // schedules none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void returnFromSettingsOnlineOpensHomeOnceAndBackStopsTheStart() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving for settings stops the screen. It is restarted after the network comes back, as
        // returning from settings would do.
        controller.pause().stop();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        controller.restart().start().resume();
        // Resuming while online dismisses the offline dialog.
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity hands back the newest start first, so Home, started last, comes
        // before settings; the final null shows Home was started once.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("android.settings.SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back before the delay finishes the screen, and the 2 s idle shows that no Home start
        // follows.
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void restoreSetsAdFreeOnlyForAcknowledgedPurchase() throws Exception {
        // Created but not set up, since handlePurchases is called directly.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // An OK result with a pending purchase leaves the ads on.
        splash.handlePurchases(ok, Collections.singletonList(purchase(4, true)));
        assertFalse(AdGate.isPurchased());
        BillingResult failed = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build();
        // A purchased item inside a failed result is ignored.
        splash.handlePurchases(failed, Collections.singletonList(purchase(0, true)));
        assertFalse(AdGate.isPurchased());
        splash.handlePurchases(ok, Collections.singletonList(purchase(0, true)));
        assertTrue(AdGate.isPurchased());
    }

    // purchaseState 0 is purchased, 4 pending.
    private static Purchase purchase(int state, boolean acknowledged) throws Exception {
        // Builds a Purchase from its JSON with an empty signature; only productId, token, state
        // and acknowledged are set.
        return new Purchase("{\"productId\":\"com.telrinix.removeads\",\"purchaseToken\":\"t\",\"purchaseState\":"
                + state + ",\"acknowledged\":" + acknowledged + "}", "");
    }
}
