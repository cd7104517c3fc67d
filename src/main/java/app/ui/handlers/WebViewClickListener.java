/*
 * On a click, runs LatestFragment2.loadVideoLinks in the owner's WebView with "mobile", the same
 * call the paging and page-finished handlers make.
 */
package app.ui.handlers;

import android.view.View;
import android.webkit.WebView;

public class WebViewClickListener implements View.OnClickListener {
   public final LatestFragment2 owner;

   public WebViewClickListener(LatestFragment2 owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      LatestFragment2.loadVideoLinks(owner, (WebView) owner.binding.latestWebView, "mobile");
   }
}
