/*
 * WebViewClient for SearchFragment's page: every navigation is loaded inside the same WebView, and
 * each finish callback at full progress schedules runScraperScript in "mobile" mode two seconds
 * later on the main thread, through a Handler kept in the fragment's pendingHandler field. The
 * String overload of shouldOverrideUrlLoading keeps the default behaviour.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;

public class SearchWebViewClient extends WebViewClient{
    public final SearchFragment fragment;

    public SearchWebViewClient(SearchFragment fragment){
        this.fragment= fragment;
    }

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

        // Finish callbacks below 100 progress are ignored, so only a completed load triggers the
        // delayed scrape.
        if(view.getProgress() >= 100){
            // Each full load replaces pendingHandler with a new Handler.
            fragment.pendingHandler = new Handler(Looper.getMainLooper());
            fragment.pendingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Logs the fragment's current URL and the progress at the moment the delay
                    // expires, not at finish time.
                    Log.d("getTitle",((WebView) fragment.binding.webView).getUrl() + " " + view.getProgress());
                    SearchFragment.runScraperScript(fragment, (WebView) fragment.binding.webView, "mobile");
                }
            },2000);
        }
    }
}
