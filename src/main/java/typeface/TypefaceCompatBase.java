package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import content.FontRequest;

/**
 * Makes typefaces from font resources through androidx's ResourcesCompat.getFont; null when the
 * font can't be loaded. The API-level subclasses keep this as it is.
 */
public class TypefaceCompatBase {
    public Typeface createFromSource(Context context, FontRequest.FontResourceSource source, Resources resources, int style) {
        return createFromFile(context, resources, source.resourceId, null, style);
    }

    // the font is read by its id; path (the resource's file name) is not needed for that
    public Typeface createFromFile(Context context, Resources resources, int id, String path, int style) {
        Typeface font;
        try {
            font = ResourcesCompat.getFont(context, id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return font == null ? null : Typeface.create(font, style);
    }
}
