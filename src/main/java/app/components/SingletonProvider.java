package app.components;

import app.inject.ListenableResult;
import app.inject.Resolvers;

/**
 * A provider that is set once: until then provider is EMPTY and completer waits for the value.
 */
public class SingletonProvider {
    public static final ListenableResult EMPTY = () -> null;

    public ListenableResult provider = EMPTY;
    public Resolvers.Completer completer;
}
