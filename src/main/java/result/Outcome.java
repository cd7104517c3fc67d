package result;

/**
 * The outcome of a computation; Failure holds the exception it ended with.
 */
public final class Outcome {
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
