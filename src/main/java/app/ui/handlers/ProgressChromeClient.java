/*
 * Builds a FullscreenChromeClient for the given activity; progress updates go straight to the base
 * class, so this type adds no behavior of its own.
 */
package app.ui.handlers;

import android.app.Activity;
import android.webkit.WebView;

import app.util2.FullscreenChromeClient;

public class ProgressChromeClient extends FullscreenChromeClient {

    public ProgressChromeClient(MoviesFragment fragment, Activity activity) {
        super(activity);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
