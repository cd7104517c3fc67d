package kotlinx.coroutines;

import coroutines.ExecutionContext;

/**
 * Same-named smallest type for kotlinx-coroutines' CoroutineExceptionHandler, with the two members
 * PlayerUtils calls: the Key a context holds it under, and handleException.
 */
public interface CoroutineExceptionHandler {
    Key Key = new Key();

    final class Key {
    }

    void handleException(ExecutionContext context, Throwable exception);
}
