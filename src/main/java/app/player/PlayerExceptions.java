package app.player;

/**
 * Checked exceptions of the player factory.
 */
public final class PlayerExceptions {
    /**
     * Thrown when the embedded player view cannot be created.
     */
    public static class PlayerInitException extends Exception {
        public PlayerInitException(String message) {
            super(message);
        }
    }
}
