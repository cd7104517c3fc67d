/*
 * Click listener for a VideoSectionAdapter slide. It starts PlayListActivity for a type-2 item and
 * VideoPlayerActivity for any other type. Both intents carry the item as "data" and the adapter's
 * query as "search".
 */
package app.video;

import android.content.Intent;
import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

import app.model.VideoItem;

/**
 * Listens for when a user selects a video item to play
 */
public class VideoOpenListener implements View.OnClickListener {

    public final VideoItem video;
    /**
     * The owner's context and query are read at click time, so the query current at the tap is the
     * one sent.
     */
    public final VideoSectionAdapter owner;

    public VideoOpenListener(VideoSectionAdapter videoSectionAdapter, VideoItem videoURL) {
        this.owner = videoSectionAdapter;
        this.video = videoURL;
    }

    @Override
    public void onClick(View view) {

        // type 2 is a playlist, anything else is played as a single video
        int type = video.type;
        if(type == 2){
            // Putting the item in an extra requires VideoItem to be Parcelable or Serializable.
            // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target activity already in the
            // task and finishes the activities above it, rather than stacking another copy.
            owner.context.startActivity(new Intent(owner.context, PlayListActivity.class)
                    .putExtra("data", video)
                    .putExtra("search", owner.query)
                    .addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }else {
            owner.context.startActivity(new Intent(owner.context, VideoPlayerActivity.class)
                    .putExtra("data", video)
                    .putExtra("search", owner.query)
                    .addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }

    }
}
