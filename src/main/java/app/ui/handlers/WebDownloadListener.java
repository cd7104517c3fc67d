/*
 * Hands each file the wallpaper page's WebView starts downloading to the system download manager,
 * then shows a toast saying it has begun.
 */
package app.ui.handlers;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.WallpaperFragment;

/**
 * Downloads started by the wallpaper page go to DownloadManager, as the long-press image save
 * does: media-scanned, with a notification when done.
 */
public class WebDownloadListener implements DownloadListener {
    /**
     * Serves as the Context for both the download service and the toast, so it must still be alive
     * when a download starts.
     */
    public final WallpaperFragment fragment;

    public WebDownloadListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Uses the MIME type the page reported, so the saved file is typed as the server declared
        // it.
        request.setMimeType(mimeType);
        request.allowScanningByMediaScanner();
        // Keeps the notification after completion so the user can open the file from it.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) fragment.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(fragment, "Downloading...", Toast.LENGTH_LONG).show();
    }
}
