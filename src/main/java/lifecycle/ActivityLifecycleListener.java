package lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives the activity events that ActivityTracker forwards: created, started, resumed and
 * destroyed.
 */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityDestroyed(Activity activity);
}
