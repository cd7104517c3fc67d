package t7;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for a Firebase deferred proxy: b holds the c7.a_2 component once it is available.
 */
public final class d_2 {
    public final AtomicReference<c7.a_2> b = new AtomicReference<>();
}
