/*
 * Adapter click callback that keeps its VideosActivity in a public final field and declares no
 * methods beyond its constructor.
 */
package app.handlers;

import app.video.VideoSearchAdapter;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideosActivity;

public class VideosActivityCallback implements VideoSearchAdapter.VideoClickListener {
    public final VideosActivity activity;

    public VideosActivityCallback(VideosActivity activity) {

        this.activity = activity;
    }
}
