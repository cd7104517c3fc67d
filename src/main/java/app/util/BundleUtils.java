package app.util;

import android.os.Bundle;

public final class BundleUtils {

    /**
     * Only baseKey is read; the other arguments go to x3.c_2.k first. Returns null when baseKey is
     * absent.
     */
    public static Object getBundleValue(Bundle bundle, String keyCandidateA, String keyCandidateB, String fallbackKey, String baseKey) {
        x3.c_2.k(bundle, keyCandidateA);
        x3.c_2.k(keyCandidateB, fallbackKey);
        return bundle.get(baseKey);
    }
}
