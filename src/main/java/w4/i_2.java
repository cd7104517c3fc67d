package w4;

/**
 * Stand-in for datatransport's TransportContext: the backend and priority events are sent with.
 */
public abstract class i_2 {
}
