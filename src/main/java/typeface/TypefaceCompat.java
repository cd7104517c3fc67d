/*
 * Creates Typeface objects from font requests and font files. The static initializer picks an
 * implementation for the running API level once. Successful results go into a 16-entry LRU cache
 * keyed by resource package, id and style. Provider requests try an installed family first, then
 * FontLoader's cache. After that they do a direct load, a timed executor fetch, or an asynchronous
 * fetch, and asynchronous callbacks for the same key are merged into one fetch. Resource sources
 * and file paths go straight to the chosen implementation.
 */
package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import content.FontRequest;
import content.ResourcesCompat.FontResultCallback;
import androidx.core.util.Consumer;
import provider.AsyncFontFetchTask;
import provider.CallbackFailureRunnable;
import provider.CallbackTypefaceRunnable;
import provider.FontCallbackDispatcher;
import provider.FontCompleteCallback;
import provider.FontFetchTask;
import provider.FontInfo;
import provider.FontLoader;
import provider.LoadResultBase;
import provider.PendingReplyDispatcher;
import provider.ReplyRunnable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TypefaceCompat {
    public static final LruCache<String, Typeface> fontCache;
    /**
     * Assigned only in the static block; every non-provider creation path depends on it.
     */
    public static TypefaceCompatBase impl;

    /**
     * Returns the typeface when it is available synchronously, otherwise null; results reach
     * fontCallback through the handler.
     */
    public static Typeface createFromRequest(Context context, FontRequest.FontRequestSource source, Resources res, int id, int style, FontResultCallback fontCallback, Handler handler, boolean isBlocking) {
        Typeface typeface;
        if (source instanceof FontRequest.FontProviderSource) {
            FontRequest.FontProviderSource request = (FontRequest.FontProviderSource) source;
            String family = request.familyName;
            typeface = null;
            // An installed font with the requested family name is used directly
            Typeface systemTypeface;
            if (family != null && !family.isEmpty()) {
                systemTypeface = Typeface.create(family, 0);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                // Typeface.create returns the default typeface for a family it does not know, so
                // equality with DEFAULT means no installed family matched.
                if (systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
                    systemTypeface = null;
                }
            } else {
                systemTypeface = null;
            }
            if (systemTypeface != null) {
                if (fontCallback != null) {
                    fontCallback.notifySuccess(systemTypeface, handler);
                }
                // This early return skips fontCache, so installed-family results are never stored
                // under the resource key.
                return systemTypeface;
            }
            // A blocking caller loads in the foreground only when strategy is 0; a non-blocking
            // caller does so only when there is no callback. For example, non-blocking with a
            // callback takes the async branch.
            boolean downloadInForeground = isBlocking ? request.strategy == 0 : fontCallback == null;
            int waitTimeout;
            if (isBlocking) {
                waitTimeout = request.timeout;
            } else {
                // -1 means no wait limit, which selects the direct load on the calling thread
                // below.
                waitTimeout = -1;
            }
            Handler callbackHandler = FontResultCallback.getHandler(handler);
            CallbackResult callbackResult = new CallbackResult(fontCallback);
            FontInfo fontInfo = request.request;
            FontCallbackDispatcher dispatcher = new FontCallbackDispatcher(callbackResult, callbackHandler);
            if (downloadInForeground) {
                // FontLoader's key combines identifier and style, e.g. "abc" with style 2 gives
                // "abc-2"; it differs from the fontCache key format.
                String key = fontInfo.identifier + "-" + style;
                Typeface cached = FontLoader.typefaceCache.get(key);
                if (cached != null) {
                    // Even on a cache hit the callback is posted, never run inline, so callers get
                    // it after this method returns.
                    callbackHandler.post(new CallbackTypefaceRunnable(dispatcher, callbackResult, cached));
                    typeface = cached;
                } else if (waitTimeout == -1) {
                    FontLoader.LoadResult result = FontLoader.loadFont(key, context, fontInfo, style);
                    dispatcher.dispatch(result);
                    typeface = result.typeface;
                } else {
                    FontFetchTask task = new FontFetchTask(key, context, fontInfo, style);
                    try {
                        Future future = FontLoader.executor.submit(task);
                        long timeoutMillis = waitTimeout;
                        Object outcome;
                        try {
                            outcome = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                        } catch (ExecutionException e) {
                            throw new RuntimeException(e);
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (TimeoutException e) {
                            // A timeout is turned into an interruption, so it shares the failure
                            // path that posts error code -3 and leaves the typeface null. An
                            // ExecutionException instead escapes as a RuntimeException.
                            throw new InterruptedException("timeout");
                        }
                        FontLoader.LoadResult result = (FontLoader.LoadResult) outcome;
                        dispatcher.dispatch(result);
                        typeface = result.typeface;
                    } catch (InterruptedException e) {
                        LoadResultBase failedCallback = dispatcher.callback;
                        dispatcher.handler.post(new CallbackFailureRunnable(dispatcher, failedCallback, -3));
                    }
                }
            } else {
                String key = fontInfo.identifier + "-" + style;
                Typeface cached = FontLoader.typefaceCache.get(key);
                if (cached != null) {
                    callbackHandler.post(new CallbackTypefaceRunnable(dispatcher, callbackResult, cached));
                    typeface = cached;
                } else {
                    FontCompleteCallback replyCallback = new FontCompleteCallback(dispatcher);
                    // The lock makes the check-then-insert on pendingReplies atomic. The first
                    // caller for a key creates the list and starts the fetch; later callers only
                    // join it.
                    synchronized (FontLoader.lock) {
                        SimpleArrayMap<String, ArrayList<Consumer<FontLoader.LoadResult>>> pendingReplies = FontLoader.pendingReplies;
                        ArrayList<Consumer<FontLoader.LoadResult>> replies = pendingReplies.get(key);
                        if (replies != null) {
                            // A fetch for this key is already running and will reply here as well
                            replies.add(replyCallback);
                            // Joining callers get null now and receive the typeface through their
                            // callback.
                            return null;
                        }
                        ArrayList<Consumer<FontLoader.LoadResult>> newReplies = new ArrayList<>();
                        newReplies.add(replyCallback);
                        pendingReplies.put(key, newReplies);
                    }
                    AsyncFontFetchTask fetchTask = new AsyncFontFetchTask(key, context, fontInfo, style);
                    ExecutorService executor = FontLoader.executor;
                    PendingReplyDispatcher replyDispatcher = new PendingReplyDispatcher(key);
                    // new Handler() needs a looper on the current thread, so threads without one
                    // get their replies on the main looper.
                    Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper())
                            : new Handler();
                    // Combines the fetch task, the reply handler and the per-key dispatcher; the
                    // async path then reaches the end with a null typeface, so nothing is cached.
                    ReplyRunnable replyRunnable = new ReplyRunnable<>(replyHandler, fetchTask, replyDispatcher);
                    ((ThreadPoolExecutor) executor).execute(replyRunnable);
                }
            }
        } else {
            // Any source that is not a provider source is cast to FontResourceSource; another
            // subclass would throw ClassCastException.
            typeface = impl.createFromSource(context, (FontRequest.FontResourceSource) source, res, style);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.notifySuccess(typeface, handler);
                } else {
                    // A null result is reported with the same error code -3 used for provider
                    // timeouts.
                    fontCallback.notifyFailure(-3, handler);
                }
            }
        }
        // Only non-null results are cached, under the resource key built from res, id and style.
        if (typeface != null) {
            fontCache.put(resourceCacheKey(res, id, style), typeface);
        }
        return typeface;
    }

    /**
     * Loads from a file path through impl and caches success under the same key scheme that
     * createFromRequest uses.
     */
    public static Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        Typeface typeface = impl.createFromFile(context, resources, id, path, style);
        if (typeface != null) {
            fontCache.put(resourceCacheKey(resources, id, style), typeface);
        }
        return typeface;
    }

    /**
     * For package "pkg", id 5 and style 1 the key is "pkg-5-1"; getResourcePackageName throws if
     * the id is unknown.
     */
    public static String resourceCacheKey(Resources resources, int id, int style) {
        StringBuilder append = new StringBuilder().append(resources.getResourcePackageName(id)).append("-");
        return append.append(id).append("-").append(style).toString();
    }

    /**
     * Adapts a FontResultCallback into the LoadResultBase type that FontCallbackDispatcher
     * delivers to.
     */
    public static class CallbackResult extends LoadResultBase {
        public FontResultCallback callback;

        public CallbackResult(FontResultCallback callback2) {
            this.callback = callback2;
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new TypefaceCompatApi29Impl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new TypefaceCompatApi28Impl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new TypefaceCompatApi26Impl();
        } else {
            // Below API 26, the API 24 implementation is used only when its reflective method was
            // found; otherwise a warning is logged and the code falls back.
            boolean api24Usable = false;
            if (Build.VERSION.SDK_INT >= 24) {
                Method privateMethod = TypefaceCompatApi24Impl.privateMethod;
                if (privateMethod == null) {
                    Log.w("TypefaceCompatApi24Impl",
                            "Unable to collect necessary private methods.Fallback to legacy implementation.");
                }
                api24Usable = privateMethod != null;
            }
            if (api24Usable) {
                impl = new TypefaceCompatApi24Impl();
            } else if (Build.VERSION.SDK_INT >= 21) {
                // Covers API 21 to 23, plus API 24 and 25 when the reflective lookup failed.
                impl = new TypefaceCompatApi21Impl();
            } else {
                impl = new TypefaceCompatBase();
            }
        }
        // The cache is created after impl; it holds at most 16 typefaces and evicts the least
        // recently used one.
        fontCache = new LruCache<>(16);
    }
}
