/*
 * Keeps every navigation inside the playlist WebView. Once a page reports full progress, it
 * schedules the scraper script to run two seconds later on the main thread.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;

public class PlayListWebClient extends WebViewClient {
    private final PlayListActivity activity;

    public PlayListWebClient(PlayListActivity activity) {

        this.activity = activity;
    }

    /**
     * Loads the requested URL into the same WebView and returns true, so the system does not hand
     * the URL to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Pages that finish with progress below 100 schedule nothing.
        if (view.getProgress() >= 100) {
            // A new Handler replaces activity.handler on each fully loaded page; tasks posted
            // earlier stay queued on the old handler.
            activity.handler = new Handler(Looper.getMainLooper());
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Logs the binding web view's URL and the progress as read when the delayed
                    // task runs, not when it was posted.
                    Log.d("getTitle", ((WebView) activity.binding.webView).getUrl() + " " + view.getProgress());
                    PlayListActivity.runScraperScript(activity, (WebView) activity.binding.webView, "mobile");
                }
            }, 2000);
        }
    }

}
