package app.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.Telrinix.CartoonTvPortuguese.R;

/**
 * Download mode 2: queues the video's link with DownloadManager at once, without the format
 * sheet. The file, named after the video's key (the link's "v"), goes where DownloadBottomSheet
 * puts its files: public Downloads as "<key>_<app name>.mp4" on Android 10 and up, and
 * "/<app name>/<key>.mp4" below.
 */
public class VideoDownloader {
    public static void startDownload(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        String name = uri.getQueryParameter("v") + ".mp4";
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setTitle(name);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                    name.replace(".mp4", "_" + activity.getString(R.string.app_name) + ".mp4"));
        } else {
            request.setDestinationInExternalPublicDir("/" + activity.getString(R.string.app_name), name);
        }
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(activity, "Downloading is started...", Toast.LENGTH_SHORT).show();
    }
}
