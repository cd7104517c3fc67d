// Stand-in for the YouTube Android Player API's YouTubePlayerView (the API is a jar that no
// registry serves). initialize hands the listener a player on the main thread. The player streams
// nothing: it keeps the cued or loaded id, whether it plays, and its position, which runs on with
// the clock while it plays. An empty id, or one with a character no YouTube id has, is an error;
// a video ends when its position reaches durationMillis, which stays 0 (length unknown: it never
// ends) unless set.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        handler.post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    public class Player implements YouTubePlayer {
        public String videoId;
        public int durationMillis;
        private boolean playable;
        private boolean playing;
        private int position;
        private long startedAt;
        private YouTubePlayer.PlayerStateChangeListener stateListener;
        private final Runnable end = () -> {
            pause();
            position = durationMillis;
            if (stateListener != null) {
                stateListener.onVideoEnded();
            }
        };

        public void cueVideo(String videoId, int timeMillis) {
            open(videoId, timeMillis, false);
        }

        public void loadVideo(String videoId, int timeMillis) {
            open(videoId, timeMillis, true);
        }

        // A playlist id is taken like a video id: the stand-in knows no playlist's items.
        public void cuePlaylist(String playlistId, int startIndex, int timeMillis) {
            open(playlistId, timeMillis, false);
        }

        public void loadPlaylist(String playlistId, int startIndex, int timeMillis) {
            open(playlistId, timeMillis, true);
        }

        private void open(String id, int timeMillis, boolean play) {
            pause();
            videoId = id;
            position = timeMillis;
            playable = id != null && id.matches("[A-Za-z0-9_-]+");
            boolean ok = playable;
            // Reported later on the main thread, so a listener set after this call still hears it.
            handler.post(() -> {
                if (stateListener == null) {
                    return;
                }
                if (ok) {
                    stateListener.onLoaded(id);
                } else {
                    stateListener.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE);
                }
            });
            if (play) {
                play();
            }
        }

        public void play() {
            if (playing || !playable) {
                return;
            }
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            if (durationMillis > 0) {
                handler.postDelayed(end, Math.max(0, durationMillis - position));
            }
        }

        public void pause() {
            position = getCurrentTimeMillis();
            playing = false;
            handler.removeCallbacks(end);
        }

        public void seekToMillis(int millis) {
            boolean wasPlaying = playing;
            pause();
            position = millis;
            if (wasPlaying) {
                play();
            }
        }

        public int getCurrentTimeMillis() {
            return playing ? position + (int) (SystemClock.uptimeMillis() - startedAt) : position;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlayerStateChangeListener(YouTubePlayer.PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        // The stand-in has no playback events to report.
        public void setPlaybackEventListener(YouTubePlayer.PlaybackEventListener listener) {
        }
    }
}
