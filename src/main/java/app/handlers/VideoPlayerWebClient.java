/*
 * Keeps the player WebView's navigations in place. After a page finishes at full progress, it runs
 * VideoPlayerActivity's scraper script in "mobile" mode two seconds later.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

public class VideoPlayerWebClient extends WebViewClient {
    private final VideoPlayerActivity activity;

    public VideoPlayerWebClient(VideoPlayerActivity activity) {

        this.activity = activity;
    }
    /**
     * Each request is loaded into the same view, and returning true tells WebView that the app
     * handled the navigation.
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

        // Pages that finish below 100 progress schedule no scrape.
        if(view.getProgress()>=100) {
            // A fresh main-looper Handler is stored in activity.handler each time, so the field
            // holds the handler of the latest delayed scrape.
            activity.handler = new Handler(Looper.getMainLooper());
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoPlayerActivity.runScraperScript(activity, activity.binding.webView, "mobile");
                }
            }, 2000);
        }
    }

}
