package app.player;

/**
 * Callbacks a player connection reports to: InitListener when the connection is made,
 * ErrorListener when it fails.
 */
public interface PlayerCallbacks {
    interface InitListener {
    }

    interface ErrorListener {
    }
}
