/*
 * Reports a loaded font: FontCallbackDispatcher posts it when the result has a typeface, and run
 * passes that typeface to the callback's onTypefaceRetrieved on the handler's thread.
 */
package provider;

import android.graphics.Typeface;

public class CallbackTypefaceRunnable implements Runnable {
    public FontCallbackDispatcher dispatcher;
    public LoadResultBase callback;
    public Typeface typeface;

    public CallbackTypefaceRunnable(FontCallbackDispatcher dispatcher, LoadResultBase callback, Typeface typeface) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
