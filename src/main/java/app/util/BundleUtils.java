package app.util;

import android.os.Bundle;

public final class BundleUtils {

    /**
     * Only baseKey is read; the other arguments go to NullChecks first. Returns null when baseKey is
     * absent.
     */
    public static Object getBundleValue(Bundle bundle, String keyCandidateA, String keyCandidateB, String fallbackKey, String baseKey) {
        checks.NullChecks.checkParameter(bundle, keyCandidateA);
        checks.NullChecks.checkParameter(keyCandidateB, fallbackKey);
        return bundle.get(baseKey);
    }
}
