// Stand-in for the YouTube format extractor (minified v1.c_2; no registry serves its library).
// execute(videoId) hands the video's downloadable formats to onExtractionComplete on the main
// thread, as an AsyncTask's onPostExecute would. The stand-in reaches no video page, so it finds
// no format: the callback gets an empty array.
package v1;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

public abstract class c_2 {
    private final Handler handler;

    public c_2(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void execute(String videoId) {
        handler.post(() -> onExtractionComplete(new SparseArray<>(), new VideoMeta(videoId)));
    }

    // The formats found, keyed by their format code, and what is known of the video.
    public abstract void onExtractionComplete(SparseArray<YtFile> files, VideoMeta meta);
}
