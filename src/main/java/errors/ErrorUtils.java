package errors;

public final class ErrorUtils {
    /**
     * Records exception as suppressed by target, unless both are the same throwable.
     */
    public static void addSuppressed(Throwable target, Throwable exception) {
        if (target != exception) {
            target.addSuppressed(exception);
        }
    }
}
