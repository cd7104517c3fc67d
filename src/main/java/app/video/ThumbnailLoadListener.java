package app.video;

import com.bumptech.glide.load.DataSource;

import app.data.FavoriteVideo;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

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

        // A type-0 row whose thumbnail fails leaves the list that the adapter shows (the database
        // keeps it); other rows stay. Both callbacks return false.
        if (video.type == 0) {
            List<FavoriteVideo> rows = new ArrayList<>(adapter.getCurrentList());
            rows.remove(video);
            adapter.submitList(rows);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
