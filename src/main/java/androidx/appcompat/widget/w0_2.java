package androidx.appcompat.widget;

/**
 * Shared string-building helper the build moved calls into: starts a StringBuilder with a prefix,
 * a number and a suffix, for the caller to append more.
 */
public final class w0_2 {
    public static StringBuilder a(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
