/*
 * Builds a FullscreenChromeClient on the Activity given as webViewActivity and passes progress
 * updates straight to it; only webViewActivity reaches the superclass.
 */
package app.handlers;

import android.app.Activity;
import android.webkit.WebView;

import app.util2.FullscreenChromeClient;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

public class VideoPlayerChromeClient extends FullscreenChromeClient {

    public VideoPlayerChromeClient(VideoPlayerActivity activity, Activity webViewActivity) {

        super(webViewActivity);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
