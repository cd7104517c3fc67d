// Stand-in for an unidentified ironSource string utility (minified c_2.a(String)), called only by
// the copied app/sdk/UserSegment.hash, which falls back to its own MD5 when it throws. Without the
// SDK there is nothing to call, so it throws.
package com.ironsource.sdk.utils;

public class c_2 {
    public static String a(String str) {
        throw new UnsupportedOperationException("no ironSource SDK");
    }
}
