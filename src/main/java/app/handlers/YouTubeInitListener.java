package app.handlers;

import android.os.RemoteException;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.google.android.youtube.player.a_2;
import com.google.android.youtube.player.b_2;
import com.ironsource.mediationsdk.IronSource;

import app.ads.AdGate;
import app.player.PlayerDelegate;
import app.player.RemoteCallException;
import app.player.StateListenerImpl;
import app.player.YouTubeCueCallback;
import app.util2.AppState;

/**
 * Player init callback. On success it prepares the player, cues or loads videoId, and registers
 * state and cue listeners.
 */
public class YouTubeInitListener implements b_2.b_3 {
    public final VideoPlayerActivity activity;
    public final String videoId;

    public YouTubeInitListener(VideoPlayerActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    // State listener registered on the player; PlayNextOnErrorTask reaches the activity through it.
    public class PlayerOwner implements b_2.d_2 {
        public final YouTubeInitListener listener = YouTubeInitListener.this;
    }

    @Override
    public void b(b_2.e_2 provider, b_2 player, boolean wasRestored) {
        // A null player returns early, leaving activity.youTubePlayer unchanged.
        if (player == null) {
            return;
        }
        activity.youTubePlayer = player;
        // Every service call assumes the player is a PlayerDelegate. A RemoteException is rethrown
        // unchecked as RemoteCallException.
        try {
            ((PlayerDelegate) player).service.prepare();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        // A restored player is neither cued nor started; only the listeners below are registered
        // again.
        if (!wasRestored) {
            // launchCount alternates between two paths. Starting at 1: load (becomes 2), then cue
            // plus interstitial check (back to 1), then load again.
            if (AppState.launchCount == 2) {
                AppState.launchCount = 1;
                // With counter.count at 2 or more and playMode 1, videoId is passed as a playlist;
                // otherwise it is a single video.
                if (activity.counter.count >= 2 && activity.playMode == 1) {
                    try {
                        ((PlayerDelegate) activity.youTubePlayer).service.cuePlaylist(videoId, 0, 0);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                } else {
                    try {
                        ((PlayerDelegate) activity.youTubePlayer).service.cueVideo(videoId, 0);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                }
                // The interstitial is only reached on the cue path, so at most every second fresh
                // init.
                if (!AdGate.getAdsSetting().equals("enable") && !AdGate.isPurchased() && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial(activity.getString(R.string.interstitial_video_click));
                }
            } else {
                if (activity.counter.count >= 2 && activity.playMode == 1) {
                    try {
                        ((PlayerDelegate) activity.youTubePlayer).service.loadPlaylist(videoId, 0, 0);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                } else {
                    try {
                        ((PlayerDelegate) activity.youTubePlayer).service.loadVideo(videoId, 0);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                }
                AppState.launchCount++;
            }
            // play() follows both paths, so a cued video also starts.
            try {
                ((PlayerDelegate) activity.youTubePlayer).service.play();
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
        }
        // PlayerOwner gives the state listener, and PlayNextOnErrorTask, a way back to this
        // listener and its activity.
        PlayerDelegate stateDelegate = (PlayerDelegate) activity.youTubePlayer;
        try {
            stateDelegate.service.setStateListener(new StateListenerImpl(stateDelegate, new PlayerOwner()));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        PlayerDelegate cueDelegate = (PlayerDelegate) activity.youTubePlayer;
        try {
            // The cue callback is registered with an anonymous instance that overrides nothing.
            cueDelegate.service.setCueCallback(new YouTubeCueCallback(cueDelegate, new b_2.c_2() {
            }));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * A failed init is ignored, and activity.youTubePlayer is not set.
     */
    @Override
    public void a(b_2.e_2 provider, a_2 result) {
    }
}
