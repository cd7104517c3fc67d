package i7;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Crashlytics' Utils: a is the executor task continuations run on.
 */
public final class n0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
}
