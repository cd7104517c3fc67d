/*
 * Holds the views of either page in one type. The two constructors take the same kinds of views in
 * different orders, and Java picks one by the argument types, which decides which page's fields
 * are set and which are null.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the Movies page (fragment_movies) and of the Trending page (fragment_trending):
 * each constructor fills the fields of its own layout and leaves the other page's fields null.
 */
public final class MoviesBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * btnGetUrl, progressBar and root are set by both constructors; the other four fields depend
     * on the page.
     */
    public final Button btnGetUrl;
    public final ProgressBar progressBar;
    public final WebView moviesWebView;
    public final RecyclerView recyclerMovies;
    public final WebView trendingWebView;
    public final RecyclerView recyclerTrending;

    /**
     * Movies order puts the WebView before the ProgressBar. Passing (root, button, webView,
     * progressBar, recycler) lands here and leaves both trending fields null.
     */
    public MoviesBinding(ConstraintLayout root, Button btnGetUrl, WebView moviesWebView, ProgressBar progressBar,
                         RecyclerView recyclerMovies) {
        this.root = root;
        this.btnGetUrl = btnGetUrl;
        this.progressBar = progressBar;
        this.moviesWebView = moviesWebView;
        this.recyclerMovies = recyclerMovies;
        this.trendingWebView = null;
        this.recyclerTrending = null;
    }

    /**
     * Trending order is ProgressBar, RecyclerView, then WebView. Putting the web view second
     * selects the Movies constructor instead, so callers must check which page's fields they hold.
     */
    public MoviesBinding(ConstraintLayout root, Button btnGetUrl, ProgressBar progressBar,
                         RecyclerView recyclerTrending, WebView trendingWebView) {
        this.root = root;
        this.btnGetUrl = btnGetUrl;
        this.progressBar = progressBar;
        this.moviesWebView = null;
        this.recyclerMovies = null;
        this.trendingWebView = trendingWebView;
        this.recyclerTrending = recyclerTrending;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
