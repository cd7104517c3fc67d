/*
 * IronSource banner callbacks for HomeActivity. A failed load empties bannerContainer. A
 * successful load shows it and sets slot 1 of bannerShown, the flag HomeAdRefreshTask checks
 * before tearing the banner down. Click and screen events are ignored.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class HomeBannerListener implements BannerListener {
    public final HomeActivity activity;

    public HomeBannerListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdClicked() {
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // The view change goes through runOnUiThread so it runs on the main thread whatever thread
        // the SDK calls back on.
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
