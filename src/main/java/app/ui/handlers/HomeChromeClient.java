/*
 * FullscreenChromeClient subclass built from an Activity; the fragment argument is not stored, and
 * progress updates go straight to the superclass.
 */
package app.ui.handlers;

import android.app.Activity;
import android.webkit.WebView;

import app.util2.FullscreenChromeClient;

public class HomeChromeClient extends FullscreenChromeClient {

    public HomeChromeClient(TrendingFragment homeFragment, Activity activity) {
        super(activity);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
