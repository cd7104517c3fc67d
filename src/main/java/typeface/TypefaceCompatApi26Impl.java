package typeface;

/**
 * Chosen on API 26 and 27.
 */
public class TypefaceCompatApi26Impl extends TypefaceCompatBase {
}
