package app.ui.handlers;

import android.webkit.WebViewClient;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.WallpaperFragment;

/**
 * Keeps the wallpaper page's links inside the screen's WebView instead of handing them to a
 * browser. The page progress is followed by WallpaperChromeClient.
 */
public class WallpaperWebViewClient extends WebViewClient {
    public final WallpaperFragment fragment;

    public WallpaperWebViewClient(WallpaperFragment fragment) {
        this.fragment = fragment;
    }
}
