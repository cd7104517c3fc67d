/*
 * Shows a playlist: the VideoItem under "data" gives the title and, in its key, the URL loaded in
 * a WebView. Inside that page, scraper's script collects the video links and hands them to the
 * bridge "JS" (PlayListLoader). Getlink moves to the UI thread, appends only the rows the adapter
 * does not yet have, and clears loading and finished, the flags shared with the scroll listener.
 * Rows report "open" or "popup" back through onItemAction. The banner follows the same resume,
 * pause and destroy cycle as the other screens, with handler cleared on pause.
 */
package com.Telrinix.CartoonTvPortuguese.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.databinding.ActivityPlayListBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;

import app.ads.AdGate;
import app.data.AppExecutors;
import app.data.LatestViewModel;
import app.handlers.BottomSheetDismissListener;
import app.handlers.PlayListBannerListener;
import app.handlers.PlayListBannerRefresher;
import app.handlers.PlayListChromeClient;
import app.handlers.PlayListClickListener;
import app.handlers.PlayListScrollListener;
import app.handlers.PlayListWebClient;
import app.handlers.PurchaseSheetClickListener;
import app.handlers.RowPopupTask;
import app.listeners.AdsDialogListener;
import app.listeners.ItemActionListener;
import app.model.VideoItem;
import app.util2.ShareUtils;
import app.util2.StorageUtils;
import app.video.VideoPageAdapter;

/**
 * A playlist (the "data" extra, whose key is the playlist's link): its page is loaded in a hidden
 * WebView, and its videos come back through the bridge "JS" as rows, more on scroll.
 */
public class PlayListActivity extends AppCompatActivity implements ItemActionListener, AdsDialogListener {
    public ActivityPlayListBinding binding;
    public LatestViewModel favorites;
    public VideoPageAdapter adapter;
    public String searchQuery;
    // loading: the first rows have not come yet; finished: more rows were asked for.
    public boolean loading = true;
    public boolean finished;
    public Handler handler;
    public ViewGroup bannerContainer;
    public IronSourceBannerLayout bannerLayout;
    // [1] starts set, so the first refresh in onResume loads a banner.
    public boolean[] adFlags = {true, true};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayListBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The caller must put a VideoItem under "data"; without it playlist is null and the title
        // line below throws.
        VideoItem playlist = (VideoItem) getIntent().getSerializableExtra("data");
        searchQuery = getIntent().getStringExtra("search");
        // Html.fromHtml turns markup and entities in the title into text, e.g. "Tom &amp; Jerry"
        // shows as "Tom & Jerry".
        binding.toolbar.setTitle(Html.fromHtml(playlist.title));
        setSupportActionBar(binding.toolbar);
        favorites = new ViewModelProvider(this).get(LatestViewModel.class);
        // Set here so the handler exists from creation; onResume then replaces it with a new one
        // on each resume.
        handler = new Handler(Looper.getMainLooper());
        bannerContainer = binding.bannerContainer;
        adapter = new VideoPageAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The scroll listener gets the layout manager so it can read how far the list has
        // scrolled.
        binding.recyclerView.addOnScrollListener(new PlayListScrollListener(this, layoutManager));
        binding.refreshButton.setOnClickListener(new PlayListClickListener(this));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The page script calls JS.Getlink, so the name given here must match the one in scraper.
        binding.webView.addJavascriptInterface(new PlayListLoader(), "JS");
        binding.webView.setWebViewClient(new PlayListWebClient(this));
        binding.webView.setWebChromeClient(new PlayListChromeClient(this, this));
        // The playlist's key is used as the page URL.
        binding.webView.loadUrl(playlist.key);
    }

    /**
     * The page script: each link to a video gives a title (its first line of text) and the
     * 11-character key, once per key, and all go to the bridge "JS" with the given mode.
     */
    public static String scraper(String mode) {
        // For each anchor whose href contains "watch?v=", the key is the 11 characters after the
        // first "v=" (".../watch?v=abcdefghijkXYZ" gives "abcdefghijk"). The name is the first
        // line of its trimmed text. Links with no text, or with a key already seen, are skipped,
        // and every type is 0. mode is placed between single quotes as given, so it must contain
        // no quote or backslash.
        return "var a=document.querySelectorAll('a[href*=\"watch?v=\"]'),t=[],k=[],y=[],s={};"
                + "for(var i=0;i<a.length;i++){var id=a[i].href.split('v=')[1].substr(0,11),"
                + "n=a[i].innerText.trim().split('\\n')[0];if(n&&!s[id]){s[id]=1;t.push(n);k.push(id);y.push(0);}}"
                + "JS.Getlink(t,k,y,'" + mode + "');";
    }

    public static void runScraperScript(PlayListActivity activity, WebView webView, String mode) {
        // The callback is null and the script's return value is ignored; results arrive only
        // through the bridge.
        webView.evaluateJavascript(scraper(mode), null);
    }

    /**
     * Rows: "open" plays the video, "popup" shows its menu.
     */
    @Override
    public void onItemAction(String action, View view, Object item) {
        // The adapter passes a VideoItem as the row object.
        VideoItem row = (VideoItem) item;
        if (action.equals("open")) {
            // CLEAR_TOP brings back a VideoPlayerActivity already in the task and closes the
            // activities above it, instead of stacking a second player. The section key goes along
            // as "search".
            startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("data", row)
                    .putExtra("search", searchQuery).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (action.equals("popup")) {
            // The popup task runs on the disk executor, not the main thread; actions other than
            // "open" and "popup" are ignored.
            AppExecutors.getInstance().diskIO.execute(new RowPopupTask(this, view, row));
        }
    }

    @Override
    public void showRemoveAdsDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_remove_ads);
        dialog.show();
        // The purchase handler gets the dialog along with the activity; Later is given to
        // BottomSheetDismissListener with the dialog.
        dialog.findViewById(R.id.btnPurchase).setOnClickListener(new PurchaseSheetClickListener(this, dialog));
        dialog.findViewById(R.id.btnLater).setOnClickListener(new BottomSheetDismissListener(dialog, 0));
    }

    // Puts a new banner at the top of the container and loads it.
    public static void loadBanner(PlayListActivity activity) {
        activity.bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        activity.bannerContainer.addView(activity.bannerLayout, 0, new FrameLayout.LayoutParams(-1, -2));
        activity.bannerLayout.setBannerListener(new PlayListBannerListener(activity));
        IronSource.loadBanner(activity.bannerLayout, activity.getString(R.string.banner_list));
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
            // A banner is posted only when the network is up, the ads setting is not "enable", and
            // no purchase exists.
            handler.post(new PlayListBannerRefresher(this));
            IronSource.onResume(this);
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // Dropping queued refresh tasks keeps a banner from loading while paused.
        handler.removeCallbacksAndMessages(null);
        IronSource.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        IronSource.destroyBanner(bannerLayout);
        // The bridge is removed before the WebView is destroyed, so the page can no longer call
        // Getlink.
        binding.webView.removeJavascriptInterface("JS");
        binding.webView.destroy();
        super.onDestroy();
    }

    /**
     * The bridge "JS": the page's videos past those already listed become rows.
     */
    public class PlayListLoader {
        @JavascriptInterface
        public void Getlink(String[] titles, String[] keys, int[] types, String mode) {
            runOnUiThread(() -> {
                ArrayList<VideoItem> rows = new ArrayList<>();
                // The script always sends the whole page, so rows already shown come back again.
                // Starting at the adapter's count skips them: with 20 rows shown and 35 sent,
                // items 20 to 34 are added. If the page sends no more than the count, nothing is
                // added.
                for (int i = adapter.getItemCount(); i < titles.length; i++) {
                    rows.add(new VideoItem(titles[i], keys[i], types[i]));
                }
                adapter.addItems(rows);
                // Both flags are cleared, marking the first load done and any request for more
                // rows answered.
                loading = false;
                finished = false;
                binding.progressBar.setVisibility(View.GONE);
            });
        }
    }
}
