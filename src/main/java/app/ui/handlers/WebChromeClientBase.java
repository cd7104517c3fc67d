/*
 * A fullscreen chrome client for LatestFragment2's WebView that adds no behavior. The owner
 * argument is not stored, and progress updates go only to the superclass.
 */
package app.ui.handlers;

import android.app.Activity;
import android.webkit.WebView;

import app.util2.FullscreenChromeClient;

public class WebChromeClientBase extends FullscreenChromeClient {

   public WebChromeClientBase(LatestFragment2 owner, Activity activity) {
      super(activity);
   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
   }
}
