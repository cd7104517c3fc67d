/*
 * Wires a click on a view to PlayListActivity.runScraperScript, running the scraper again against
 * the activity's binding web view with the "mobile" argument on each click.
 */
package app.handlers;

import android.view.View;
import android.webkit.WebView;

import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;

public class PlayListClickListener implements View.OnClickListener {
    private final PlayListActivity activity;

    public PlayListClickListener(PlayListActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        PlayListActivity.runScraperScript(activity, (WebView) activity.binding.webView, "mobile");
    }
}
