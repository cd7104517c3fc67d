/*
 * Click handler that opens the promotion's URL with an ACTION_VIEW intent. It then writes false
 * under the key "show" in AdGate.prefs and drops all pending work on the shared main handler.
 * Unlike the close listener, it does not finish the activity.
 */
package app.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.ads.AdGate;
import app.util2.HandlerHolder;

import com.Telrinix.CartoonTvPortuguese.ui.activity.PromotionActivity;

public class PromotionOpenListener implements View.OnClickListener {
    public final PromotionActivity activity;
    public final String url;

    public PromotionOpenListener(PromotionActivity promotionActivity, String url) {
        this.activity = promotionActivity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        activity.startActivity(browserIntent);
        // AdGate.prefs must already be initialised; if it is null, this throws after the browser
        // has already been launched.
        SharedPreferences.Editor editor = AdGate.prefs.edit();
        editor.putBoolean("show", false);
        // apply() commits asynchronously, so the click is not held up by disk writes.
        editor.apply();
        if (HandlerHolder.mainHandler != null) {
            HandlerHolder.mainHandler.removeCallbacks(null);
            HandlerHolder.mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
