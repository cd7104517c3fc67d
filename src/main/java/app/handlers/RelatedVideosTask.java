/*
 * Applies one batch of scraped related-video data to VideoPlayerActivity. An empty batch schedules
 * a RelatedVideosRetry after 1.5 seconds. A non-empty batch builds the suggestion list, updates
 * the adapter and then shows the list or reports that it is empty. It reads and writes several
 * fields of loader.activity: the related list, its offset into the scraped arrays, the handler
 * used for retries, and the video list used after an error.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.Telrinix.CartoonTvPortuguese.ui.activity.RelatedVideosRetry;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import app.model.VideoItem;

import java.util.ArrayList;

public final class RelatedVideosTask implements Runnable {
    private final VideoPlayerActivity.RelatedVideosLoader loader;
    private final String[] titles;
    private final int[]    types;
    private final String[] urls;
    private final String webHtml;

    /**
     * titles, types and urls are parallel arrays, and types and urls must be at least as long as
     * titles, because run indexes all three with the same i.
     */
    public RelatedVideosTask(VideoPlayerActivity.RelatedVideosLoader loader, String[] titles, int[] types, String[] urls, String webHtml) {
        this.loader = loader;
        this.titles = titles;
        this.types = types;
        this.urls = urls;
        this.webHtml = webHtml;
    }

    @Override
    public void run() {
        if (titles.length == 0) {
            // no data this pass → schedule a retry
            loader.activity.relatedHandler = new Handler(Looper.getMainLooper());
            // The new main-thread Handler replaces relatedHandler, so the cancel step of a later
            // pass reaches this retry.
            loader.activity.relatedHandler.postDelayed(new RelatedVideosRetry(loader), 1500);
        } else {
            // got some data, now process
            loader.activity.relatedVideos.clear();
            ArrayList<VideoItem> relatedVideos = new ArrayList<>();

            if (loader.activity.relatedHandler != null) {
                // Cancel any pending retry
                loader.activity.relatedHandler.removeCallbacks(null);
                // removeCallbacksAndMessages(null) drops every pending post on that handler, not
                // only retries.
                loader.activity.relatedHandler.removeCallbacksAndMessages(null);
            }

            // Records the adapter size from before the new list is set; it is only used in the log
            // below.
            loader.activity.relatedCount = loader.activity.relatedAdapter.getItemCount();

            // Build list of VideoItem from (titles, types, urls), skipping those with type ≥ 2
            for (int i = loader.activity.relatedOffset; i < titles.length; i++) {
                if (types[i] < 2) {
                    relatedVideos.add(new VideoItem(titles[i], urls[i], types[i]));
                }
                Log.d(
                        "videoType",
                        " er " + types[i] + "     " + urls[i] + "     " + titles[i]
                );
            }

            // Grows by items kept, not by indexes scanned: starting at 0 with types {0,1,2,0,3},
            // three items are kept and the next pass starts at index 3. The count is taken before
            // the current video is removed.
            loader.activity.relatedOffset = loader.activity.relatedOffset + relatedVideos.size();
            // Remove the current video from suggestions
            relatedVideos.remove(loader.activity.currentVideo);

            // The same list object becomes relatedVideos, videos and the adapter's data.
            loader.activity.relatedVideos = relatedVideos;
            // The next video after an error is picked from these.
            loader.activity.videos = relatedVideos;
            loader.activity.relatedAdapter.setVideos(relatedVideos);

            loader.activity.binding.relatedProgressBar.setVisibility(View.INVISIBLE);
            // The container appears only when the adapter reports items; otherwise a toast is
            // shown and the container's visibility is left unchanged.
            if (loader.activity.relatedAdapter.getItemCount() > 0) {
                loader.activity.binding.relatedContainer.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(
                        loader.activity,
                        "No related videos are available",
                        Toast.LENGTH_SHORT
                ).show();
            }

            Log.d(
                    "resultWebHtml",
                    webHtml +  " "
                            + loader.activity.relatedCount + " "
                            + relatedVideos.size() + " "
                            + titles.length + " "
                            + urls.length
            );
        }
    }
}
