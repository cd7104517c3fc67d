/*
 * Holds one fixed array of twelve integer resource ids; code that reads it by position depends on
 * the order of the entries.
 */
package attrs2;

public final class StyleableAttrs {
    public static final int[] attributeIds = new int[]{
            16842948,
            16842987,
            16842993,
            2130903480,
            2130903481,
            2130903482,
            2130903483,
            2130903484,
            2130903631,
            2130903923,
            2130903988,
            2130904003};
}
