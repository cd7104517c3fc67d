package f7;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Crashlytics' deferred proxy of the native component: b holds the component once it
 * is available.
 */
public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
