/*
 * Wraps a single FontLoader.loadFont call as a Callable so it can run on an executor. The key,
 * context, font info and style are fixed at construction.
 */
package provider;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Loads one font on FontLoader.executor.
 */
public class FontFetchTask implements Callable<FontLoader.LoadResult> {
    public String key;
    public Context context;
    public FontInfo fontInfo;
    public int style;

    public FontFetchTask(String key, Context context, FontInfo fontInfo, int style) {
        this.key = key;
        this.context = context;
        this.fontInfo = fontInfo;
        this.style = style;
    }

    @Override
    public FontLoader.LoadResult call() {
        // This runs on the executor thread, and the LoadResult goes back to whoever submitted the
        // task.
        return FontLoader.loadFont(key, context, fontInfo, style);
    }
}
