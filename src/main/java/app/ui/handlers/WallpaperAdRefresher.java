/*
 * Refreshes the wallpaper screen's banner on a random timer. Each run hides the container and,
 * when flags[1] is set, destroys and rebuilds the banner. The run then shows the container and
 * posts itself again on the fragment's mainHandler.
 */
package app.ui.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.WallpaperFragment;
import com.ironsource.mediationsdk.IronSource;

import java.util.Random;

public class WallpaperAdRefresher implements Runnable {
    public final WallpaperFragment fragment;

    public WallpaperAdRefresher(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // nextInt(10001) returns 0 to 10000, so the next run comes 35000 to 45000 ms later.
        int delay = new Random().nextInt(10001) + 35000;
        fragment.bannerContainer.setVisibility(View.GONE);
        WallpaperFragment current = fragment;
        // The banner is recreated only when flags[1] is true. An existing banner layout is
        // destroyed and removed from the container first.
        if (current.flags[1]) {
            if (current.bannerLayout != null) {
                IronSource.destroyBanner(current.bannerLayout);
                if (current.bannerContainer != null) {
                    current.bannerContainer.removeView(current.bannerLayout);
                }
                WallpaperFragment.createBanner(fragment);
            } else {
                WallpaperFragment.createBanner(current);
            }
        }
        WallpaperFragment target = fragment;
        // When flags[1] is false, the container is made visible and flags[1] ends true. The next
        // run will then rebuild the banner.
        if (!target.flags[1]) {
            target.flags[1] = false;
            target.bannerContainer.setVisibility(View.VISIBLE);
            target.flags[1] = true;
        }
        fragment.mainHandler.postDelayed(this, delay);
    }
}
