package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.data.FavoriteVideo;
import app.model.VideoItem;

/**
 * Looks up the favorite record for item.key off the main thread, then posts the result back,
 * because the popup must be built on the main thread. fallback is used when no record exists.
 */
public class PopupLookupTask implements Runnable {
    public final LatestFragment2 fragment;
    public final VideoItem item;
    public final View anchor;
    public final FavoriteVideo fallback;

    public PopupLookupTask(LatestFragment2 fragment,
                           VideoItem item,
                           View anchor,
                           FavoriteVideo fallback) {
        this.fragment = fragment;
        this.item     = item;
        this.anchor   = anchor;
        this.fallback = fallback;
    }

    @Override
    public void run() {
        // this runs off the main thread
        FavoriteVideo existing = fragment.favoritesDb
                .favoriteDao()
                .findByKey(item.key);

        // hand back to main thread
        new Handler(Looper.getMainLooper())
                .post(new PopupResultRunnable(this, existing));
    }
}
