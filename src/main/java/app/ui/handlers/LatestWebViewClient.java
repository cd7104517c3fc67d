/*
 * Watches page loads in a MoviesFragment's WebView. When a page finishes at full progress, it
 * schedules the mobile extraction 2 seconds later through the fragment's webHandler, and links
 * that are followed load in the same WebView.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LatestWebViewClient extends WebViewClient {
    public final MoviesFragment fragment;

    public LatestWebViewClient(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A finish event that arrives while progress is below 100 schedules nothing.
        if (view.getProgress() >= 100) {
            // Kept on the fragment so the pending extraction is reachable after this callback
            // returns; one still pending from an earlier event is cancelled first.
            if (fragment.webHandler != null) {
                fragment.webHandler.removeCallbacksAndMessages(null);
            }
            fragment.webHandler = new Handler(Looper.getMainLooper());
            fragment.webHandler.postDelayed(() -> {
                Log.d("getTitle", fragment.binding.moviesWebView.getUrl() + " " + view.getProgress());
                fragment.loadVideoLinks(fragment.binding.moviesWebView, "mobile");
            }, 2000);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return super.shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Loading the URL here and returning true keeps request-based navigations in this WebView; the
     * String overload leaves the decision to the default behavior.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
