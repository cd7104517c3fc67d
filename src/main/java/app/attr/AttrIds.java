/*
 * Declares two public static int arrays, attrIdsPrimary and attrIdsStyle, for use by other code.
 */
package app.attr;

public final class AttrIds {
    public static final int[] attrIdsPrimary = {2130903621, 2130904017};
    public static final int[] attrIdsStyle = {16842931, 2130903632, 2130903633, 2130903634, 2130903683, 2130903693, 2130903694};
}
