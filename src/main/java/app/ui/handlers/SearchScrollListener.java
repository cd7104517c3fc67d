/*
 * Endless-scroll hook for SearchFragment: the loading checks read its searching and loadingMore
 * flags, and a load-more request sets loadingMore and calls runScraperScript on the bound webView
 * in "mobile" mode. No progress bar is shown here.
 */
package app.ui.handlers;

import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.scroll.EndlessScrollListener;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;

public class SearchScrollListener extends EndlessScrollListener{

   public final SearchFragment fragment;

    public SearchScrollListener(SearchFragment fragment, LinearLayoutManager layoutManager){
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public boolean isLoading() {
        return fragment.searching;
    }

    @Override
    public boolean isLoadingMore() {
        return fragment.loadingMore;
    }

    @Override
    public void loadMore() {
        fragment.loadingMore = true;
        SearchFragment.runScraperScript(fragment, (WebView) fragment.binding.webView, "mobile");
    }

}
