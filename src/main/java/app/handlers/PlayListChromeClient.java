/*
 * FullscreenChromeClient subclass for the play-list screen; it hands only the second activity to
 * the superclass and forwards progress updates unchanged.
 */
package app.handlers;

import android.app.Activity;
import android.webkit.WebView;

import app.util2.FullscreenChromeClient;

import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;

public class PlayListChromeClient extends FullscreenChromeClient {
    public PlayListChromeClient(PlayListActivity listActivity, Activity activity) {
        super(activity);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
