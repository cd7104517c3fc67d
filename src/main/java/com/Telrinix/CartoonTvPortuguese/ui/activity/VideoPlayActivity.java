/*
 * Plays downloaded videos from VideosActivity.videos, starting at the intent's "pos" index, in a
 * VideoView with play/pause, next, previous, a seek bar, time text and close. The listeners share
 * currentIndex, controlsVisible and the main-thread handler, and they call playVideo to switch
 * videos. onCreate posts VideoProgressUpdater and, 5 s later, HideControlsTask on that handler.
 * onDestroy clears the handler's queue and removes the banner.
 */
package com.Telrinix.CartoonTvPortuguese.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.databinding.ActivityVideoPlayBinding;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.Locale;

import app.handlers.HideControlsTask;
import app.handlers.NextVideoListener;
import app.handlers.PlayPauseListener;
import app.handlers.PreviousVideoListener;
import app.handlers.VideoCloseListener;
import app.handlers.VideoControlsToggleListener;
import app.handlers.VideoProgressUpdater;
import app.handlers.VideoSeekListener;

/**
 * The local player: plays the downloaded video at "pos" of VideosActivity.videos, with play /
 * pause, next, previous, a seek bar with the time, controls that hide after 5 s and close.
 */
public class VideoPlayActivity extends AppCompatActivity {
    public ActivityVideoPlayBinding binding;
    /**
     * Created with the object, so onCreate can post to it at once; onDestroy empties its queue.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean controlsVisible = true;
    public int currentIndex;
    public int currentPosition;
    public ViewGroup bannerContainer;
    public IronSourceBannerLayout bannerLayout;
    public boolean[] adFlags = new boolean[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        bannerContainer = binding.bannerFrame;
        HideControlsTask hideControls = new HideControlsTask(this);
        binding.videoView.setOnClickListener(new VideoControlsToggleListener(this, hideControls));
        binding.playPauseButton.setOnClickListener(new PlayPauseListener(this));
        binding.nextButton.setOnClickListener(new NextVideoListener(this));
        binding.previousButton.setOnClickListener(new PreviousVideoListener(this));
        binding.closeButton.setOnClickListener(new VideoCloseListener(this));
        binding.seekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));
        // The duration is only known once the video is prepared, so the bar's maximum (in ms) is
        // set here, for each video that is loaded.
        binding.videoView.setOnPreparedListener(player -> binding.seekBar.setMax(player.getDuration()));
        // A missing "pos" plays index 0.
        currentIndex = getIntent().getIntExtra("pos", 0);
        playVideo(currentIndex);
        handler.post(new VideoProgressUpdater(this));
        handler.postDelayed(hideControls, 5000L);
    }

    public void playVideo(int index) {
        // index must lie within VideosActivity.videos, or get throws; the item's thumbnailUrl is
        // the path handed to the player.
        binding.videoView.setVideoPath(VideosActivity.videos.get(index).thumbnailUrl);
        binding.videoView.start();
        // Playback has just started, so the button shows the pause icon.
        binding.playPauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
    }

    public CharSequence formatTime(long millis) {
        // For 125000 ms, seconds is 125, giving "02:05". Minutes are not capped, so 3725000 ms
        // gives "62:05". Locale.US keeps the digits ASCII on every device.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // Drops the banner shown while paused.
    public void destroyBanner() {
        IronSource.destroyBanner(bannerLayout);
        // The banner is destroyed first, then its view is taken out of the frame.
        bannerContainer.removeView(bannerLayout);
    }

    @Override
    protected void onDestroy() {
        // Queued progress updates and the hide task are dropped, so neither touches the views
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        destroyBanner();
        super.onDestroy();
    }
}
