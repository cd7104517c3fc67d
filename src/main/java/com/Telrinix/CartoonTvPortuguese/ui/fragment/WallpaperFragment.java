/*
 * Shows a wallpaper web page in a WebView on an activity screen, with an IronSource banner ad
 * unless AdGate reports a purchase. onCreate reads the "wallpaper" intent extra, sets up the
 * toolbar and WebView, and loads the page when the network is up; otherwise it shows an OK dialog.
 * Long-pressing an image opens a context menu that queues the image URL with DownloadManager.
 * onResume posts a WallpaperAdRefresher to mainHandler, and onPause and onDestroy clear that
 * handler's queue. Storage permission results, from both the settings screen and the runtime
 * request, either create the download folder or ask again.
 */
package com.Telrinix.CartoonTvPortuguese.ui.fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import app.ads.AdGate;
import binding.FragmentSearchBinding;
import binding.ViewBindings;
import app.ui.handlers.WallpaperAdRefresher;
import app.ui.handlers.WallpaperBannerListener;
import app.ui.handlers.WallpaperChromeClient;
import app.ui.handlers.WallpaperWebViewClient;
import app.ui.handlers.WebDownloadListener;
import app.util2.ShareUtils;
import app.util2.StorageUtils;

public class WallpaperFragment extends BaseActivity {
	public static final int DEFAULT_STATE = 0;

	/**
	 * Replaced with a fresh main-looper handler in every onResume; onPause and onDestroy drop all
	 * of its pending callbacks, which stops posted ad refresh work.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());
	public FragmentSearchBinding binding;
	public IronSourceBannerLayout bannerLayout;
	public FrameLayout bannerContainer;

	/**
	 * onCreate sets all eight entries to true.
	 */
	public final boolean[] flags = new boolean[8];

	/**
	 * Starts empty, but onCreate overwrites it with the intent extra, which is null when the extra
	 * is absent, and then passes it to loadUrl.
	 */
	public String wallpaperUrl = "";

	// Creates the IronSource banner, puts it at the top of the banner container and loads it
	public static void createBanner(WallpaperFragment fragment) {
		// bannerContainer must already be assigned (onCreate does so), or addView below fails with
		// a NullPointerException.
		fragment.bannerLayout = IronSource.createBanner(fragment, ISBannerSize.BANNER);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Index 0 places the banner before any existing children of the container.
		fragment.bannerContainer.addView(fragment.bannerLayout, 0, params);
		fragment.bannerLayout.setBannerListener(new WallpaperBannerListener(fragment));
		IronSource.loadBanner(fragment.bannerLayout, fragment.getString(R.string.banner_other));
	}

	// Result of the "all files access" settings screen
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2000 is only handled above Android 10, where
		// Environment.isExternalStorageManager is available.
		if (requestCode == 2000 && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
			if (Environment.isExternalStorageManager()) {
				StorageUtils.createDownloadFolder(this);
			} else {
				StorageUtils.requestStoragePermission(this);
			}
		}
	}



	@Override
	public void onBackPressed() {

		// Back steps through WebView history first; only with no history left does it finish and
		// call AppExit.exitApp().
		if (((WebView) binding.webView).canGoBack()) {
			((WebView) binding.webView).goBack();
		}
		else {
			finish();
			AppExit.exitApp();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = FragmentSearchBinding.inflate(getLayoutInflater());
		setContentView((ConstraintLayout) binding.root);
		((AppBarLayout) binding.appBarLayout).setVisibility(View.VISIBLE);
		((FrameLayout) binding.adContainer).setVisibility(View.VISIBLE);
		((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
		if (getIntent() != null) {
			wallpaperUrl = getIntent().getStringExtra("wallpaper");
		}
		flags[0] = true ;
		flags[1] = true ;
		flags[2] = true ;
		flags[3] = true ;
		flags[4] = true ;
		flags[5] = true ;
		flags[6] = true ;
		flags[7] = true ;
		((Toolbar) binding.toolbar).setNavigationIcon(R.drawable.ic_back);
		setSupportActionBar((Toolbar) binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("Cartoon Wallpaper");

		// Assigned before createBanner can run, since that method adds the banner to this
		// container.
		bannerContainer = (FrameLayout) binding.bannerContainer;
		StorageUtils.checkStoragePermission(this);

		// With no network the WebView is never configured or loaded, yet onResume, onPause and
		// onDestroy still call its lifecycle methods.
		if (ShareUtils.isNetworkAvailable()) {
			String url = wallpaperUrl;

			((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
			((ProgressBar) binding.progressBar).setMax(100);
			((ProgressBar) binding.progressBar).setProgress(1);

			((WebView) binding.webView).getSettings().setJavaScriptEnabled(true);
			ViewBindings.configureWebView((WebView) binding.webView);

			((WebView) binding.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null);
			((WebView) binding.webView).getSettings().setDomStorageEnabled(true);
			((WebView) binding.webView).getSettings().setSupportMultipleWindows(true);
			((WebView) binding.webView).getSettings().setUseWideViewPort(true);
			((WebView) binding.webView).getSettings().setLoadWithOverviewMode(true);
			((WebView) binding.webView).setWebViewClient(new WallpaperWebViewClient(this));
			((WebView) binding.webView).setWebChromeClient(new WallpaperChromeClient(this,this));
			((WebView) binding.webView).loadUrl(url);
			((WebView) binding.webView).setDownloadListener(new WebDownloadListener(this));
			// Registering makes a long press on the WebView call onCreateContextMenu.
			registerForContextMenu((WebView) binding.webView);

		} else {
			ShareUtils.showOkDialog(
					this,
					getResources().getString(R.string.internet_title),
					getResources().getString(R.string.internet_message)
			);
		}
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Only plain images and images wrapped in links get the download menu; other hit types
		// leave the menu empty.
		WebView.HitTestResult result = ((WebView) binding.webView).getHitTestResult();
		if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			menu.setHeaderTitle("Download Image...");
			menu.setHeaderIcon(R.drawable.ic_download);
			menu.add(0, 1, 0, "Click to download").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// For both image hit types, getExtra gives the image URL; URLUtil.isValidUrl
					// returns false for null or malformed values, which take the error toast path.
					String url = result.getExtra();
					if (URLUtil.isValidUrl(url)) {
						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
						request.allowScanningByMediaScanner();
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
						DownloadManager downloadManager = (DownloadManager) getSystemService(WallpaperFragment.this.DOWNLOAD_SERVICE);
						downloadManager.enqueue(request);
						// Shown as soon as the request is queued, before the download has actually
						// finished.
						Toast.makeText(WallpaperFragment.this, "Image Downloaded Successfully...", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(WallpaperFragment.this, "Sorry.. Something Went Wrong...", Toast.LENGTH_LONG).show();
					}
					// Returning false leaves the click unconsumed, so normal menu item handling
					// still runs after this listener.
					return false;
				}
			});
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		((WebView) binding.webView).onResume();

		// A new handler each time, so callbacks cleared in onPause do not carry over.
		mainHandler = new Handler(Looper.getMainLooper());

		if (ShareUtils.isNetworkAvailable()) {
			// Ad refresh and IronSource.onResume run only without a purchase and only with
			// network; when offline the ad container's visibility is left as it was.
			if (!AdGate.isPurchased()) {
				mainHandler.post(new WallpaperAdRefresher(this));
				IronSource.onResume(this);
				((FrameLayout) binding.adContainer).setVisibility(View.VISIBLE);
			} else {
				((FrameLayout) binding.adContainer).setVisibility(View.GONE);
			}
		}
	}


	@Override
	public void onPause() {

		((WebView) binding.webView).onPause();

		if (!AdGate.isPurchased()) {
			IronSource.onPause(this);
			// Passing null removes every pending callback and message, including the refresher
			// posted in onResume.
			mainHandler.removeCallbacksAndMessages(null);
		}

		super.onPause();
	}

	@Override
	public void onDestroy() {

		if (!AdGate.isPurchased()) {
			mainHandler.removeCallbacksAndMessages(null);
			// The banner is destroyed and detached before the WebView is torn down and before
			// super.onDestroy.
			IronSource.destroyBanner(bannerLayout);
			if (bannerContainer != null)
				bannerContainer.removeView(bannerLayout);
		}

		((WebView) binding.webView).removeAllViews();
		((WebView) binding.webView).destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// The toolbar up arrow mirrors back navigation but, unlike onBackPressed, only finishes
		// without calling AppExit.exitApp().
		if (item.getItemId() == android.R.id.home) {
			if (((WebView) binding.webView).canGoBack()) {
				((WebView) binding.webView).goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 123 is the runtime permission request; an empty grantResults array, as on a
		// cancelled dialog, counts as a denial and triggers another request.
		if (requestCode == 123) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				StorageUtils.createDownloadFolder(this);
			} else {
				StorageUtils.requestStoragePermission(this);
			}
		}
	}



}
