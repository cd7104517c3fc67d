/*
 * Exercises the home screen. Chips and Back move the tab pager held by the LatestFragment inside
 * the nav host, and Back on the first page needs two presses within a short window to exit. Each
 * drawer item starts its screen, dialog or intent, and the in-app update check prompts only when
 * an update is available. setUp builds and idles Home before every test, and pick opens the drawer
 * and idles after each menu action, so results are recorded before they are read.
 */
package com.Telrinix.CartoonTvPortuguese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideosActivity;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.LatestFragment;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.WallpaperFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdGate;
import app.handlers.HomeMenuHandler;
import app.ui.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    private LatestFragment tabs;

    @Before
    public void setUp() {
        // setup runs create through resume; the idle lets posted fragment work finish so that the
        // pager exists.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The tabs are the primary navigation fragment of the nav host's child manager.
        tabs = (LatestFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void chipTapChangesPage() {
        home.findViewById(R.id.trending).performClick();
        // The trending chip moves to page 1 and sets the search query to "Popular".
        assertEquals(1, tabs.binding.viewPager.getCurrentItem());
        assertEquals("Popular", home.searchQuery);
        home.findViewById(R.id.favorite).performClick();
        assertEquals(3, tabs.binding.viewPager.getCurrentItem());
    }

    @Test
    public void backReturnsToLatestThenTwiceOnLatestExits() {
        tabs.binding.viewPager.setCurrentItem(2);
        // Back from any other page returns to page 0 instead of exiting.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, tabs.binding.viewPager.getCurrentItem());
        home.getOnBackPressedDispatcher().onBackPressed();
        // The first back on page 0 only warns.
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // After 2 s the warning has run out, so the next back warns again instead of exiting.
        idleFor(2);
        home.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(home.isFinishing());
        // A second back within the window finishes Home.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerItemsDoWhatTheMenuSays() {
        // The drawer is locked first, to show that picking the Latest item unlocks it.
        home.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        pick(R.id.latestFragment);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, home.drawerLayout.getDrawerLockMode(GravityCompat.START));

        pick(R.id.nav_telegram);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://telegram.me/" + app.getString(R.string.telegram_username), started().getDataString());

        pick(R.id.nav_wallpaper);
        Intent wallpaper = started();
        // WallpaperFragment is started as an activity, carrying the wallpaper url in its
        // "wallpaper" extra.
        assertEquals(WallpaperFragment.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals(app.getString(R.string.wallpaper_url), wallpaper.getStringExtra("wallpaper"));

        pick(R.id.nav_download);
        assertEquals(VideosActivity.class.getName(), started().getComponent().getClassName());

        pick(R.id.nav_settings);
        // Settings is added to Home's fragment manager with an empty tag, not started as a screen.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("") instanceof SettingsFragment);

        pick(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());

        pick(R.id.nav_rate);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);

        // The store app opens the page, on a device with no browser too; without it, a browser does.
        shadowOf(app).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=YOUR_DEVELOPER_ID"));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
        SettingsAndRatingTest.installAppFor(store);
        pick(R.id.nav_more_apps);
        assertEquals(store.getDataString(), started().getDataString());
        // Once the store handler is removed, more apps falls back to the web link.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(store, "installed.app");
        SettingsAndRatingTest.installAppFor(web);
        pick(R.id.nav_more_apps);
        assertEquals(web.getDataString(), started().getDataString());
        // Checks are turned off again, so the remaining items start without registered handlers.
        shadowOf(app).checkActivities(false);

        pick(R.id.nav_remove_ads);
        // Picking Remove ads completes no purchase that would turn the ads off.
        assertFalse(AdGate.isPurchased());

        pick(R.id.nav_exit);
        // The exit dialog is the platform AlertDialog, unlike the androidx one used for Telegram.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
        // Exiting also closes the drawer that pick opened.
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void updatePromptShowsForUpdateAvailableOnly() {
        // FakeAppUpdateManager answers getAppUpdateInfo with the state set on it; HomeMenuHandler
        // receives the result as its success listener.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(home);
        updates.setUpdateNotAvailable();
        updates.getAppUpdateInfo().addOnSuccessListener(new HomeMenuHandler(home, 0));
        idle();
        // With no update available, no dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 2 is the available version code given to the fake.
        updates.setUpdateAvailable(2);
        updates.getAppUpdateInfo().addOnSuccessListener(new HomeMenuHandler(home, 0));
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update " + app.getString(R.string.app_name), shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the app's store page by package name.
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
    }

    private void pick(int id) {
        // The drawer is opened first, so each action runs as it would from a visible menu.
        home.drawerLayout.openDrawer(GravityCompat.START);
        home.navMenu.performIdentifierAction(id, 0);
        idle();
    }

    private Intent started() {
        // Takes the newest recorded start, so each check reads the start of the item just picked.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
