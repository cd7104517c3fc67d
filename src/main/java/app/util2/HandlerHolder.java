/*
 * Static slot for a Handler, null until other code assigns it.
 */
package app.util2;

import android.os.Handler;

public class HandlerHolder {

    public static Handler mainHandler;
}
