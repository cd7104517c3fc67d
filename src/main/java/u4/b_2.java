package u4;

import java.net.URL;

/**
 * Stand-in for datatransport-cct's CctTransportBackend: a encodes requests, g is the read timeout
 * in milliseconds. a_2 is one HTTP request, b_3 its response.
 */
public class b_2 {
    public i8.a_2 a;
    public int g;

    public static final class a_2 {
        public URL a;
        public v4.o_2 b;
        public String c;
    }

    public static final class b_3 {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public b_3(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
