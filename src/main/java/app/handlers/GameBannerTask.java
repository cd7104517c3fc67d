/*
 * Self-rescheduling banner refresh for GameActivity: it hides the container, reloads when
 * adStates[1] is set, then posts itself again on the activity handler after a random delay.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.GameActivity;
import com.ironsource.mediationsdk.IronSource;

import java.util.Random;

public class GameBannerTask implements Runnable {
    public final GameActivity activity;

    public GameBannerTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // next refresh in 35 to 45 seconds
        int delay = 35000 + new Random().nextInt(10001);
        activity.bannerContainer.setVisibility(View.GONE);
        // When adStates[1] is true, any old bannerLayout is destroyed and removed from the
        // container before GameActivity.reloadBanner runs; with no bannerLayout only the reload
        // runs.
        if (activity.adStates[1]) {
            if (activity.bannerLayout != null) {
                IronSource.destroyBanner(activity.bannerLayout);
                if (activity.bannerContainer != null)
                    activity.bannerContainer.removeView(activity.bannerLayout);
                GameActivity.reloadBanner(activity);
            } else {
                GameActivity.reloadBanner(activity);
            }
        }
        // When adStates[1] is false, the container is shown again and the flag is set true, so the
        // next run takes the reload branch.
        if (!activity.adStates[1]) {
            activity.adStates[1]= false;
            activity.bannerContainer.setVisibility(View.VISIBLE);
            activity.adStates[1]= true;
        }
        // Example: nextInt returning 4000 gives a 39000 ms delay; each run posts itself again, so
        // the cycle goes on as long as the handler keeps it.
        activity.handler.postDelayed(this, delay);
    }
}
