package coroutines;

/**
 * The context a coroutine runs in: its elements, looked up by key.
 */
public interface ExecutionContext extends kotlin.coroutines.CoroutineContext {
    /**
     * Returns the element stored under key, or null when there is none.
     */
    <E> E get(Object key);
}
