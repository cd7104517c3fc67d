package f7;

/**
 * Stand-in for Crashlytics' native crash-reporting component.
 */
public interface a_2 {
}
