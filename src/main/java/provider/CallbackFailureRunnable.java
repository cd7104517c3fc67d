/*
 * Reports a failed font load: FontCallbackDispatcher posts it to its handler, and run hands the
 * stored reason to the callback's onTypefaceRequestFailed.
 */
package provider;

public class CallbackFailureRunnable implements Runnable {
    public FontCallbackDispatcher dispatcher;
    public LoadResultBase callback;
    public int reason;

    public CallbackFailureRunnable(FontCallbackDispatcher dispatcher, LoadResultBase callback, int reason) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
