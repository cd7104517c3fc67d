package system;

/**
 * State of the system-property reader.
 */
public final class PropertyReader {
    public static final int INIT_STATE = 0;
}
