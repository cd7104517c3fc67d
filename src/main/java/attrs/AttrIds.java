/*
 * Static int arrays named for attribute groups, written as literals. The fields are final, but
 * their elements can still be changed by any caller, because final fixes only the array reference.
 */
package attrs;

public final class  AttrIds {
    public static final int[] paddingAttrs =
            { 16842755, 16843245, 2130903097, 2130903827 };

    public static final int[] colorStateAttrs =
            { 16844014, 2130903042, 2130903775, 2130904205 };

    public static final int[] flagAttrs =
            { 2130904005 };

    public static final int[] styleAttrs =
            { 16842753, 16842960, 2130903928 };

    public static final int[] layoutAttrs = new int[]{
            16842960,
            2130903395,
            2130903446,
            2130903454,
            2130903627,
            2130903885,
            2130903886,
            2130903887,
            2130903888,
            2130903889,
            2130903922
    };
}
