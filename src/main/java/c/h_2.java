package c;

import android.util.Log;

/**
 * Stand-in for datatransport's Logging: logs to logcat under the given tag.
 */
public final class h_2 {
    public static void c(String tag, String message, Object arg) {
        Log.d(tag, String.format(message, arg));
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void h(String tag, String message) {
        Log.i(tag, message);
    }
}
