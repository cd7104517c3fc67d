package v4;

/**
 * Stand-in for datatransport-cct's LogResponse value: a is how long to wait before the next
 * request, in milliseconds.
 */
public final class m_2 extends s_2 {
    public final long a;

    public m_2(long a) {
        this.a = a;
    }
}
