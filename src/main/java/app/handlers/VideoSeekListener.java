/*
 * Seek bar listener that moves the video only when the user releases the thumb; progress changes
 * during dragging are ignored.
 */
package app.handlers;

import android.widget.SeekBar;
import android.widget.VideoView;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;

public class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayActivity activity;

    public VideoSeekListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is taken as milliseconds, the unit VideoProgressUpdater writes into the bar,
        // and is stored in currentPosition before the seek.
        activity.currentPosition = seekBar.getProgress();
        ((VideoView) activity.binding.videoView).seekTo((int) activity.currentPosition);
    }

}
