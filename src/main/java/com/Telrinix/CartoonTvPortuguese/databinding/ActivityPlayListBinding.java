/*
 * Inflates the playlist screen and keeps references to its toolbar, progress bar, list, refresh
 * button, web view and banner frame, each found once by id.
 */
package com.Telrinix.CartoonTvPortuguese.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Telrinix.CartoonTvPortuguese.R;

/**
 * View binding of activity_play_list (the playlist screen).
 */
public final class ActivityPlayListBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Button refreshButton;
    public final WebView webView;
    public final FrameLayout bannerContainer;

    /**
     * Lookups run once, here. Any id that activity_play_list lacks leaves its field null, so the
     * error shows up only when that field is used.
     */
    public ActivityPlayListBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshButton = root.findViewById(R.id.refreshButton);
        webView = root.findViewById(R.id.webView);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }

    public static ActivityPlayListBinding inflate(LayoutInflater inflater) {
        // The layout is inflated detached (null parent, attach false), so the caller must attach
        // the returned root. The cast requires the layout's root to be a LinearLayout.
        return new ActivityPlayListBinding((LinearLayout) inflater.inflate(R.layout.activity_play_list, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
