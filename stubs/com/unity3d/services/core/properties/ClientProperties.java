// Stand-in for Unity Ads' ClientProperties (no registry serves Unity Ads): it holds the
// application context that the SDK's start sets. Nothing in the app starts the SDK or sets it, so
// getApplicationContext() gives null.
package com.unity3d.services.core.properties;

import android.content.Context;

public class ClientProperties {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
