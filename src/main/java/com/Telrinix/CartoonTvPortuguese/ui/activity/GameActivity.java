/*
 * Shows the game_url page in a JavaScript-enabled WebView, with a banner ad in bannerContainer.
 * Back clicks go to ViewClickListener, and the system back key is routed through that same button.
 * Each onResume makes a new main-thread Handler and, when ads apply, posts GameBannerTask, which
 * works on bannerLayout and adStates. onPause clears that handler's queue. onDestroy destroys the
 * banner and the WebView.
 */
package com.Telrinix.CartoonTvPortuguese.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.databinding.ActivityGameBinding;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import app.ads.AdGate;
import app.handlers.GameBannerListener;
import app.handlers.GameBannerTask;
import app.ui.CallbackDispatcher;
import app.ui.ViewClickListener;
import app.util2.ShareUtils;

/**
 * The game page (the home menu's game item). Back, the button or the system's, steps back
 * through the page's history and then closes; pulling down reloads.
 */
public class GameActivity extends AppCompatActivity {
    public ActivityGameBinding binding;
    public ViewGroup bannerContainer;
    public IronSourceBannerLayout bannerLayout;
    // [1] starts set, so the first refresh in onResume loads a banner.
    public boolean[] adStates = {true, true};
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        bannerContainer = binding.bannerContainer;
        binding.backButton.setOnClickListener(new ViewClickListener(this));
        binding.swipeRefresh.setOnRefreshListener(new CallbackDispatcher(this));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links that the page opens inside this WebView rather than
        // handing them to a browser app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getString(R.string.game_url));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only when the back button's listener decides
        // to.
        binding.backButton.performClick();
    }

    // Puts a new banner at the top of the container and loads it.
    public static void reloadBanner(GameActivity activity) {
        activity.bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
        // The layout params -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        activity.bannerContainer.addView(activity.bannerLayout, 0, new FrameLayout.LayoutParams(-1, -2));
        activity.bannerLayout.setBannerListener(new GameBannerListener(activity));
        IronSource.loadBanner(activity.bannerLayout, activity.getString(R.string.banner_other));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh handler on every resume; onPause clears only the current one's queue, so no
        // banner task posted before the pause runs afterwards.
        handler = new Handler(Looper.getMainLooper());
        // A banner is shown only when all three hold: the network is up, the ads setting is not
        // "enable", and no purchase exists. Otherwise nothing is posted and the container's
        // visibility is left as it was.
        if (ShareUtils.isNetworkAvailable() && !AdGate.getAdsSetting().equals("enable") && !AdGate.isPurchased()) {
            handler.post(new GameBannerTask(this));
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
        IronSource.destroyBanner(bannerLayout);
        // The WebView is destroyed before super.onDestroy, once the activity no longer shows it.
        binding.webView.destroy();
        super.onDestroy();
    }
}
