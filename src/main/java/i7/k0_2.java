package i7;

/**
 * Stand-in for Crashlytics' SessionReportingCoordinator: b is where its reports are stored.
 */
public class k0_2 {
    public n7.g_2 b;
}
