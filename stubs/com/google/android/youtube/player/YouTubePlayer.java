// Stand-in for the YouTube Android Player API's YouTubePlayer (the API is a jar that no registry
// serves), with the nested types the app uses. The player itself is YouTubePlayerView.Player.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void cueVideo(String videoId, int timeMillis);

    void loadVideo(String videoId, int timeMillis);

    void cuePlaylist(String playlistId, int startIndex, int timeMillis);

    void loadPlaylist(String playlistId, int startIndex, int timeMillis);

    void play();

    void pause();

    void seekToMillis(int millis);

    int getCurrentTimeMillis();

    boolean isPlaying();

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    // What hands out a player (YouTubePlayerView).
    interface Provider {
        void initialize(String apiKey, OnInitializedListener listener);
    }

    // The player reports a cued or loaded video, its end, or an error.
    interface PlayerStateChangeListener {
        void onLoaded(String videoId);

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    // The stand-in reports no playback events, so it has no methods.
    interface PlaybackEventListener {
    }

    enum ErrorReason {
        NOT_PLAYABLE, UNAUTHORIZED_OVERLAY, UNKNOWN
    }
}
