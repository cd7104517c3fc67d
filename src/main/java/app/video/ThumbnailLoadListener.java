package app.video;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;

import app.data.FavoriteVideo;
import t3.r_2;

/**
 * Handles loading the thumbnail to the {@link VideoListAdapter}
 */
public class ThumbnailLoadListener implements j4.e_2 {
    /**
     * position is captured at bind time and may no longer match this video once rows move.
     */
    public final VideoListAdapter adapter;
    public final FavoriteVideo video;
    public final int position;


    public ThumbnailLoadListener(VideoListAdapter adapter, FavoriteVideo video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }
    @Override
    public boolean a(r_2 e, Object model, k4.g_2 target, boolean isFirstResource) {

        // Only items with liveStatus 0 trigger the adapter call; others do nothing. Both callbacks
        // return false.
        if (video.type == 0) {
            RecyclerView.Adapter listAdapter = adapter;
            int pos = position;
            listAdapter.a.f(pos, 1);
        }
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, k4.g_2 target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
