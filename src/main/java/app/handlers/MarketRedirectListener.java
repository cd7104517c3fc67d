/*
 * Dialog button listener that opens this app's own store listing, built from getPackageName(). It
 * tries the market: scheme first and falls back to the https store page when no activity can
 * handle that scheme.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;

public class MarketRedirectListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public MarketRedirectListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            // The fallback runs only on ActivityNotFoundException, and a failure here is not
            // caught.
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
