/*
 * Handles banner ad events for VideoPlayActivity. On load, it shows the banner container and
 * leaves adFlags[1] true. On load failure, it removes the container's children on the UI thread.
 * Clicks, screen presentation, dismissal and leaving the app need no action here.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class VideoPlayBannerListener implements BannerListener {
    public final VideoPlayActivity activity;

    public VideoPlayBannerListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {
        activity.adFlags[1] = false;
        activity.bannerContainer.setVisibility(View.VISIBLE);
        activity.adFlags[1] = true;
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError ) {
        // runOnUiThread keeps the view change on the main thread, whichever thread delivers the
        // failure callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.bannerContainer.removeAllViews();
            }
        });
    }

    @Override
    public void onBannerAdClicked() {}

    @Override
    public void onBannerAdScreenPresented() {}

    @Override
    public void onBannerAdScreenDismissed() {}

    @Override
    public void onBannerAdLeftApplication() {}
}
