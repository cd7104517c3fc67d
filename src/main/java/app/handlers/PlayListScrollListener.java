/*
 * Feeds PlayListActivity's loading flags into EndlessScrollListener and starts the next scrape
 * when more items are wanted.
 */
package app.handlers;

import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import app.scroll.EndlessScrollListener;

public class PlayListScrollListener extends EndlessScrollListener {

private final PlayListActivity activity;
    public PlayListScrollListener(PlayListActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;

    }
    @Override
    public boolean isLoading() {
        return activity.loading;
    }

    @Override
    public boolean isLoadingMore() {
        // Reports activity.finished, which loadMore itself sets to true.
        return activity.finished;
    }

    @Override
    public void loadMore() {

        // Setting finished before the script runs makes isLoadingMore return true from this call
        // on, until the flag is cleared.
        activity.finished = true;
        PlayListActivity.runScraperScript(activity, (WebView) activity.binding.webView, "mobile");

    }
}
