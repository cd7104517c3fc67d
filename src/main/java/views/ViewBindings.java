package views;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

public final class ViewBindings {
    /**
     * Returns the colour the context's theme gives attr, or defaultValue when it gives none.
     */
    public static int resolveColor(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }
}
