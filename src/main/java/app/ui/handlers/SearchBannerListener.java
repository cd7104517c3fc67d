/*
 * Banner callbacks for SearchFragment: a successful load shows bannerContainer and leaves flags[1]
 * true, which SearchBannerRefresher reads to decide whether to rebuild the banner; a failed load
 * empties the container on the UI thread. The remaining callbacks do nothing.
 */
package app.ui.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class SearchBannerListener implements BannerListener {
    public final SearchFragment fragment;

    public SearchBannerListener(SearchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onBannerAdLoaded() {
        // The flag ends true either way; the false value only lasts across the visibility change.
        fragment.flags[1] = false;
        fragment.bannerContainer.setVisibility(View.VISIBLE);
        fragment.flags[1] = true;

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.bannerContainer.removeAllViews();
            }
        });
    }

    @Override
    public void onBannerAdClicked() {

    }

    @Override
    public void onBannerAdScreenPresented() {

    }

    @Override
    public void onBannerAdScreenDismissed() {

    }

    @Override
    public void onBannerAdLeftApplication() {

    }
}
