/*
 * Connects EndlessScrollListener to LatestFragment2. The loading state is read from the owner's
 * loading and loadingMore fields, so the owner decides when another page may be requested.
 * loadMore shows the progress bar and runs loadVideoLinks again in the owner's WebView, with
 * "mobile" as the argument.
 */
package app.ui.handlers;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.scroll.EndlessScrollListener;

public class PagingScrollListener extends EndlessScrollListener {
   public final LatestFragment2 owner;

   public PagingScrollListener(LatestFragment2 owner, LinearLayoutManager manager) {
      super(manager);
      this.owner = owner;
   }

   @Override
   public boolean isLoading() {
      return owner.loading;
   }

   @Override
   public boolean isLoadingMore() {
      return owner.loadingMore;
   }

   @Override
   public void loadMore() {
      ((ProgressBar) owner.binding.progressBar).setVisibility(View.VISIBLE);
      // Set before the script runs, so isLoadingMore already reports true for the next scroll event.
      owner.loadingMore = true;
      LatestFragment2.loadVideoLinks(owner, (WebView) owner.binding.latestWebView, "mobile");
   }
}
