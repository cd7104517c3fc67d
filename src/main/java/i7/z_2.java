package i7;

/**
 * Stand-in for Crashlytics' report with its session id: b returns the session id.
 */
public abstract class z_2 {
    public abstract String b();
}
