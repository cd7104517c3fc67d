/*
 * Glide request listener attached to each slide image bound by VideoSectionAdapter. Both callbacks
 * return false without acting, so Glide itself places the image or handles the failure.
 */
package app.video;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CategoryLoadListener implements RequestListener {
    public CategoryLoadListener(VideoSectionAdapter videoSectionAdapter) {
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean z) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean z) {
        // Returning false lets Glide's normal failure handling run.
        return false;
    }
}
