// Stand-in for the YouTube format extractor YouTubeExtractor (no registry serves its library).
// execute(videoId) hands the video's downloadable formats to onExtractionComplete on the main
// thread, as an AsyncTask's onPostExecute would. The stand-in reaches no video page, so it finds
// no format: the callback gets an empty array.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

public abstract class YouTubeExtractor {
    private final Handler handler;

    public YouTubeExtractor(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void execute(String videoId) {
        handler.post(() -> onExtractionComplete(new SparseArray<>(), new VideoMeta(videoId)));
    }

    // The formats found, keyed by their format code, and what is known of the video.
    public abstract void onExtractionComplete(SparseArray<YtFile> files, VideoMeta meta);
}
