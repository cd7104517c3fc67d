/*
 * Close-button handler for PromotionActivity: it clears every pending callback and message from
 * the shared main handler, when one exists, and then finishes the activity.
 */
package app.handlers;

import android.view.View;

import app.util2.HandlerHolder;

import com.Telrinix.CartoonTvPortuguese.ui.activity.PromotionActivity;

public class PromotionCloseListener implements View.OnClickListener {
    public final PromotionActivity activity;

    public PromotionCloseListener(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null check covers the case where no shared handler has been created yet.
        if (HandlerHolder.mainHandler != null) {
            HandlerHolder.mainHandler.removeCallbacks(null);
            HandlerHolder.mainHandler.removeCallbacksAndMessages(null);
        }
        activity.finish();
    }
}
