package a5;

/**
 * Stand-in for datatransport's WorkInitializer: b is the event store, whose S lists the active
 * contexts; c is the scheduler, whose b schedules the upload work of a context.
 */
public class h_2 {
    public Store b;
    public Scheduler c;

    public interface Store {
        Iterable<w4.i_2> S();
    }

    public interface Scheduler {
        void b(w4.i_2 context, int attemptNumber);
    }
}
