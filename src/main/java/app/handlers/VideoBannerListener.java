/*
 * IronSource banner callbacks for VideoPlayerActivity. A failed load empties bannerContainer. A
 * successful load shows it and sets slot 1 of bannerShown, which VideoAdRefreshTask reads before
 * destroying the banner. All other events are ignored.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class VideoBannerListener implements BannerListener {
    public final VideoPlayerActivity activity;

    public VideoBannerListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdClicked() {
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // Posted through runOnUiThread so the views change on the main thread whatever thread the
        // SDK uses for this callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.bannerContainer.removeAllViews();
            }
        });
    }

    @Override
    public void onBannerAdLeftApplication() {
    }

    @Override
    public void onBannerAdLoaded() {
        int requestCode = 1;
        activity.bannerShown[requestCode] = false;
        activity.bannerContainer.setVisibility(View.VISIBLE);
        activity.bannerShown[requestCode] = true;
    }

    @Override
    public void onBannerAdScreenDismissed() {
    }

    @Override
    public void onBannerAdScreenPresented() {
    }
}
