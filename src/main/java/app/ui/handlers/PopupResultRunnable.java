package app.ui.handlers;

import android.util.Log;

import app.data.FavoriteVideo;

/**
 * Runs on the main thread. A stored record replaces the fallback, so the menu acts on the saved
 * entry and offers removal.
 */
public class PopupResultRunnable implements Runnable {
    public final PopupLookupTask task;
    public final FavoriteVideo existing;

    public PopupResultRunnable(PopupLookupTask task, FavoriteVideo existing) {
        this.task     = task;
        this.existing = existing;
    }

    @Override
    public void run() {
        if (existing != null) {
            // the video is already a favorite
            LatestFragment2.showPopupMenu(task.fragment, task.anchor, existing, true);
            Log.d("videoExist", existing.title);
        } else {
            // not a favorite yet, use the video built from the item
            LatestFragment2.showPopupMenu(task.fragment, task.anchor, task.fallback, false);
            Log.d("videoExistN", "null");
        }
    }
}
