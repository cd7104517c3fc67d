package app.video;

import com.bumptech.glide.load.DataSource;

import t3.r_2;

/**
 * Both callbacks do nothing and return false; the adapter argument is not kept.
 */
public class AdapterLoadListener implements j4.e_2 {
    public AdapterLoadListener(VideoPageAdapter videoPageAdapter) {
    }

    @Override
    public boolean a(r_2 exception, Object model, k4.g_2 target, boolean z) {
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, k4.g_2 target, DataSource dataSource, boolean z) {
        return false;
    }
}
