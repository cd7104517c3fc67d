package checks;

public final class NullChecks {
    /**
     * Throws NullPointerException, naming the parameter, when value is null.
     */
    public static void checkParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
