package collection;

import androidx.collection.SimpleArrayMap;

/**
 * androidx.collection.SimpleArrayMap under the name typeface.TypefaceCompat imports; its values
 * are lists.
 */
public class MultiValueMap<K, V> extends SimpleArrayMap<K, V> {
}
