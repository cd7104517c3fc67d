/*
 * Runnable that rotates the home screen's banner on activity.handler. Each pass hides
 * bannerContainer and destroys and detaches the IronSource banner when slot 1 of bannerShown is
 * set. It makes the container visible again if that slot is clear, then re-posts itself, so one
 * post keeps the cycle going until the handler's callbacks are removed.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.ironsource.mediationsdk.IronSource;

import java.util.Random;

// Reloads the banner ad, then runs again after 35 to 45 seconds.
public class HomeAdRefreshTask implements Runnable {
    public final HomeActivity activity;

    public HomeAdRefreshTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Random random = new Random();
        // nextInt(10001) returns 0 to 10000, so a draw of 4200 delays the next pass by 39200 ms.
        int randomTime = random.nextInt(10001) + 35000;
        activity.bannerContainer.setVisibility(View.GONE);
        int requestCode = 1;
        if (activity.bannerShown[requestCode]) {
            if (activity.ironSourceBanner != null) {
                IronSource.destroyBanner(activity.ironSourceBanner);
                if (activity.bannerContainer != null) {
                    activity.bannerContainer.removeView(activity.ironSourceBanner);
                }
                HomeActivity.removeIronSourceBanner(activity);
            } else {
                HomeActivity.removeIronSourceBanner(activity);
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
