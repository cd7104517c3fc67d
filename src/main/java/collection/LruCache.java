package collection;

/**
 * androidx.collection.LruCache under the name typeface.TypefaceCompat imports.
 */
public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
