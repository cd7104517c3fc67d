/*
 * Click handler that closes the video player by calling finish on its activity; the clicked view
 * is not used.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;

public class VideoCloseListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoCloseListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
