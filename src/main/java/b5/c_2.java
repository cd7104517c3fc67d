package b5;

/**
 * Stand-in for datatransport's ClientHealthMetricsStore: m loads the client's health metrics.
 */
public interface c_2 {
    Object m();
}
