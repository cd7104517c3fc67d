/*
 * Drives LatestFragment2's WebView. Once a page has fully loaded, it waits 2000 ms and then runs
 * the owner's loadVideoLinks with "mobile". Links the page opens are loaded in the same WebView.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {
   public final LatestFragment2 owner;

   public WebPageClient(LatestFragment2 owner) {
      this.owner = owner;
   }

   @Override
   public void onPageStarted(
           WebView view,
           String url,
           Bitmap favicon
   ) {
      super.onPageStarted(view, url, favicon);
   }

   @Override
   public void onPageFinished(
           WebView view,
           String url
   ) {
      super.onPageFinished(view, url);
      // onPageFinished can fire before progress reaches 100. The link load is scheduled only when
      // it has.
      if (view.getProgress() >= 100) {
         // Every finished page replaces the owner's handler with a new one on the main looper.
         owner.handler = new Handler(Looper.getMainLooper());
         owner.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               Log.d("getTitle", ((WebView) owner.binding.latestWebView).getUrl() + " " + view.getProgress());
               LatestFragment2.loadVideoLinks(owner, (WebView) owner.binding.latestWebView, "mobile");

            }
         }, 2000);
      }
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Each requested URL is loaded in this same WebView. Returning true stops the system from
      // handing the link to another app.
      view.loadUrl(request.getUrl()
                          .toString());
      return true;
   }

   @Override
   @SuppressWarnings("deprecation")
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // The older String overload keeps the default WebViewClient behavior.
      return super.shouldOverrideUrlLoading(view, url);
   }
}
