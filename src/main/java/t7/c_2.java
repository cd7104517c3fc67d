package t7;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for a Firebase deferred proxy: b holds the a7.a_2 component once it is available.
 */
public final class c_2 {
    public final AtomicReference<a7.a_2> b = new AtomicReference<>();
}
