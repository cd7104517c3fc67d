package binding;

import android.webkit.WebView;

/**
 * WebView set-up shared by the screens that show a full web page.
 */
public class ViewBindings {

    // The page opens zoomed out (overview mode), so pinch zoom is on, without the zoom buttons
    public static void configureWebView(WebView webView) {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }
}
