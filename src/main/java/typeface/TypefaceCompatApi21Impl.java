package typeface;

/**
 * Chosen on API 21 to 23, and on 24 and 25 when TypefaceCompatApi24Impl.privateMethod is missing.
 */
public class TypefaceCompatApi21Impl extends TypefaceCompatBase {
}
