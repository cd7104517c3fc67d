/*
 * Bundles the Latest page's views, all found by the caller and passed in. Unlike the card binding
 * it has no inflate method and does no lookups; it only stores references.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.smarteist.autoimageslider.SliderView;

/**
 * View binding of fragment_latest_list, the Latest page: the slider over the list, the hidden page
 * and the refresh button.
 */
public final class VideoListBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final Button btnGetUrl;
    public final CardView cardSlider;
    public final WebView latestWebView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerLatest;
    public final SliderView videoSlider;

    /**
     * No argument is checked, so a view the caller could not find reaches its field as null.
     */
    public VideoListBinding(CoordinatorLayout root, AppBarLayout appBar, Button btnGetUrl, CardView cardSlider,
                            WebView latestWebView, ProgressBar progressBar, RecyclerView recyclerLatest,
                            SliderView videoSlider) {
        this.root = root;
        this.appBar = appBar;
        this.btnGetUrl = btnGetUrl;
        this.cardSlider = cardSlider;
        this.latestWebView = latestWebView;
        this.progressBar = progressBar;
        this.recyclerLatest = recyclerLatest;
        this.videoSlider = videoSlider;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
