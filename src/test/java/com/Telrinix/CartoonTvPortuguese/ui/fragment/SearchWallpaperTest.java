/*
 * Robolectric tests that drive two activity screens, SearchFragment and WallpaperFragment, through
 * their launch intents, the search WebView's JavaScript bridge, the toolbar search box, the
 * wallpaper WebView's downloads and context menu, the offline dialog and storage-permission
 * results. Helper methods build each screen the way the app starts it, and bridge reaches the
 * object the search screen registers on its WebView. Every test checks outcomes only through what
 * Robolectric records: started intents, shadow WebView state, DownloadManager requests, shown
 * dialogs and requested permissions. The shared results string is the search-URL prefix that tests
 * append queries to.
 */
package com.Telrinix.CartoonTvPortuguese.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class SearchWallpaperTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Prefix from the search_url resource; tests append a query, so results + "tom" is a search
     * for tom.
     */
    final String results = app.getString(R.string.search_url);

    // Started as HomeActivity's search starts it; url null leaves the "search" extra out.
    SearchFragment search(String url) {
        Intent intent = new Intent(app, SearchFragment.class).putExtra("from", "home");
        SearchFragment screen = Robolectric.buildActivity(SearchFragment.class, url == null ? intent : intent.putExtra("search", url)).setup().get();
        // Runs whatever the screen posted to the main thread during setup, so the page load has
        // happened before tests assert on it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Unlike search, this does not idle the looper; tests that need posted work idle it
     * themselves.
     */
    WallpaperFragment wallpaper() {
        return Robolectric.buildActivity(WallpaperFragment.class,
                new Intent(app, WallpaperFragment.class).putExtra("wallpaper", "https://walls.example/page")).setup().get();
    }

    static SearchFragment.JsInterface bridge(SearchFragment screen) {
        // The cast throws if the screen registers under "JS" an object of another type, so a
        // changed bridge class fails here first.
        return (SearchFragment.JsInterface) shadowOf(screen.binding.webView).getJavascriptInterface("JS");
    }

    @Test
    public void searchListsTheBridgeRowsAndOpensOne() {
        SearchFragment screen = search(results + "tom");
        assertEquals(results + "tom", shadowOf(screen.binding.webView).getLastLoadedUrl());
        // The page script sends every result on the page each time: the second batch repeats the
        // first three. Types 3-5 are dropped.
        bridge(screen).Getlink(new String[]{"A", "B", "C"}, new String[]{"a", "b", "c"}, new int[]{0, 3, 2}, "mobile");
        // Traced: the first batch keeps a (type 0) and c (type 2) and drops b (type 3); the second
        // repeats a, b, c, drops d (5) and e (4) and adds only f (1), giving "acf".
        bridge(screen).Getlink(new String[]{"A", "B", "C", "D", "E", "F"}, new String[]{"a", "b", "c", "d", "e", "f"},
                new int[]{0, 3, 2, 5, 4, 1}, "mobile");
        StringBuilder keys = new StringBuilder();
        for (VideoItem item : screen.resultsAdapter.videos) keys.append(item.key);
        assertEquals("acf", keys.toString());

        RecyclerView list = screen.binding.recyclerView;
        // Without a measure and layout the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("a", ((VideoItem) open.getSerializableExtra("data")).key);
        // The player gets the search prefix minus its last character, not the URL the screen was
        // opened with.
        assertEquals(results.substring(0, results.length() - 1), open.getStringExtra("search"));
        // Row 1 is c, of type 2, which opens the playlist screen instead of the player.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PlayListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyBatchScrapesAgain() {
        SearchFragment screen = search(results + "tom");
        ShadowWebView web = shadowOf(screen.binding.webView);
        bridge(screen).Getlink(new String[0], new String[0], new int[0], "mobile");
        // An empty batch evaluates no script at once; the retry is delayed.
        assertNull(web.getLastEvaluatedJavascript());
        // Two seconds of main-looper time is enough for the delayed retry, which runs the scraping
        // script that calls JS.Getlink again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(web.getLastEvaluatedJavascript().contains("JS.Getlink"));
        // The empty batch adds no rows.
        assertEquals(0, screen.resultsAdapter.getItemCount());
    }

    // Submits a query in the screen's own toolbar search and returns the URL it relaunches with.
    static String submit(SearchFragment screen, String prefilled, String query) {
        SearchView searchView = (SearchView) screen.binding.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The box starts with the query taken from the launch URL, or empty when the URL has none.
        assertEquals(prefilled, searchView.getQuery().toString());
        // Passing true submits, which must finish this screen and start a fresh SearchFragment
        // carrying the new URL.
        searchView.setQuery(query, true);
        assertTrue(screen.isFinishing());
        Intent relaunch = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchFragment.class.getName(), relaunch.getComponent().getClassName());
        return relaunch.getStringExtra("search");
    }

    @Test
    public void aNewQueryRelaunchesTheSearchWithTheNewUrl() {
        assertEquals(results + "jerry", submit(search(results + "tom"), "tom", "jerry"));
        // No query in the URL, or no URL at all (the default one): the prefix stays.
        assertEquals(results + "jerry", submit(search(results), "", "jerry"));
        // With no "search" extra the relaunch URL is built on the YouTube results prefix instead
        // of the resource prefix.
        assertEquals("https://www.youtube.com/results?search_query=jerry", submit(search(null), "", "jerry"));
    }

    @Test
    public void wallpaperLoadsItsPageAndHandsDownloadsToDownloadManager() {
        WallpaperFragment screen = wallpaper();
        WebView webView = screen.binding.webView;
        ShadowWebView web = shadowOf(webView);
        assertEquals("https://walls.example/page", web.getLastLoadedUrl());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // One download callback must enqueue exactly one request for that same URL.
        web.getDownloadListener().onDownloadStart("https://walls.example/w.jpg", "UA", "", "image/jpeg", 10);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://walls.example/w.jpg", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Long press on an image: the context menu's item saves it.
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://walls.example/i.png"));
        // The IMAGE_TYPE hit-test result is what lets the WebView's context menu open with a save
        // item.
        assertTrue(webView.showContextMenu());
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 saves the image, adding a second request.
        menu.getListView().performItemClick(null, 0, 0);
        assertEquals(2, shadowOf(downloads).getRequestCount());
        assertEquals("https://walls.example/i.png", shadowOf(shadowOf(downloads).getRequest(1)).getUri().toString());
    }

    @Test
    public void wallpaperOfflineShowsTheDialogAndLoadsNothing() {
        // A null active network makes the screen treat itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Closed from the dialog before it ever resumed: the screen still tears down.
        ActivityController<WallpaperFragment> controller = Robolectric.buildActivity(WallpaperFragment.class,
                new Intent(app, WallpaperFragment.class).putExtra("wallpaper", "https://walls.example/page")).create();
        WallpaperFragment screen = controller.get();
        // Offline, the page is never loaded.
        assertNull(shadowOf(screen.binding.webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's positive button finishes the screen; idling lets that finish take effect.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // Destroying a screen that finished before resuming must not throw.
        controller.destroy();
        // A search screen with no intent extras at all must also create and destroy without error.
        Robolectric.buildActivity(SearchFragment.class).create().destroy();
    }

    @Test
    public void storagePermissionFromBothScreens() {
        // The app-named folder that a granted permission creates under the files directory.
        File folder = new File(app.getFilesDir(), app.getString(R.string.app_name));
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        WallpaperFragment wallpaper = wallpaper();
        // The wallpaper screen asks at once.
        assertEquals(123, shadowOf(wallpaper).getLastRequestedPermission().requestCode);
        // Both screens must handle every permission result the same way.
        for (Activity screen : new Activity[]{wallpaper, search(results)}) {
            // Deleted first so the folder's creation on grant can be seen in each pass.
            folder.delete();
            // Kept to prove below that the rationale path issues a new request.
            Object asked = shadowOf(screen).getLastRequestedPermission();
            // Denied: asks again, through the app's settings page when no rationale is due...
            screen.onRequestPermissionsResult(123, write, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
            // ...or through the rationale dialog, whose Yes requests the permission.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], true);
            // Empty grant results, with a rationale due, take the dialog path instead of the
            // settings page.
            screen.onRequestPermissionsResult(123, write, new int[0]);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A different request object shows that Yes asked again, under the same code 123.
            assertNotSame(asked, shadowOf(screen).getLastRequestedPermission());
            assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
            // Reset so the next screen's denial goes through the settings page again.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], false);
            assertFalse(folder.exists());
            // Only a grant creates the folder.
            screen.onRequestPermissionsResult(123, write, new int[]{PackageManager.PERMISSION_GRANTED});
            assertTrue(folder.exists());
        }
    }
}
