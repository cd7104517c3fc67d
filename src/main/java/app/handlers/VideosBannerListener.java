/*
 * Banner ad callbacks for VideosActivity: a loaded banner makes the container visible with
 * adFlags[1] ending true, and a failed load empties the container on the UI thread. The remaining
 * banner events do nothing.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideosActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class VideosBannerListener implements BannerListener {
    public final VideosActivity activity;

    public VideosBannerListener(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {
        // adFlags[1] is what VideosBannerRefresher checks before destroying and reloading the
        // banner.
        activity.adFlags[1] = false;
        activity.bannerContainer.setVisibility(View.VISIBLE);
        activity.adFlags[1] = true;
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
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
