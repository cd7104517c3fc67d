/*
 * Tap handler that shows or hides the video player's controls layout, controls view and actions
 * layout together, tracking the state in the activity's controlsVisible flag. Showing them
 * schedules hideRunnable on the activity handler after five seconds.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;

public class VideoControlsToggleListener implements View.OnClickListener {
    public final Runnable hideRunnable;
    public final VideoPlayActivity activity;

    public VideoControlsToggleListener(VideoPlayActivity activity, Runnable hideRunnable) {
        this.activity = activity;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public void onClick(View view) {
        // Cancelling first makes each tap restart the five-second countdown, so an older timer
        // cannot hide freshly shown controls.
        activity.handler.removeCallbacks(hideRunnable);
        if (activity.controlsVisible) {
            ((LinearLayout) activity.binding.controlsLayout).setVisibility(View.GONE);
            activity.binding.controlsView.setVisibility(View.GONE);
            ((LinearLayout) activity.binding.actionsLayout).setVisibility(View.GONE);
            this.activity.controlsVisible = false;
        } else {
            ((LinearLayout) activity.binding.controlsLayout).setVisibility(View.VISIBLE);
            activity.binding.controlsView.setVisibility(View.VISIBLE);
            ((LinearLayout) activity.binding.actionsLayout).setVisibility(View.VISIBLE);
            activity.handler.postDelayed(hideRunnable, 5000L);
            activity.controlsVisible = true;
        }
    }
}
