/*
 * Runnable that abandons the current video. It picks a random entry from the activity's videos
 * list, shows a toast, restarts VideoPlayerActivity with that entry and the current search query,
 * and finishes the old screen. It reaches the activity through PlayerOwner's outer
 * YouTubeInitListener.
 */
package app.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

import java.util.Random;

public class PlayNextOnErrorTask implements Runnable {
    public final Random random;
    public final YouTubeInitListener.PlayerOwner owner;

    public PlayNextOnErrorTask(YouTubeInitListener.PlayerOwner owner, Random random) {
        this.owner = owner;
        this.random = random;
    }

    @Override
    public void run() {
        if (owner.listener.activity.videos.size() > 0 && owner.listener.activity.currentIndex <= owner.listener.activity.videos.size() ) {
            // nextInt(size) returns 0 to size-1, so with 5 videos the new index is 0 to 4 and may
            // equal the current one.
            owner.listener.activity.currentIndex = random.nextInt(owner.listener.activity.videos.size());
            Toast.makeText(owner.listener.activity, "Error:- Not Playable, Playing The Next Video", Toast.LENGTH_LONG).show();
            owner.listener.activity.startActivity(new Intent(owner.listener.activity, VideoPlayerActivity.class)
                    .putExtra("data", owner.listener.activity.videos.get(owner.listener.activity.currentIndex))
                    .putExtra("search", owner.listener.activity.searchQuery)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            owner.listener.activity.finish();
        }
    }

}
