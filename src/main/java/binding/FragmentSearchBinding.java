/*
 * Inflates fragment_search with no parent and finds all its views by id once. The same set of
 * fields serves both the search and the wallpaper screens.
 */
package binding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Telrinix.CartoonTvPortuguese.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of fragment_search, shared by the search results and wallpaper screens.
 */
public final class FragmentSearchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final RecyclerView recyclerView;
    public final Button searchButton;
    public final FrameLayout adContainer;
    public final FrameLayout bannerContainer;

    public FragmentSearchBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById searches the whole subtree, so these views may sit at any depth under the
        // root. An id the layout lacks leaves its field null.
        appBarLayout = root.findViewById(R.id.appBarLayout);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progressBar);
        webView = root.findViewById(R.id.webView);
        recyclerView = root.findViewById(R.id.recyclerView);
        searchButton = root.findViewById(R.id.searchButton);
        // adContainer and bannerContainer are separate ids, so content put into one does not
        // replace the other.
        adContainer = root.findViewById(R.id.adContainer);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        // With a null parent the root takes no layout params from a container, and the caller
        // attaches it, for example through setContentView.
        return new FragmentSearchBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_search, null, false));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
