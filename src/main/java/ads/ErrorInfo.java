package ads;

/**
 * Marks an ad error that an ErrorHandler can receive.
 */
public interface ErrorInfo {
}
