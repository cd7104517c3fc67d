/*
 * Self-rescheduling task that hides SearchFragment's banner container on each run and, when
 * flags[1] marks a loaded banner, destroys it and builds a new one through setupBanner, then
 * queues itself again on mainHandler.
 */
package app.ui.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;
import com.ironsource.mediationsdk.IronSource;

import java.util.Random;

public class SearchBannerRefresher implements Runnable{
    public final SearchFragment fragment;

    public SearchBannerRefresher(SearchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // Next refresh after a random delay of 35 to 45 seconds
        int delay = new Random().nextInt(10001) + 35000;
        fragment.bannerContainer.setVisibility(View.GONE);

        // Flag true at entry: the old banner is torn down and rebuilt, and unless flags[1] changed
        // meanwhile the check below is skipped, leaving the container GONE until onBannerAdLoaded
        // shows it.
        if(fragment.flags[1]){
            if(fragment.bannerLayout != null){
                IronSource.destroyBanner(fragment.bannerLayout);

                if(fragment.bannerContainer != null){
                    fragment.bannerContainer.removeView(fragment.bannerLayout);
                }
                SearchFragment.setupBanner(fragment);
            }else{
                SearchFragment.setupBanner(fragment);
            }
        }

        // Flag false at entry: nothing is rebuilt, the container is shown again and the flag set
        // true, so the next run rebuilds.
        if(!fragment.flags[1]) {
            fragment.flags[1] = false;
            fragment.bannerContainer.setVisibility(View.VISIBLE);
            fragment.flags[1] = true;
        }

        fragment.mainHandler.postDelayed(this, delay);
    }

}
