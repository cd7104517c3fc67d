package typeface;

/**
 * Chosen on API 28.
 */
public class TypefaceCompatApi28Impl extends TypefaceCompatBase {
}
