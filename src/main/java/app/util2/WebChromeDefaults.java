/*
 * A WebChromeClient that overrides nothing and only adds the constant NONE, zero.
 */
package app.util2;

import android.webkit.WebChromeClient;

public class WebChromeDefaults extends WebChromeClient {
    public static final int NONE = 0x0;
}
