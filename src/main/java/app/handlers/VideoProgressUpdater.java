/*
 * Once-a-second poll that copies the video's position into currentPosition, the time label and the
 * seek bar, then posts itself again.
 */
package app.handlers;

import android.widget.SeekBar;
import android.widget.VideoView;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;

public class VideoProgressUpdater implements Runnable {
    public final VideoPlayActivity activity;

    public VideoProgressUpdater(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // VideoView reports the position in milliseconds, so the seek bar is set in
            // milliseconds too.
            activity.currentPosition = ((VideoView) activity.binding.videoView).getCurrentPosition();
            activity.binding.currentTimeText.setText(activity.formatTime((long) activity.currentPosition));
            ((SeekBar) activity.binding.seekBar).setProgress((int) activity.currentPosition);
            // The repost is inside the try, so an IllegalStateException from the player stops the
            // loop until something posts it again.
            activity.handler.postDelayed(this, 1000L);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
