/*
 * Previous button handler that steps back through VideosActivity.videos, wrapping from the first
 * item to the last.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideosActivity;

public class PreviousVideoListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public PreviousVideoListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With 5 videos, index 3 moves to 2 and index 0 wraps to 4; with an empty list the index
        // would become -1 before playVideo is called.
        if (activity.currentIndex > 0) {
            activity.currentIndex--;
            activity.playVideo(activity.currentIndex);
        } else {
            // wrap around to the last video
            activity.currentIndex = VideosActivity.videos.size() - 1;
            activity.playVideo(activity.currentIndex);
        }
    }
}
