/*
 * Next button handler that advances VideoPlayActivity through VideosActivity.videos, wrapping past
 * the last item.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideosActivity;

public class NextVideoListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public NextVideoListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With 5 videos, index 2 moves to 3, while index 4 fails 4 < 4 and wraps to 0; with an
        // empty list the bound is -1, so the index is set to 0.
        if (activity.currentIndex < VideosActivity.videos.size() - 1) {
            activity.currentIndex++;
            activity.playVideo(activity.currentIndex);
        } else {
            // wrap around to the first video
            activity.currentIndex = 0;
            activity.playVideo(activity.currentIndex);
        }
    }
}
