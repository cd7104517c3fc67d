package t4;

/**
 * Stand-in for datatransport's Encoding: the name of the format an event's payload is in.
 */
public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
