/*
 * Picks, once when the class is initialized, the factory used to create player views and player
 * controllers. A locally linked implementation is looked up by reflection, and
 * DefaultPlayerFactory is used when that class is absent. Callers reach the choice through the
 * shared FACTORY field.
 */
package app.player;

import android.app.Activity;
import android.content.Context;

/**
 * A static factory for the YouTube Player API. Cannot be instantiated.
 */
public abstract class PlayerFactory {

    public static final PlayerFactory FACTORY;

    static {
        // Prefer the locally linked implementation when it is on the classpath
        PlayerFactory factory;
        // asSubclass ties the loaded class to PlayerFactory before it is instantiated.
        try {
            Class<? extends PlayerFactory> clazz =
                    Class.forName("com.google.android.youtube.api.locallylinked.LocallyLinkedFactory")
                            .asSubclass(PlayerFactory.class);
            try {
                // newInstance needs an accessible no-argument constructor. Failure is rethrown as
                // IllegalStateException, which fails class initialization rather than falling
                // back.
                factory = clazz.newInstance();
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        } catch (ClassNotFoundException e) {
            // Only a missing class leads to the default factory.
            factory = new DefaultPlayerFactory();
        }
        FACTORY = factory;
    }

    public abstract PlayerView createPlayerView(Activity activity, PlayerController playerController,
                                         boolean legacyTablet) throws PlayerExceptions.PlayerInitException;

    public abstract PlayerController createPlayer(Context context, String apiKey, PlayerCallbacks.InitListener initListener,
                                           PlayerCallbacks.ErrorListener errorListener);
}
