/*
 * Click handler that, on each tap, calls TrendingFragment.injectScrapeScript on the held
 * fragment's trendingWebView in "mobile" mode.
 */
package app.ui.handlers;

import android.view.View;

public class HomeButtonListener implements View.OnClickListener {
    public final TrendingFragment homeFragment;

    public HomeButtonListener(TrendingFragment homeFragment) { this.homeFragment = homeFragment;}

    @Override
    public void onClick(View view) {
        TrendingFragment.injectScrapeScript(homeFragment, homeFragment.binding.trendingWebView, "mobile");
    }
}
