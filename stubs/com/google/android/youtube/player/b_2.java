// Stand-in for the YouTube Android Player API's YouTubePlayer (minified b_2; the API is a jar that
// no registry serves), with its nested types under the minified names the app uses. The player
// itself is YouTubePlayerView.Player.
package com.google.android.youtube.player;

public interface b_2 {
    void cueVideo(String videoId, int timeMillis);

    void loadVideo(String videoId, int timeMillis);

    void cuePlaylist(String playlistId, int startIndex, int timeMillis);

    void loadPlaylist(String playlistId, int startIndex, int timeMillis);

    void play();

    void pause();

    void seekToMillis(int millis);

    int getCurrentTimeMillis();

    boolean isPlaying();

    void setPlayerStateChangeListener(d_2 listener);

    void setPlaybackEventListener(c_2 listener);

    // OnInitializedListener: b = onInitializationSuccess, a = onInitializationFailure.
    interface b_3 {
        void b(e_2 provider, b_2 player, boolean wasRestored);

        void a(e_2 provider, com.google.android.youtube.player.a_2 result);
    }

    // Provider: what hands out a player (YouTubePlayerView).
    interface e_2 {
        void initialize(String apiKey, b_3 listener);
    }

    // PlayerStateChangeListener: the player reports a cued or loaded video, its end, or an error.
    interface d_2 {
        void onLoaded(String videoId);

        void onVideoEnded();

        void onError(a_2 reason);
    }

    // PlaybackEventListener. The stand-in reports no playback events, so it has no methods.
    interface c_2 {
    }

    // ErrorReason.
    enum a_2 {
        NOT_PLAYABLE, UNAUTHORIZED_OVERLAY, UNKNOWN
    }
}
