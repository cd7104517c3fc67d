/*
 * Extends the fullscreen chrome client for the wallpaper WebView so its page progress drives the
 * fragment's progress bar. Each update sets the bar's value. The bar is hidden once loading
 * completes and shown for any lower value.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.util2.FullscreenChromeClient;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.WallpaperFragment;

public class WallpaperChromeClient extends FullscreenChromeClient {
    public final WallpaperFragment fragment;

    public WallpaperChromeClient(WallpaperFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        ((ProgressBar) fragment.binding.progressBar).setProgress(progress);
        // For example, progress 42 keeps the bar visible at 42, and 100 hides it.
        if (progress >= 100) {
            ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
        } else {
            ((ProgressBar) fragment.binding.progressBar).setVisibility(View.VISIBLE);
        }
    }
}
