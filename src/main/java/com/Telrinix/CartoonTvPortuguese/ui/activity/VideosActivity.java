/*
 * Scans the downloads folder for video files, sorts them newest first, and reads each one's
 * length. It then stores the list in the shared static field before handing it to
 * VideoSearchAdapter, whose item events go to VideosActivityCallback. The banner depends on
 * onResume, which posts VideosBannerRefresher on a fresh main-thread handler only when ads apply;
 * onPause drops anything still queued, and onDestroy destroys the last banner.
 */
package com.Telrinix.CartoonTvPortuguese.ui.activity;

import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.ads.AdGate;
import app.handlers.VideosActivityCallback;
import app.handlers.VideosBannerListener;
import app.handlers.VideosBannerRefresher;
import app.model.SearchVideo;
import app.util2.ShareUtils;
import app.video.VideoSearchAdapter;

/**
 * The downloaded videos, newest first. Downloads go to the public Downloads folder as
 * "<name>_<app name>.mp4" from Android 10 on, and below it to the folder named after the app on
 * the external storage. A tap plays the video in VideoPlayActivity.
 */
public class VideosActivity extends AppCompatActivity {
    // The listed videos; the local player's next and previous go around them.
    public static List<SearchVideo> videos = new ArrayList<>();
    /**
     * Shown by onResume only when ads apply; loadBanner inserts every new banner at index 0.
     */
    public ViewGroup bannerContainer;
    /**
     * The most recent banner from loadBanner; it stays null if no banner was ever created.
     */
    public IronSourceBannerLayout bannerLayout;
    // [1] starts set, so the first refresh in onResume loads a banner.
    public boolean[] adFlags = {true, true};
    /**
     * Replaced in each onResume, so onPause clears only the tasks posted since the last resume.
     */
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        bannerContainer = findViewById(R.id.bannerContainer);
        // The static list is reassigned here, before the adapter gets it, so the adapter and other
        // screens share the same object.
        videos = downloadedVideos();
        VideoSearchAdapter adapter = new VideoSearchAdapter(this, videos);
        adapter.listener = new VideosActivityCallback(this);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    private List<SearchVideo> downloadedVideos() {
        String app = getString(R.string.app_name);
        // Q is API 29; this flag picks both the folder to scan and the name filter.
        boolean q = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        File folder = q ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                : new File(Environment.getExternalStorageDirectory(), app);
        File[] files = folder.listFiles();
        List<SearchVideo> list = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        if (files == null) {
            return list;
        }
        // The arguments are swapped to sort newest first. For example, files modified at 200 and
        // 100 come out with 200 first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            // Before Q, every regular file in the app folder is listed. From Q on, the shared
            // Downloads folder is filtered to names ending "_" + app name + ".mp4".
            if (file.isFile() && (!q || file.getName().endsWith("_" + app + ".mp4"))) {
                list.add(new SearchVideo(file.getName(), duration(file), file.getAbsolutePath()));
            }
        }
        return list;
    }

    // The length as m:ss, empty when the file can't be read as a video.
    private static String duration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            // The duration metadata is in milliseconds. For example, 125400 ms gives 125 s, shown
            // as "2:05". If the metadata is missing, parseLong throws NumberFormatException, which
            // is caught below.
            long seconds = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        } catch (RuntimeException e) {
            return "";
        } finally {
            // A failure in release is caught so that it cannot replace the value already being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // Puts a new banner at the top of the container and loads it.
    public static void loadBanner(VideosActivity activity) {
        activity.bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and index 0 places the banner
        // above the container's other children.
        activity.bannerContainer.addView(activity.bannerLayout, 0, new FrameLayout.LayoutParams(-1, -2));
        activity.bannerLayout.setBannerListener(new VideosBannerListener(activity));
        IronSource.loadBanner(activity.bannerLayout, activity.getString(R.string.banner_list));
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler = new Handler(Looper.getMainLooper());
        // A banner is shown only when all three hold: the network is up, the ads setting is not
        // "enable", and ads have not been bought.
        if (ShareUtils.isNetworkAvailable() && !AdGate.getAdsSetting().equals("enable") && !AdGate.isPurchased()) {
            handler.post(new VideosBannerRefresher(this));
            IronSource.onResume(this);
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // Removes every pending post on this handler, including any queued refresher, so no banner
        // loads while paused.
        handler.removeCallbacksAndMessages(null);
        IronSource.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        IronSource.destroyBanner(bannerLayout);
        super.onDestroy();
    }
}
