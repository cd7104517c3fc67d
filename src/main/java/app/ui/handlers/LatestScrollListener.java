/*
 * Connects an endless-scroll base class to a MoviesFragment. The two flag methods return the
 * fragment's loading and loadingMore fields, and loadMore shows the progress bar, sets loadingMore
 * and reruns the mobile extraction on the fragment's WebView.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.scroll.EndlessScrollListener;

public class LatestScrollListener extends EndlessScrollListener {
    public final MoviesFragment fragment;

    public LatestScrollListener(MoviesFragment fragment, LinearLayoutManager lLayout) {
        super(lLayout);
        this.fragment = fragment;
    }

    @Override
    public boolean isLoading() {
        return fragment.loading;
    }

    @Override
    public boolean isLoadingMore() {
        return fragment.loadingMore;
    }

    @Override
    public void loadMore() {
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        fragment.loadingMore = true;
        fragment.loadVideoLinks(fragment.binding.moviesWebView, "mobile");
    }
}
