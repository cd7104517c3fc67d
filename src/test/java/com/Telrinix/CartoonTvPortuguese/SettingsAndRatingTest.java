/*
 * Drives the home screen under Robolectric. Each test opens the drawer through its menu and idles
 * the main looper so the sheet or dialog shows. It then taps that sheet's rows and checks the
 * stored theme, the cache folder, toasts and the intents the screen started. setUp empties
 * AppCompat's static delegate list before building each home screen, and the theme test calls it
 * again to stand up a second one. Started intents are read one at a time from the activity's
 * shadow, and mail intents resolve only after installMailApp registers a matching app.
 */
package com.Telrinix.CartoonTvPortuguese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.Telrinix.CartoonTvPortuguese.Utils.CartonApplication;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;

import app.ads.AdGate;
import app.ui.SettingsFragment;

/** The rating sheet and the settings sheet, opened from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndRatingTest {
    /**
     * Holds the lifecycle of the current home screen, so a test can pause, stop and destroy it
     * before another is built; it and home are replaced on every setUp call.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /**
     * Runs before each test and also directly from the theme test; each call leaves a new resumed
     * home screen in controller and home.
     */
    @Before
    public void setUp() throws Exception {
        // Activities left alive by earlier tests stay in AppCompat's static list, and a theme
        // change would recreate them: start from this test's home screen alone.
        Field active = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        active.setAccessible(true);
        ((Collection<?>) active.get(null)).clear();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /**
     * Acts as a tap on the drawer item with the given id, then runs everything queued on the main
     * looper, so the fragment or dialog it opens is attached before the caller looks for it.
     */
    private void drawer(int itemId) {
        NavigationView nav = home.findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingsFragment settings() {
        drawer(R.id.nav_settings);
        // The cast expects the sheet found under this tag to be a SettingsFragment; callers read
        // its binding or view right away, so the sheet must have been added by the drawer tap.
        return (SettingsFragment) home.getSupportFragmentManager().findFragmentByTag("");
    }

    // A mail app, so that the ACTION_SENDTO mailto: intents resolve.
    private void installMailApp() {
        installAppFor(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
    }

    // An app, of package "installed.app", that the intent resolves to.
    static void installAppFor(Intent intent) {
        // Package-visible and static so other tests in the package can register apps too; the
        // ResolveInfo carries a package and class name, and the shadow package manager returns it
        // for any intent equal to the given one.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "installed.app";
        info.activityInfo.name = "installed.app.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Each call removes and returns the oldest intent this activity started that hasn't been read
     * yet, or null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void themeSwitchStoresAndAppliesDarkModeAndNewStartKeepsIt() throws Exception {
        // Tapping the switch from its off state turns dark mode on.
        settings().binding.switchTheme.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects 2 to be stored for dark, and 3 for light further down.
        assertEquals(2, AdGate.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A new start: the process begins in light mode and the application applies the stored one.
        controller.pause().stop().destroy();
        // Resets the process-wide night mode, so the next assertion can pass only if onCreate
        // applies the stored value.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ((CartonApplication) home.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // The sheet shows the stored mode; turning the switch off stores 3 and applies light.
        setUp();
        // A fresh sheet on the new home screen reads the stored 2, so its switch starts checked.
        SettingsFragment sheet = settings();
        assertTrue(sheet.binding.switchTheme.isChecked());
        sheet.binding.switchTheme.performClick();
        // No looper idle comes before this check, so storing 3 and applying light both happen
        // inside the click.
        assertEquals(3, AdGate.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        // A file inside a subfolder makes the check cover nested entries: the cache dir must end
        // with 0 entries, so pages itself has to be removed too.
        File cached = new File(home.getCacheDir(), "pages/page.html");
        // mkdirs returns false if the folder already exists, and && then skips createNewFile, so
        // the test needs a cache dir without this folder.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        settings().getView().findViewById(R.id.r3).performClick();
        // The row asks for confirmation first, and the latest dialog is that confirmation.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, including the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals(0, home.getCacheDir().list().length);
        assertEquals("App cache is cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(alert.isShowing());
    }

    @Test
    public void requestPrivacyContactAndAboutOpen() {
        installMailApp();
        SettingsFragment sheet = settings();
        // Rows r4 to r7 are tapped in order, and each started intent is read right after its tap
        // so the intents don't get mixed up.
        sheet.getView().findViewById(R.id.r4).performClick();
        Intent request = nextStarted();
        assertEquals(Intent.ACTION_VIEW, request.getAction());
        assertEquals(home.getString(R.string.form_url), request.getDataString());

        sheet.getView().findViewById(R.id.r5).performClick();
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the scheme of the privacy link is checked.
        assertTrue(privacy.getDataString().startsWith("https://"));

        sheet.getView().findViewById(R.id.r6).performClick();
        Intent contact = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("Feedback", contact.getStringExtra(Intent.EXTRA_SUBJECT));

        sheet.getView().findViewById(R.id.r7).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The about dialog's version text must start with "Version ".
        assertTrue(((TextView) about.findViewById(R.id.textVersion)).getText().toString().startsWith("Version "));
        about.findViewById(R.id.btnOkay).performClick();
        assertFalse(about.isShowing());
    }

    /**
     * Opens the rating sheet from the drawer and taps the given stars in order; star n maps to
     * ids[n - 1], so only 1 to 5 are valid, and with no arguments no star is tapped.
     */
    private Dialog rate(int... stars) {
        drawer(R.id.nav_rate);
        Dialog sheet = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        for (int star : stars) {
            sheet.findViewById(ids[star - 1]).performClick();
        }
        return sheet;
    }

    @Test
    public void threeStarsSendFeedbackMailFiveStarsOpenTheStore() {
        installMailApp();
        // Three stars and submit: with a mail app installed, the sheet sends a SENDTO mail whose
        // subject ends with the app name, then closes.
        Dialog sheet = rate(3);
        sheet.findViewById(R.id.btnSubmit).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Rating Feedback " + home.getString(R.string.app_name),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(sheet.isShowing());

        // The drawer opens a new sheet, so the earlier three-star choice plays no part; five stars
        // send the user to the market URI for this package.
        sheet = rate(5);
        sheet.findViewById(R.id.btnSubmit).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(sheet.isShowing());
    }

    // Stars tint from the tapped one on; the last tap counts, and 4 is the first store rating.
    @Test
    public void starRules() {
        // Five, then two: star2 ends with no tint and star3 with one.
        Dialog sheet = rate(5, 2);
        assertNull(((ImageView) sheet.findViewById(R.id.star2)).getImageTintList());
        assertTrue(((ImageView) sheet.findViewById(R.id.star3)).getImageTintList() != null);
        // Switching the choice to 4 and submitting starts a VIEW intent rather than a mail.
        sheet.findViewById(R.id.star4).performClick();
        sheet.findViewById(R.id.btnSubmit).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        // A sheet with no star tapped: cancel closes it and starts nothing, and the null also
        // shows the store intent before it was the only one pending.
        sheet = rate();
        sheet.findViewById(R.id.btnCancel).performClick();
        assertFalse(sheet.isShowing());
        assertNull(nextStarted());
    }
}
