/*
 * Reacts to the wallpaper banner's load results. A successful load shows the banner container and
 * sets flags[1] to true, which is the flag WallpaperAdRefresher checks before it rebuilds the
 * banner. A failed load removes the container's children on the UI thread. The other banner events
 * do nothing.
 */
package app.ui.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.WallpaperFragment;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class WallpaperBannerListener implements BannerListener {
    public final WallpaperFragment fragment;

    public WallpaperBannerListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerAdLoaded() {
        // flags[1] is briefly set false and ends true, so after a load it always reads true.
        fragment.flags[1] = false;
        fragment.bannerContainer.setVisibility(View.VISIBLE);
        fragment.flags[1] = true;
    }

    @Override
    public void onBannerAdClicked() {}

    @Override
    public void onBannerAdScreenPresented() {}

    @Override
    public void onBannerAdScreenDismissed() {}

    @Override
    public void onBannerAdLeftApplication() {}

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // The failure callback reaches the UI thread through the fragment's runOnUiThread before
        // it clears the container.
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.bannerContainer.removeAllViews();
            }
        });
    }
}
