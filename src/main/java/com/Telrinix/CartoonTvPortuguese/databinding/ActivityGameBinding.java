/*
 * Inflates the game page and keeps references to its back button, refresh wrapper, web view and
 * banner frame, each found once by id.
 */
package com.Telrinix.CartoonTvPortuguese.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.Telrinix.CartoonTvPortuguese.R;

/**
 * View binding of activity_game (the game page).
 */
public final class ActivityGameBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;
    public final FrameLayout bannerContainer;

    /**
     * All lookups run here; a missing id leaves its field null rather than failing at
     * construction.
     */
    public ActivityGameBinding(LinearLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.backButton);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        webView = root.findViewById(R.id.webView);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }

    public static ActivityGameBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root itself, for example with
        // setContentView(getRoot()). A root other than LinearLayout fails this cast.
        return new ActivityGameBinding((LinearLayout) inflater.inflate(R.layout.activity_game, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
