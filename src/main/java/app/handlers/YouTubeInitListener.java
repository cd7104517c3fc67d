/*
 * Starts playback once the YouTube player is ready and routes its state events back into the app.
 * On a fresh start it cues or loads the video or playlist, alternating by AppState.launchCount,
 * and may show an interstitial on cue passes. In every case it registers a PlayerOwner, which
 * turns loaded, ended and error events into binder transactions on its own stub.
 */
package app.handlers;

import android.os.RemoteException;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.ironsource.mediationsdk.IronSource;

import android.os.Parcel;

import app.ads.AdGate;
import app.player.PlayerStateListener;
import app.player.RemoteCallException;
import app.util2.AppState;

public class YouTubeInitListener implements YouTubePlayer.OnInitializedListener {
    public final VideoPlayerActivity activity;
    /**
     * Used as a single video id or as a playlist id, depending on the branch taken below.
     */
    public final String videoId;

    public YouTubeInitListener(VideoPlayerActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    // State listener registered on the player; PlayNextOnErrorTask reaches the activity through it.
    public class PlayerOwner extends PlayerStateListener.Stub implements YouTubePlayer.PlayerStateChangeListener {
        public final YouTubeInitListener listener = YouTubeInitListener.this;

        // The player's events reach the state handling through its binder codes: 2 loaded,
        // 5 ended, 6 error (by the reason's name).
        @Override
        public void onLoaded(String videoId) {
            send(2, videoId);
        }

        @Override
        public void onVideoEnded() {
            send(5, null);
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
            send(6, reason.name());
        }

        /**
         * Flag 0 makes the call synchronous with a reply parcel; the interface token goes ahead of
         * the one string argument, which is null for the ended event.
         */
        private void send(int code, String value) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.youtube.player.internal.IPlayerStateChangeListener");
            data.writeString(value);
            try {
                transact(code, data, reply, 0);
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            } finally {
                // Both parcels go back to the pool whether transact succeeds or throws.
                data.recycle();
                reply.recycle();
            }
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (player == null) {
            return;
        }
        activity.youTubePlayer = player;
        // Every service call assumes the player is a PlayerDelegate. A RemoteException is rethrown
        // unchecked as RemoteCallException.
        // A restored player is neither cued nor started; only the listeners below are registered
        // again.
        if (!wasRestored) {
            // launchCount alternates: from 1 a start loads and bumps it to 2, and the next start
            // cues and resets it to 1, so every second start cues.
            if (AppState.launchCount == 2) {
                AppState.launchCount = 1;
                // Playlist mode needs counter.count of at least 2 and playMode 1; the playlist
                // starts at index 0 and 0 ms.
                if (activity.counter.count >= 2 && activity.playMode == 1) {
                    activity.youTubePlayer.cuePlaylist(videoId, 0, 0);
                } else {
                    activity.youTubePlayer.cueVideo(videoId, 0);
                }
                // An interstitial is shown only when the ads setting differs from "enable",
                // nothing was purchased and IronSource has one ready.
                if (!AdGate.getAdsSetting().equals("enable") && !AdGate.isPurchased() && IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial(activity.getString(R.string.interstitial_video_click));
                }
            } else {
                if (activity.counter.count >= 2 && activity.playMode == 1) {
                    activity.youTubePlayer.loadPlaylist(videoId, 0, 0);
                } else {
                    activity.youTubePlayer.loadVideo(videoId, 0);
                }
                AppState.launchCount++;
            }
            // play() follows in both branches, so cued content starts as well.
            activity.youTubePlayer.play();
        }
        activity.youTubePlayer.setPlayerStateChangeListener(new PlayerOwner());
        activity.youTubePlayer.setPlaybackEventListener((new YouTubePlayer.PlaybackEventListener() {
            }));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }
}
