/*
 * Holds the views of the online player layout, each looked up once by id in the constructor from a
 * LinearLayout root. inflate builds that root with no parent and passes it to the constructor, and
 * getRoot returns the same root for setContentView. The fields are final, so the binding keeps
 * these exact view objects for its whole life.
 */
package com.Telrinix.CartoonTvPortuguese.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Telrinix.CartoonTvPortuguese.R;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * View binding of activity_video_player (the online player).
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
    public final LinearLayout root;
    public final YouTubePlayerView playerView;
    public final LinearLayout details;
    public final TextView titleText;
    public final ImageView favoriteButton;
    public final ImageView downloadButton;
    public final Button removeAdsButton;
    public final ProgressBar relatedProgressBar;
    public final RecyclerView relatedContainer;
    /**
     * A WebView in the player layout, separate from the YouTubePlayerView above.
     */
    public final WebView webView;
    public final FrameLayout bannerContainer;

    public ActivityVideoPlayerBinding(LinearLayout root) {
        this.root = root;
        playerView = root.findViewById(R.id.playerView);
        details = root.findViewById(R.id.details);
        titleText = root.findViewById(R.id.titleText);
        favoriteButton = root.findViewById(R.id.favoriteButton);
        downloadButton = root.findViewById(R.id.downloadButton);
        removeAdsButton = root.findViewById(R.id.removeAdsButton);
        relatedProgressBar = root.findViewById(R.id.relatedProgressBar);
        relatedContainer = root.findViewById(R.id.relatedContainer);
        webView = root.findViewById(R.id.webView);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }

    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater) {
        // The cast needs activity_video_player's root element to be a LinearLayout, or it throws
        // ClassCastException; a null parent keeps the tree detached until setContentView.
        return new ActivityVideoPlayerBinding((LinearLayout) inflater.inflate(R.layout.activity_video_player, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
