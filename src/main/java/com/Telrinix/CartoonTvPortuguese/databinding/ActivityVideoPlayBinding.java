/*
 * Holds the views of the local player layout, each looked up once by id in the constructor from a
 * FrameLayout root. inflate builds that root with no parent and hands it to the constructor, and
 * getRoot returns it for setContentView. The three control groups are stored twice, so each pair
 * of names holds one and the same view object, and a change made through either name shows on that
 * view.
 */
package com.Telrinix.CartoonTvPortuguese.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.Telrinix.CartoonTvPortuguese.R;

/**
 * View binding of activity_video_play (the local player). The three control groups go by two
 * sets of names: topControls / centerControls / bottomControls are controlsLayout / controlsView /
 * actionsLayout.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
    public final FrameLayout root;
    public final VideoView videoView;
    public final LinearLayout topControls;
    public final View centerControls;
    public final LinearLayout bottomControls;
    public final LinearLayout controlsLayout;
    public final View controlsView;
    public final LinearLayout actionsLayout;
    public final Button closeButton;
    public final Button previousButton;
    public final ImageView playPauseButton;
    public final Button nextButton;
    public final TextView currentTimeText;
    /**
     * VideoPlayActivity sets the bar's maximum to the video duration in milliseconds, so progress
     * values are positions in milliseconds.
     */
    public final SeekBar seekBar;
    /**
     * VideoPlayActivity uses this frame as its banner container.
     */
    public final FrameLayout bannerFrame;

    public ActivityVideoPlayBinding(FrameLayout root) {
        this.root = root;
        videoView = root.findViewById(R.id.videoView);
        // The chained assignment stores one view in both fields; hiding topControls also hides
        // controlsLayout, because they are the same object.
        topControls = controlsLayout = root.findViewById(R.id.topControls);
        centerControls = controlsView = root.findViewById(R.id.centerControls);
        bottomControls = actionsLayout = root.findViewById(R.id.bottomControls);
        closeButton = root.findViewById(R.id.closeButton);
        previousButton = root.findViewById(R.id.previousButton);
        playPauseButton = root.findViewById(R.id.playPauseButton);
        nextButton = root.findViewById(R.id.nextButton);
        currentTimeText = root.findViewById(R.id.currentTimeText);
        seekBar = root.findViewById(R.id.seekBar);
        bannerFrame = root.findViewById(R.id.bannerFrame);
    }

    public static ActivityVideoPlayBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree is returned unattached for the
        // caller to set as content view. The cast needs the layout's root to be a FrameLayout, or
        // it throws ClassCastException.
        return new ActivityVideoPlayBinding((FrameLayout) inflater.inflate(R.layout.activity_video_play, null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
