package app.inject;

/**
 * Gives a value that may only be known later.
 */
public interface ListenableResult<T> {
    T get();
}
