/*
 * Runnable that hides the video player's top, center and bottom control bars and records that the
 * controls are hidden.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;

public class HideControlsTask implements Runnable {
    public final VideoPlayActivity activity;

    public HideControlsTask(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        ((LinearLayout)activity.binding.topControls).setVisibility(View.GONE);
        (activity.binding.centerControls).setVisibility(View.GONE);
        ((LinearLayout)activity.binding.bottomControls).setVisibility(View.GONE);
        // The flag is cleared here so it matches the views just hidden.
        activity.controlsVisible = false;
    }
}
