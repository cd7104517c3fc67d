package provider;

import android.content.Context;

/**
 * The fetch whose result is handed to every caller waiting for its key (see ReplyRunnable).
 */
public class AsyncFontFetchTask extends FontFetchTask {
    public AsyncFontFetchTask(String key, Context context, FontInfo fontInfo, int style) {
        super(key, context, fontInfo, style);
    }
}
