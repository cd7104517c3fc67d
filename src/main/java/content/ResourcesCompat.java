package content;

import android.graphics.Typeface;
import android.os.Handler;

public class ResourcesCompat {
    /**
     * androidx's ResourcesCompat.FontCallback under the name typeface.TypefaceCompat imports. A null
     * handler delivers on the main thread.
     */
    public abstract static class FontResultCallback extends androidx.core.content.res.ResourcesCompat.FontCallback {
        public void notifySuccess(Typeface typeface, Handler handler) {
            callbackSuccessAsync(typeface, handler);
        }

        public void notifyFailure(int reason, Handler handler) {
            callbackFailAsync(reason, handler);
        }
    }
}
