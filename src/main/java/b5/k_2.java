package b5;

/**
 * Stand-in for the parts of datatransport's SQLiteEventStore that CallbackDispatcher uses: the
 * protobuf encoding, the cursor function type and an event's metadata entry.
 */
public final class k_2 {
    public static final t4.b_2 e = new t4.b_2("proto");

    public interface b_2<T, U> {
        U apply(T input);
    }

    public static final class c_2 {
        public final String key;
        public final String value;

        public c_2(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
