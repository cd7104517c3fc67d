/*
 * IronSource banner callbacks for GameActivity: a load shows the container and marks adStates[1]
 * true, a failure empties the container, and the other events are ignored.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.GameActivity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class GameBannerListener implements BannerListener {
    public final GameActivity activity;

    public GameBannerListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerAdLoaded() {
        // adStates[1] ends true; GameBannerTask reads it to decide whether to destroy and reload
        // the banner.
        activity.adStates[1] = false;
        activity.bannerContainer.setVisibility(View.VISIBLE);
        activity.adStates[1] = true;
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        // The container is emptied through runOnUiThread so the change happens on the UI thread
        // whichever thread delivers the callback.
        activity.runOnUiThread(() -> activity.bannerContainer.removeAllViews());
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
