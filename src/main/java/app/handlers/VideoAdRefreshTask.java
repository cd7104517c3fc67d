/*
 * Runnable on activity.handler that hides bannerContainer, tears down each native ad and the
 * IronSource banner whose shown flag is set, and shows the container again when the banner flag is
 * clear. It then re-posts itself with a random delay. Slot 0 of nativeAdShown is the first native
 * ad and slot 1 the second, while slot 1 of bannerShown is the banner.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.ironsource.mediationsdk.IronSource;

import java.util.Random;

// Reloads the native and banner ads, then runs again after 35 to 45 seconds.
public class VideoAdRefreshTask implements Runnable {
    public final VideoPlayerActivity activity;

    public VideoAdRefreshTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Random random = new Random();
        // nextInt(10001) gives 0 to 10000, so a draw of 0 re-runs after 35000 ms and a draw of
        // 10000 after 45000 ms.
        int randomTime = random.nextInt(10001) + 35000;
        activity.bannerContainer.setVisibility(View.GONE);
        int requestCode = 0;
        if (activity.nativeAdShown[requestCode]) {
            if (activity.nativeAd1 != null) {
                activity.nativeAd1.unregisterView();
                activity.nativeAd1.destroy();
                // Clearing the field makes a later pass take the else branch instead of
                // unregistering and destroying the same ad again.
                activity.nativeAd1 = null;
                activity.clearFirstNativeAd();
            } else {
                activity.clearFirstNativeAd();
            }
        }
        requestCode = 1;
        if (activity.nativeAdShown[requestCode]) {
            if (activity.nativeAd2 != null) {
                activity.nativeAd2.unregisterView();
                activity.nativeAd2.destroy();
                activity.nativeAd2 = null;
                activity.clearSecondNativeAd();
            } else {
                activity.clearSecondNativeAd();
            }
        }
        // requestCode is still 1 here, so the banner uses slot 1 of bannerShown.
        if (activity.bannerShown[requestCode]) {
            if (activity.ironSourceBanner != null) {
                IronSource.destroyBanner(activity.ironSourceBanner);
                if (activity.bannerContainer != null) {
                    activity.bannerContainer.removeView(activity.ironSourceBanner);
                }
                VideoPlayerActivity.removeIronSourceBanner(activity);
            } else {
                VideoPlayerActivity.removeIronSourceBanner(activity);
            }
        }
        if (!activity.bannerShown[requestCode]) {
            activity.bannerShown[requestCode] = false;
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.bannerShown[requestCode] = true;
        }
        activity.handler.postDelayed(this, randomTime);
    }
}
