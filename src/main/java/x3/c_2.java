package x3;

/**
 * Parameter check the build moved calls into: the same check as checks.NullChecks.
 */
public final class c_2 {
    public static void k(Object value, String paramName) {
        checks.NullChecks.checkParameter(value, paramName);
    }
}
