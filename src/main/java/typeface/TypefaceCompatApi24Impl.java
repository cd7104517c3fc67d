package typeface;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Chosen on API 24 and 25 when the platform's hidden FontFamily.addFontWeightStyle is there.
 */
public class TypefaceCompatApi24Impl extends TypefaceCompatBase {
    // null when this SDK lacks the method
    public static final Method privateMethod = findPrivateMethod();

    private static Method findPrivateMethod() {
        try {
            return Class.forName("android.graphics.FontFamily").getMethod("addFontWeightStyle",
                    ByteBuffer.class, int.class, List.class, int.class, boolean.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
