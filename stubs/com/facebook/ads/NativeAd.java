// Stand-in for the native ad of Audience Network's SDK (com.facebook.ads.NativeAd; not part of
// this build): the two calls the online player's ad refresh makes on a native ad it holds.
// Nothing in the app loads one.
package com.facebook.ads;

public class NativeAd {
    public void unregisterView() {
    }

    public void destroy() {
    }
}
