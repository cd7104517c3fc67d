package function;

import androidx.core.util.Consumer;

/**
 * androidx.core.util.Consumer under the name typeface.TypefaceCompat imports.
 */
public interface ResultConsumer<T> extends Consumer<T> {
}
