package adinfo;

import android.app.Activity;

/**
 * An ad that has finished loading and can be shown over an activity.
 */
public interface LoadedAd {
    void show(Activity activity);
}
