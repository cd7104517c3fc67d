/*
 * FontCompleteCallback calls dispatch once per waiting caller; each call posts exactly one
 * runnable, success or failure, to the stored handler.
 */
package provider;

import android.os.Handler;

/**
 * Hands a load result to callback on handler's thread.
 */
public class FontCallbackDispatcher {
    public LoadResultBase callback;
    public Handler handler;

    public FontCallbackDispatcher(LoadResultBase callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void dispatch(FontLoader.LoadResult result) {
        // The typeface alone decides the outcome: a null typeface is a failure, and result.result
        // supplies its reason code.
        if (result.typeface != null) {
            handler.post(new CallbackTypefaceRunnable(this, callback, result.typeface));
        } else {
            handler.post(new CallbackFailureRunnable(this, callback, result.result));
        }
    }
}
