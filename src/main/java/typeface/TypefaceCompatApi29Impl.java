package typeface;

/**
 * Chosen on API 29 and newer.
 */
public class TypefaceCompatApi29Impl extends TypefaceCompatBase {
}
