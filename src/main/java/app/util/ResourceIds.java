/*
 * Holds three constant integer arrays under fixed field names, and no code here reads them.
 */
package app.util;

public final class ResourceIds {
    public static final int[] attrIds = new int[]{16842755, 2130903042, 2130903382, 2130903383, 2130904070};
    public static final int[] iconIds = new int[]{2130903817};
    public static final int[] layoutIds = new int[]{2130903537};
}
