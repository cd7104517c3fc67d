/*
 * Periodic banner refresh for VideosActivity. Each run hides the container; if adFlags[1] is set,
 * it destroys and detaches the current banner layout and asks loadBanner for a new one. It then
 * reposts itself on the activity handler after a random delay and repeats until removed from that
 * handler.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideosActivity;
import com.ironsource.mediationsdk.IronSource;

import java.util.Random;

public class VideosBannerRefresher implements Runnable {
    public final VideosActivity activity;

    public VideosBannerRefresher(VideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // next refresh in 35 to 45 seconds
        int randomTimeMs = new Random().nextInt(10001) + 35000;
        activity.bannerContainer.setVisibility(View.GONE);
        if (activity.adFlags[1]) {
            if (activity.bannerLayout != null) {
                IronSource.destroyBanner(activity.bannerLayout);
                if (activity.bannerContainer != null) {
                    activity.bannerContainer.removeView(activity.bannerLayout);
                }
                VideosActivity.loadBanner(activity);
            } else {
                VideosActivity.loadBanner(activity);
            }
        }
        // When no reload occurred, the container is made visible again and adFlags[1] set, so the
        // following run reloads.
        if (!activity.adFlags[1]) {
            activity.adFlags[1] = false;
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.adFlags[1] = true;
        }
        // The delay is 35000 plus nextInt(10001), giving 35000 to 45000 ms; a draw of 7500 gives
        // 42500 ms.
        activity.handler.postDelayed(this, randomTimeMs);
    }
}
