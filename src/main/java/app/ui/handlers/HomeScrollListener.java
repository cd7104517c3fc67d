/*
 * Endless-scroll hook for TrendingFragment: the loading checks read the fragment's isLoading and
 * isLoadingMore flags, and a load-more request shows the progress bar, marks isLoadingMore and
 * calls injectScrapeScript on trendingWebView in "mobile" mode.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.scroll.EndlessScrollListener;

public class HomeScrollListener extends EndlessScrollListener {
    public final TrendingFragment homeFragment;

    public HomeScrollListener(TrendingFragment homeFragment, LinearLayoutManager layoutManager) {
        super(layoutManager); // Pass LayoutManager to superclass
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean isLoading() {
        return homeFragment.isLoading;
    }

    @Override
    public boolean isLoadingMore() {
        return homeFragment.isLoadingMore;
    }

    @Override
    public void loadMore() {
        homeFragment.binding.progressBar.setVisibility(View.VISIBLE);
        // Set before the call so isLoadingMore reports true from here until other code clears it.
        homeFragment.isLoadingMore = true;
        TrendingFragment.injectScrapeScript(homeFragment, homeFragment.binding.trendingWebView, "mobile");
    }
}
