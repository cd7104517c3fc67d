/*
 * A process-wide atomic integer counter, starting at 1 and shared through a static field.
 */
package ids;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    public static final AtomicInteger nextId = new AtomicInteger(1);
}
