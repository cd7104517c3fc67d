package com.Telrinix.CartoonTvPortuguese.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.databinding.ActivityVideoPlayerBinding;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;
import com.facebook.ads.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.youtube.player.YouTubePlayer;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdGate;
import app.data.AppExecutors;
import app.data.FavoriteVideo;
import app.data.LatestViewModel;
import app.handlers.FavoriteStateLoader;
import app.handlers.PurchaseSheetClickListener;
import app.handlers.RelatedVideosTask;
import app.handlers.RowPopupTask;
import app.handlers.SheetDismissClickListener;
import app.handlers.UpgradeSheetClickListener;
import app.handlers.VideoAdRefreshTask;
import app.handlers.VideoBannerListener;
import app.handlers.VideoPlayerChromeClient;
import app.handlers.VideoPlayerWebClient;
import app.handlers.YouTubeInitListener;
import app.listeners.AdsDialogListener;
import app.listeners.ItemActionListener;
import app.model.VideoItem;
import app.video.VideoPageAdapter;
import app.util2.ShareUtils;
import app.util2.StorageUtils;

/**
 * The online player. It plays the video of the "data" extra (or of "fav", from the favorites) in
 * the YouTube player, lists the videos of the page in "url" (or of the video's own page) as
 * related videos, and offers the favorite heart, download and remove ads. Landscape shows the
 * player alone.
 */
public class VideoPlayerActivity extends AppCompatActivity implements ItemActionListener, AdsDialogListener {
    public ActivityVideoPlayerBinding binding;
    public YouTubePlayer youTubePlayer;
    public final Counter counter = new Counter();
    public int playMode;
    public int currentIndex;
    public String searchQuery;
    public VideoItem currentVideo;
    public Handler handler;
    public Handler relatedHandler;
    public Handler retryHandler;
    public FavoriteVideosDatabase database;
    public LatestViewModel favorites;
    // video is the playing video as a favorite row; favorite is its stored row, null when none.
    public FavoriteVideo video;
    public FavoriteVideo favorite;
    public boolean isFavorite;
    public RelatedAdapter relatedAdapter;
    public ArrayList<VideoItem> relatedVideos = new ArrayList<>();
    // The list the next video after an error is picked from: the related videos.
    public List<VideoItem> videos = new ArrayList<>();
    public int relatedCount;
    public int relatedOffset;
    public ViewGroup bannerContainer;
    public IronSourceBannerLayout ironSourceBanner;
    // [1] starts set, so the first refresh in onResume loads a banner.
    public boolean[] bannerShown = {true, true};
    public boolean[] nativeAdShown = new boolean[2];
    public NativeAd nativeAd1;
    public NativeAd nativeAd2;
    private int playerHeight;

    /**
     * Read by the player's start: from 2 on, with playMode 1, the id is played as a playlist.
     */
    public static class Counter {
        public int count;
    }

    /**
     * The related rows: each pass of the page replaces them.
     */
    public static class RelatedAdapter extends VideoPageAdapter {
        public RelatedAdapter(VideoPlayerActivity activity) {
            super(activity, activity);
        }

        public void setVideos(ArrayList<VideoItem> list) {
            videos.clear();
            videos.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        currentVideo = (VideoItem) getIntent().getSerializableExtra("data");
        if (currentVideo == null) {
            FavoriteVideo fav = (FavoriteVideo) getIntent().getSerializableExtra("fav");
            currentVideo = new VideoItem(fav.title, fav.key, fav.type);
        }
        searchQuery = getIntent().getStringExtra("search");
        String url = getIntent().getStringExtra("url");
        video = new FavoriteVideo(currentVideo.title, currentVideo.key, currentVideo.type);
        database = FavoriteVideosDatabase.getInstance(this);
        favorites = new ViewModelProvider(this).get(LatestViewModel.class);
        handler = new Handler(Looper.getMainLooper());
        bannerContainer = binding.bannerContainer;
        playerHeight = binding.playerView.getLayoutParams().height;
        binding.titleText.setText(Html.fromHtml(currentVideo.title));
        binding.playerView.initialize(getString(R.string.youtube_api_key), new YouTubeInitListener(this, currentVideo.key));

        AppExecutors.getInstance().diskIO.execute(new FavoriteStateLoader(this));
        binding.favoriteButton.setOnClickListener(v -> {
            if (isFavorite) {
                favorites.remove(favorite);
            } else {
                favorites.add(video);
            }
            // Runs after the write on the same executor, and shows the stored state.
            AppExecutors.getInstance().diskIO.execute(new FavoriteStateLoader(this));
        });
        binding.downloadButton.setOnClickListener(new PurchaseSheetClickListener(this, "https://m.youtube.com/watch?v=" + currentVideo.key));
        if (AdGate.getDownloadMode() == 0 || currentVideo.type >= 1) {
            binding.downloadButton.setVisibility(View.GONE);
        }
        binding.removeAdsButton.setOnClickListener(v -> showRemoveAdsDialog());
        if (AdGate.isPurchased()) {
            binding.removeAdsButton.setVisibility(View.GONE);
        }

        relatedAdapter = new RelatedAdapter(this);
        binding.relatedContainer.setLayoutManager(new LinearLayoutManager(this));
        binding.relatedContainer.setAdapter(relatedAdapter);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.addJavascriptInterface(new RelatedVideosLoader(this), "JS");
        binding.webView.setWebViewClient(new VideoPlayerWebClient(this));
        binding.webView.setWebChromeClient(new VideoPlayerChromeClient(this, this));
        binding.webView.loadUrl(url != null ? url : "https://m.youtube.com/watch?v=" + currentVideo.key);
        showFullscreen(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        showFullscreen(newConfig);
    }

    // Landscape: the player fills the screen, without the system bars.
    private void showFullscreen(Configuration config) {
        boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.details.setVisibility(landscape ? View.GONE : View.VISIBLE);
        binding.playerView.getLayoutParams().height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : playerHeight;
        binding.playerView.requestLayout();
        if (landscape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Related rows: "open" plays the row here, "popup" shows its menu.
     */
    @Override
    public void onItemAction(String action, View view, Object item) {
        VideoItem row = (VideoItem) item;
        if (action.equals("open")) {
            startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("data", row)
                    .putExtra("search", searchQuery).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (action.equals("popup")) {
            AppExecutors.getInstance().diskIO.execute(new RowPopupTask(this, view, row));
        }
    }

    @Override
    public void showRemoveAdsDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_remove_ads);
        dialog.show();
        dialog.findViewById(R.id.btnPurchase).setOnClickListener(new UpgradeSheetClickListener(this, dialog));
        dialog.findViewById(R.id.btnLater).setOnClickListener(new SheetDismissClickListener(this, dialog));
    }

    /**
     * Runs the page script that hands the page's videos to the bridge "JS".
     */
    public static void runScraperScript(VideoPlayerActivity activity, WebView webView, String mode) {
        webView.evaluateJavascript(PlayListActivity.scraper(mode), null);
    }

    // The native ads have no loader on this screen, so there is nothing to clear.
    public void clearFirstNativeAd() {
    }

    public void clearSecondNativeAd() {
    }

    // Puts a new banner at the top of the container and loads it.
    public static void removeIronSourceBanner(VideoPlayerActivity activity) {
        activity.ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        activity.bannerContainer.addView(activity.ironSourceBanner, 0, new FrameLayout.LayoutParams(-1, -2));
        activity.ironSourceBanner.setBannerListener(new VideoBannerListener(activity));
        IronSource.loadBanner(activity.ironSourceBanner, activity.getString(R.string.banner_player));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StorageUtils.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler = new Handler(Looper.getMainLooper());
        if (ShareUtils.isNetworkAvailable() && !AdGate.getAdsSetting().equals("enable") && !AdGate.isPurchased()) {
            handler.post(new VideoAdRefreshTask(this));
            IronSource.onResume(this);
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        IronSource.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        IronSource.destroyBanner(ironSourceBanner);
        binding.webView.removeJavascriptInterface("JS");
        binding.webView.destroy();
        super.onDestroy();
    }

    /**
     * The bridge "JS" of the related videos page: each result is applied on the main thread by
     * RelatedVideosTask.
     */
    public class RelatedVideosLoader {
        public final VideoPlayerActivity activity;

        public RelatedVideosLoader(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void Getlink(String[] titles, String[] keys, int[] types, String mode) {
            activity.runOnUiThread(new RelatedVideosTask(this, titles, types, keys, mode));
        }
    }
}
