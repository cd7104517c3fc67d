/*
 * Robolectric tests of downloading a video from a home-screen row's popup and from the player's
 * button. Each test builds a fresh home activity and reaches Download through popupDownload. It
 * then checks the permission request, the requests queued on the shadow DownloadManager, the
 * toasts and the format sheet. extract stands in for the extractor by handing the sheet's loader
 * ready files, and the list helpers lay rows out at a fixed size so they are bound before lookup.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import app.ads.AdGate;
import app.model.VideoItem;
import app.ui.handlers.LatestFragment2;
import at.huber.youtubeExtractor.Format;
import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YtFile;

/** Download from a row's popup on the home screen (and the player's button). */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    static final String APP = "Cartoon TV Portuguese";
    HomeActivity home;

    @Before
    public void startHome() {
        // Clears the database's static instance before the activity is built, so a test doesn't
        // start with the one a previous test left.
        FavoriteVideosDatabase.INSTANCE = null;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    @Test
    public void modeTwoAsksForStorageThenQueuesTheVideoLink() throws Exception {
        // commit() writes the setting synchronously, so it is in place before the popup's Download
        // acts.
        AdGate.prefs.edit().putInt("download_mode", 2).commit();
        popupDownload();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, downloads().getRequestCount());
        grant();
        popupDownload();
        // In this mode no format sheet is involved. The video's watch-page link itself is queued
        // and saved under Download as the key, an underscore and APP, with an .mp4 extension.
        ShadowDownloadManager.ShadowRequest request = lastRequest();
        assertEquals("https://m.youtube.com/watch?v=k5", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/k5_" + APP + ".mp4"));
        assertEquals("Downloading is started...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modeOneSheetListsHandedFormatsAndQueuesTheChosenOne() throws Exception {
        grant();
        popupDownload();
        // With the setting left unset in this test, the popup opens the format sheet instead. Its
        // videoId holds the full watch-page link, not the bare key.
        DownloadBottomSheet sheet = sheet(home);
        assertEquals("https://m.youtube.com/watch?v=k5", sheet.videoId);
        sheet.downloadButton.performClick();
        assertEquals("Please select a download format", ShadowToast.getTextOfLatestToast());
        // Once formats arrive, the spinner hides and each height becomes a radio row: 360 is
        // labelled as data saver and 720 as high definition.
        extract(sheet, "Clip", 360, 720);
        assertEquals(View.GONE, sheet.progressBar.getVisibility());
        assertEquals("360p (Data Saver)", radio(sheet, 0).getText().toString());
        assertEquals("720p (High Definition)", radio(sheet, 1).getText().toString());
        radio(sheet, 1).performClick();
        sheet.downloadButton.performClick();
        ShadowDownloadManager.ShadowRequest request = lastRequest();
        // The queued request uses the chosen format's own url, here the one naming 720. The video
        // title serves both as the request title and in the file name.
        assertEquals("https://video.test/720", request.getUri().toString());
        assertEquals("Clip", request.getTitle().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/Clip_" + APP + ".mp4"));
        assertEquals("Downloading is started...", ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(sheet(home));
    }

    @Test
    public void playerDownloadButtonOpensTheSheet() {
        grant();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("data", new VideoItem("Clip", "k9", 0))).setup().get();
        player.binding.downloadButton.performClick();
        idle();
        assertEquals("https://m.youtube.com/watch?v=k9", sheet(player).videoId);
    }

    @Test
    public void homeAnswersTheStoragePromptAtOnce() throws Exception {
        File folder = new File(home.getFilesDir(), APP);
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        popupDownload();
        // Without a grant, the popup requests storage access with request code 123, which the
        // following calls answer directly.
        assertEquals(123, shadowOf(home).getLastRequestedPermission().requestCode);
        // Denied: the explanation...
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], true);
        home.onRequestPermissionsResult(123, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // ...denied for good: the app's settings page; granted: the download folder.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(write[0], false);
        home.onRequestPermissionsResult(123, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        // A permanent denial leads to the app's settings page and still creates no folder; only
        // the grant creates the folder named APP under the app's files directory.
        assertFalse(folder.exists());
        home.onRequestPermissionsResult(123, write, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(folder.exists());
    }

    @Test
    public void fileNameGetsTheExtensionLongTitlesAreCutAndForbiddenCharactersDropped() throws Exception {
        grant();
        popupDownload();
        DownloadBottomSheet sheet = sheet(home);
        String longTitle = "abcdefghij".repeat(7);
        // Two extractions of one format each add up to two radio rows, 360 then 480, and each row
        // keeps its own title.
        extract(sheet, "A: b?", 360);
        extract(sheet, longTitle, 480);
        radio(sheet, 0).performClick();
        // Worked example: from A: b? the colon and question mark are dropped, leaving A b, and
        // .mp4 is added. downloadTitle keeps the title as given.
        assertEquals("A b.mp4", sheet.fileName);
        assertEquals("A: b?", sheet.downloadTitle);
        radio(sheet, 1).performClick();
        // The 70-character title is cut to its first 55 characters before .mp4 is added.
        assertEquals(longTitle.substring(0, 55) + ".mp4", sheet.fileName);
        assertEquals("480p (Standard Definition)", radio(sheet, 1).getText().toString());
    }

    @Test
    public void timeoutReportsNetworkErrorOnlyWhenNoFormatCame() throws Exception {
        grant();
        popupDownload();
        // Advancing the main looper's clock 11 seconds with no format delivered makes the sheet
        // report a network error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        sheet(home).dismiss();
        popupDownload();
        extract(sheet(home), "Clip", 360);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // After one format has arrived, the same wait passes without any toast, so the timeout
        // only reports when the list stayed empty.
        assertNull(ShadowToast.getLatestToast());
    }

    // Hands the latest page six rows through its "JS" bridge (five fill the slider, so k5 is the
    // list's first row), then taps the row's menu button and the popup's Download.
    void popupDownload() throws Exception {
        LatestFragment2 latest = (LatestFragment2) findLatest();
        // Rows are handed over only once; a second call in the same test reuses the rows the
        // adapter already holds.
        if (latest.adapter.getItemCount() == 0) {
            Object bridge = shadowOf(latest.binding.latestWebView).getJavascriptInterface("JS");
            Method getlink = bridge.getClass().getMethod("Getlink", String[].class, String[].class, int[].class, String.class);
            getlink.invoke(bridge, new String[]{"v0", "v1", "v2", "v3", "v4", "v5"},
                    new String[]{"k0", "k1", "k2", "k3", "k4", "k5"}, new int[6], "mobile");
            idle();
        }
        RecyclerView list = latest.binding.recyclerLatest;
        // An exact 1080 by 5000 layout binds the first row; findViewHolderForAdapterPosition
        // returns null for a row that isn't bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Cleared first, so the loop below waits for this tap's popup and not one left from an
        // earlier call.
        ShadowPopupMenu.setLatestPopupMenu(null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.playButton).performClick();
        // The popup appears only after work done off the main thread, so this polls up to 500
        // times, 10 ms apart, running the looper each time.
        for (int i = 0; i < 500 && ShadowPopupMenu.getLatestPopupMenu() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.download, 0);
        idle();
    }

    Fragment findLatest() {
        Fragment navHost = home.getSupportFragmentManager().findFragmentById(R.id.navHost);
        Fragment tabs = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof LatestFragment2) return f;
        }
        throw new AssertionError("no latest page");
    }

    // What the extractor hands the sheet's loader: one file a height, its url naming the height.
    static void extract(DownloadBottomSheet sheet, String title, int... heights) {
        // Keyed by height, one file each, with the height in its url, so a queued request shows
        // which row was picked.
        SparseArray<YtFile> files = new SparseArray<>();
        for (int h : heights) {
            YtFile file = new YtFile();
            file.url = "https://video.test/" + h;
            file.format = new Format();
            file.format.extension = "mp4";
            file.format.height = h;
            files.put(h, file);
        }
        VideoMeta meta = new VideoMeta(sheet.videoId);
        meta.title = title;
        // Calls the loader's completion callback directly with these files and meta, so no real
        // extraction runs.
        new DownloadFormatLoader(sheet, sheet.activity, null).onExtractionComplete(files, meta);
        idle();
    }

    static RadioButton radio(DownloadBottomSheet sheet, int position) {
        RecyclerView list = sheet.formatList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radioSelect);
    }

    static DownloadBottomSheet sheet(FragmentActivity activity) {
        return (DownloadBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    static ShadowDownloadManager.ShadowRequest lastRequest() {
        ShadowDownloadManager dm = downloads();
        // Fails as an assertion rather than an index error when nothing was queued; otherwise the
        // newest request is returned.
        assertFalse(dm.getRequestCount() == 0);
        return shadowOf(dm.getRequest(dm.getRequestCount() - 1));
    }

    static void idle() {
        // Runs only tasks already due on the main looper; delayed ones wait until the clock is
        // advanced, as idleFor does.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
