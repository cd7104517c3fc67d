package app.inject;

/**
 * A value that becomes available later; a Completer is told when it does.
 */
public interface Resolvers {
    interface Completer {
        void complete(ListenableResult result);
    }
}
