package exceptions;

import coroutines.ExecutionContext;

public final class CoroutineErrors {
    /**
     * Hands an exception no handler took to the current thread's uncaught-exception handler.
     */
    public static void handleUncaught(ExecutionContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
