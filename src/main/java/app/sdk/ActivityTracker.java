/*
 * Keeps weak references to the most recently resumed activity and to the activity that currently
 * has focus, updated from the application's lifecycle callbacks, and forwards lifecycle events to
 * registered listeners. Registration with the Application happens in the constructor, so tracking
 * starts as soon as an instance exists. Each callback loops over a copy of the synchronized
 * listener list, so listeners can be added or removed during dispatch without a
 * ConcurrentModificationException. Created, started, resumed and destroyed events reach listeners;
 * paused, stopped and save-state callbacks only null-check them.
 */
package app.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lifecycle.ActivityLifecycleListener;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	// listeners notified of lifecycle events
    public final List<ActivityLifecycleListener> listeners;
    // contains last resumed activity
    public WeakReference<Activity> activeActivity;
    // contains last resumed activity, cleared when an activity is paused
    public WeakReference<Activity> focusedActivity;

	public ActivityTracker(Context context) {
		// The synchronized wrapper guards individual add and remove calls from any thread;
		// iteration still needs the snapshot copy made in each callback.
		listeners = Collections.synchronizedList(new ArrayList<ActivityLifecycleListener>());
        activeActivity = new WeakReference<Activity>(null);
        focusedActivity = new WeakReference<Activity>(null);

        // If this is an activity, init the initial activity to it.
        if ( context instanceof Activity )
        {
            // Lifecycle callbacks only report later changes, so an activity passed in directly is
            // recorded as active at once rather than waiting for its next resume.
            activeActivity = new WeakReference<Activity>( (Activity) context );

            boolean hasFocus = (( Activity ) context).hasWindowFocus();

            // If the activity has focus, it is also the focused activity.
            if ( hasFocus )
            {
                focusedActivity = activeActivity;
            }
        }

		((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
	}

    /**
     * Retrieve the last resumed activity.
     *
     * @return The last resumed activity, or {@code null} if none is known.
     */
    public Activity getActiveActivity()
    {
        // Returns null both before any activity has resumed and after the referenced activity has
        // been garbage collected.
        return activeActivity.get();
    }


	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>(this.listeners);
		for (ActivityLifecycleListener listener : listeners) {
			listener.onActivityCreated(activity, savedInstanceState);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>(this.listeners);
		for (ActivityLifecycleListener listener : listeners) {
			listener.onActivityStarted(activity);
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		activeActivity = new WeakReference<Activity>( activity );
        // Both fields share one WeakReference object until a pause replaces focusedActivity.
        focusedActivity = activeActivity;

		List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>(this.listeners);
		for (ActivityLifecycleListener listener : listeners) {
			listener.onActivityResumed(activity);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
        // Only the focus reference is cleared; activeActivity keeps the paused activity until
        // another one resumes.
        focusedActivity = new WeakReference<Activity>( null );

		List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>(this.listeners);
		for (ActivityLifecycleListener listener : listeners) {
			Objects.requireNonNull(listener);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>(this.listeners);
		for (ActivityLifecycleListener listener : listeners) {
			Objects.requireNonNull(listener);
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>(this.listeners);
		for (ActivityLifecycleListener listener : listeners) {
			Objects.requireNonNull(listener);
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		List<ActivityLifecycleListener> listeners = new ArrayList<ActivityLifecycleListener>(this.listeners);
		for (ActivityLifecycleListener listener : listeners) {
			listener.onActivityDestroyed(activity);
		}
	}
}
