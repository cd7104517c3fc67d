/*
 * Looks up the current video's favorite row by its key, stores it in activity.favorite, then posts
 * to the main looper to set isFavorite and the heart icon.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

public class FavoriteStateLoader implements Runnable {
    public final VideoPlayerActivity activity;

    public FavoriteStateLoader(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.favorite = activity.database.favoriteDao().findByKey(activity.video.key);
        // View changes are posted to the main looper because Android views may only be touched
        // from the main thread, and run may execute on another one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null result means no favorite row for this key, so the plain heart icon is
                // shown and isFavorite is false.
                if (activity.favorite != null) {
                    activity.isFavorite = true;
                    activity.binding.favoriteButton.setImageResource(R.drawable.ic_lheart_c);
                } else {
                    activity.isFavorite = false;
                    activity.binding.favoriteButton.setImageResource(R.drawable.ic_heart);
                }
            }
        });
    }
}
