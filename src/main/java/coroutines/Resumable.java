package coroutines;

/**
 * A suspended computation that is resumed with a value of type T.
 */
public interface Resumable<T> {
}
