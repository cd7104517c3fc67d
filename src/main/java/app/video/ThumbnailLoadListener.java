package app.video;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;

import app.data.FavoriteVideo;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Handles loading the thumbnail to the {@link VideoListAdapter}
 */
public class ThumbnailLoadListener implements RequestListener {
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
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

        // Only items with liveStatus 0 trigger the adapter call; others do nothing. Both callbacks
        // return false.
        if (video.type == 0) {
            RecyclerView.Adapter listAdapter = adapter;
            int pos = position;
            listAdapter.notifyItemRangeRemoved(pos, 1);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
