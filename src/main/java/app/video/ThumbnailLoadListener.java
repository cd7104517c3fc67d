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
    public final VideoListAdapter adapter;
    public final FavoriteVideo video;


    public ThumbnailLoadListener(VideoListAdapter adapter, FavoriteVideo video) {
        this.adapter = adapter;
        this.video = video;
    }
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

        // A type-0 row whose thumbnail fails leaves the list that the adapter shows (the database
        // keeps it); other rows stay. The row is matched by id, as Glide may hand back the listener of
        // an earlier bind whose object is no longer in the list. Both callbacks return false.
        if (video.type == 0) {
            List<FavoriteVideo> rows = new ArrayList<>(adapter.getCurrentList());
            rows.removeIf(row -> row.id == video.id);
            adapter.submitList(rows);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
