package app.player;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the YouTube Player API's default factory, which binds to the YouTube app's player
 * service. That service is not part of this build, so neither a player view nor a player can be
 * made: both methods fail.
 */
public class DefaultPlayerFactory extends PlayerFactory {

    @Override
    public PlayerView createPlayerView(Activity activity, PlayerController playerController,
                                       boolean legacyTablet) throws PlayerExceptions.PlayerInitException {
        throw new PlayerExceptions.PlayerInitException("YouTube player service is not available");
    }

    @Override
    public PlayerController createPlayer(Context context, String apiKey, PlayerCallbacks.InitListener initListener,
                                         PlayerCallbacks.ErrorListener errorListener) {
        throw new IllegalStateException("YouTube player service is not available");
    }
}
