/*
 * Toggles video playback: pausing shows a banner ad when the network is available and nothing is
 * purchased, and resuming hides and destroys the banner unless a purchase exists.
 */
package app.handlers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;

import app.util2.ShareUtils;
import app.ads.AdGate;

public class PlayPauseListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public PlayPauseListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onClick(View view) {
        // The player's current state picks the branch, so a playing video is paused and its icon
        // switches to play.
        if (((VideoView) activity.binding.videoView).isPlaying()) {
            ((VideoView) activity.binding.videoView).pause();
            ((ImageView) activity.binding.playPauseButton).setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            // No banner is built when the network is unavailable or AdGate reports a purchase.
            if (ShareUtils.isNetworkAvailable() && !AdGate.isPurchased()) {
                (activity.binding.bannerFrame).setVisibility(View.VISIBLE);
                // show a banner while the video is paused
                activity.bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                // Index 0 puts the banner first among the container's children.
                activity.bannerContainer.addView(activity.bannerLayout, 0, params);
                // The listener is attached before loadBanner so the load result reaches
                // VideoPlayBannerListener.
                activity.bannerLayout.setBannerListener(new VideoPlayBannerListener(activity));
                IronSource.loadBanner(activity.bannerLayout, activity.getString(R.string.banner_player));
            }
        } else {
            ((VideoView) activity.binding.videoView).start();
            ((ImageView) activity.binding.playPauseButton).setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
            // Only the purchase is checked here, so the banner frame is hidden on resume even when
            // the network is unavailable.
            if (!AdGate.isPurchased()) {
                (activity.binding.bannerFrame).setVisibility(View.GONE);
                activity.destroyBanner();
            }
        }
    }
}
