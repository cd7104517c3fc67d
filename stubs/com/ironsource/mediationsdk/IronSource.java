// Stand-in for the ironSource mediation SDK's IronSource (no registry serves it): a banner is a
// plain "Ad" view, and no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        banner.load();
    }

    // Callers destroy a banner they may never have created, so null is ignored.
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) {
            banner.destroy();
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial(String placementName) {
    }
}
