package app.data;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the favorites database work off the main thread.
 */
public class AppExecutors {
    public static AppExecutors instance;
    public Executor diskIO = Executors.newSingleThreadExecutor();

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}
