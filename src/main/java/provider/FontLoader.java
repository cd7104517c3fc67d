/*
 * Gets a typeface for a provider font request on the calling thread and keeps successes in a
 * process-wide cache, keyed by the string the caller passes. The result is either a typeface with
 * code 0, or no typeface and a FontRequestCallback failure reason. The executor, lock and
 * pending-reply map are shared state for background fetches, which PendingReplyDispatcher empties
 * per key.
 */
package provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fetches fonts from a font provider and keeps the typefaces by key ("identifier-style").
 * pendingReplies, guarded by lock, holds who waits for each key being fetched in the background.
 */
public class FontLoader {
    /**
     * LruCache's default sizing counts each entry as one, so at most 16 typefaces stay.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    /**
     * No core threads, at most one thread and an unbounded queue: tasks run one at a time on a
     * single thread, which ends after 10 idle seconds.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    public static final Object lock = new Object();
    public static final SimpleArrayMap<String, ArrayList<Consumer<LoadResult>>> pendingReplies = new SimpleArrayMap<>();

    public static LoadResult loadFont(String key, Context context, FontInfo fontInfo, int style) {
        Typeface cached = typefaceCache.get(key);
        if (cached != null) {
            return new LoadResult(cached, 0);
        }
        FontsContractCompat.FontFamilyResult fonts;
        try {
            // The cancellation signal is null, so the fetch can't be cut short; a provider package
            // that isn't installed surfaces as NameNotFoundException.
            fonts = FontsContractCompat.fetchFonts(context, null, fontInfo.request);
        } catch (PackageManager.NameNotFoundException e) {
            return new LoadResult(null, FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        Typeface typeface = null;
        if (fonts.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_OK) {
            typeface = TypefaceCompat.createFromFontInfo(context, null, fonts.getFonts(), style);
        }
        // Also reached when the status wasn't OK. Failures are never cached, so the next call for
        // the key fetches again.
        if (typeface == null) {
            return new LoadResult(null, FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        typefaceCache.put(key, typeface);
        return new LoadResult(typeface, 0);
    }

    public static class LoadResult {
        public Typeface typeface;
        // 0 when typeface is set, otherwise the failure reason
        public int result;

        public LoadResult(Typeface typeface, int result) {
            this.typeface = typeface;
            this.result = result;
        }
    }
}
