package c5;

/**
 * Stand-in for datatransport's SynchronizationGuard: a_2 is a section of work run under its lock.
 */
public interface b_2 {
    interface a_2<T> {
        T execute();
    }
}
