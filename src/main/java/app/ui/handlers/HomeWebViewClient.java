/*
 * WebViewClient for TrendingFragment's page that keeps every navigation inside the same WebView
 * and, once a page finishes at full progress, schedules injectScrapeScript in "mobile" mode two
 * seconds later on the main thread. The delayed task is posted through a Handler stored in the
 * fragment's handler field, and the String overload of shouldOverrideUrlLoading keeps the default
 * behaviour.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HomeWebViewClient extends WebViewClient {
    public final TrendingFragment homeFragment;

    public HomeWebViewClient(TrendingFragment homeFragment) { this.homeFragment = homeFragment;}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Load the URL in the WebView regardless of whether it's YouTube or not
        view.loadUrl(url);

        // Return true to indicate that the WebView has handled the URL loading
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

        // Finish callbacks that report less than 100 progress are ignored, so only a completed
        // load schedules the delayed scrape.
        if(view.getProgress() >= 100){
            // Each full load replaces the fragment's handler field with a new Handler.
            homeFragment.handler = new Handler(Looper.getMainLooper());
            homeFragment.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Logs the fragment's current URL and the progress at the moment the delay
                    // expires, not at finish time.
                    Log.d("getTitle",homeFragment.binding.trendingWebView.getUrl() + " " + view.getProgress());
                    TrendingFragment.injectScrapeScript(homeFragment, homeFragment.binding.trendingWebView, "mobile");
                }
            },2000);
        }
    }
}
