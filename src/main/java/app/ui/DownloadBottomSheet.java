/*
 * Bottom sheet that lists downloadable formats for one video and queues the chosen one with the
 * system DownloadManager. onCreateView binds the views, hides the remove-ads button for
 * purchasers, starts a 10-second timer and launches DownloadFormatLoader, which fills formats and
 * attaches the list adapter. onClick reads downloadUrl, downloadTitle and fileName, which this
 * class's methods never assign; an empty downloadUrl only shows a prompt to pick a format.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.ironsource.mediationsdk.IronSource;

import app.ads.AdGate;
import app.listeners.AdsDialogListener;
import app.model.VideoFormat;

import java.util.ArrayList;
import java.util.List;

public class DownloadBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * Supplies the context for toasts, strings, the layout manager and the download service.
     */
    public Activity activity;

    public Button downloadButton, removeAdsButton;

    /**
     * Created in onCreateView and filled by the loader; the timer reads its size when it finishes.
     */
    public List<VideoFormat> formats;

    public ImageView closeButton;

    /**
     * The three download strings start empty, and onClick treats an empty downloadUrl as no
     * selection.
     */
    public String videoId, downloadUrl = "", downloadTitle = "", fileName = "";

    public RecyclerView formatList;

    public ProgressBar progressBar;

    public AdsDialogListener removeAdsHandler;

    public LinearLayout buttonContainer;

    public TextView titleView;

    /**
     * Stores the host activity, the video id later passed to the loader, and the remove-ads
     * handler.
     */
    public DownloadBottomSheet(Activity activityContext, String mediaId, AdsDialogListener listenerCallback) {
        this.activity = activityContext;
        this.videoId = mediaId;
        this.removeAdsHandler = listenerCallback;
    }

    /**
     * Fires once after its full duration, and its ticks do nothing. If formats is still empty at
     * finish, a network-error toast appears; cancel() runs either way.
     */
    public class NetworkTimeoutTimer extends CountDownTimer {
        public NetworkTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            if (formats.size() == 0) {
                Toast.makeText(activity, "Network error", Toast.LENGTH_SHORT).show();
                cancel();
            } else {
                cancel();
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n", "SdCardPath"})
    public void onClick(View clickedView) {
        // Only btnDownload reaches the download code; close and remove-ads each act and return,
        // and other ids do nothing.
        int viewId = clickedView.getId();
        if (viewId != R.id.btnDownload) {
            if (viewId != R.id.btnRemoveAds) {
                if (viewId == R.id.imgCloseOptions) {
                    dismiss();
                }
                return;
            }
            removeAdsHandler.showRemoveAdsDialog();
            dismiss();
            return;
        }

        if (!downloadUrl.isEmpty()) {

            String uriString = downloadUrl;
            String downloadTag = downloadTitle;
            String baseFileName = fileName;

            Uri uriWrapped = Uri.parse(uriString);

            final DownloadManager.Request request = new DownloadManager.Request(uriWrapped);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setTitle(downloadTag);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // On Android 10 (Q) and later the file goes to public Downloads with the app name
            // inserted before .mp4, so clip.mp4 with app name X becomes clip_X.mp4; a name without
            // .mp4 stays unchanged. Older versions use a public directory named after the app.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        baseFileName.replace(".mp4",
                                "_" + activity.getString(R.string.app_name) + ".mp4")
                );
            } else {
                request.setDestinationInExternalPublicDir("/" + activity.getString(R.string.app_name), baseFileName);
            }

            DownloadManager systemManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // The download id that enqueue returns is discarded, so progress is left to the system
            // notification.
            systemManager.enqueue(request);

            Toast.makeText(activity, "Downloading is started...", Toast.LENGTH_SHORT).show();

            // The interstitial shows only when three things hold: the ads setting is anything but
            // "enable", nothing was purchased, and an interstitial is ready.
            if (!AdGate.getAdsSetting().equals("enable")) {
                if (!AdGate.isPurchased()) {
                    Activity fmActivity = activity;
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial(fmActivity.getString(R.string.interstitial_download));
                    }
                }
            }

            dismiss();

        } else {
            Toast.makeText(activity, "Please select a download format", Toast.LENGTH_SHORT).show();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_bottom_sheet, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        RelativeLayout linearBottom = view.findViewById(R.id.linearBottom);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        titleView = txtTitle;
        RecyclerView recyclerFormat = view.findViewById(R.id.recyclerFormat);
        formatList = recyclerFormat;
        LinearLayout linearBtn = view.findViewById(R.id.linearBtn);
        buttonContainer = linearBtn;
        Button button = view.findViewById(R.id.btnDownload);
        downloadButton = button;
        Button button2 = view.findViewById(R.id.btnRemoveAds);
        removeAdsButton = button2;
        // A fixed size lets the list skip re-measuring itself when items change.
        formatList.setHasFixedSize(true);
        formatList.setLayoutManager(new LinearLayoutManager(activity));
        ImageView imgCloseOptions = view.findViewById(R.id.imgCloseOptions);
        closeButton = imgCloseOptions;
        // A new empty list is made on each view creation, before the timer and loader below can
        // touch it.
        formats = new ArrayList<>();
        closeButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        removeAdsButton.setOnClickListener(this);
        if (AdGate.getAdMode() != 0 && AdGate.getAdMode() != 1 && AdGate.getAdMode() != 3) {
            AdGate.getAdMode();
        }

        // For purchasers, the download button gets centered wrap-content params in place of the
        // hidden remove-ads button.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        if (AdGate.isPurchased()) {
            removeAdsButton.setVisibility(View.GONE);
            downloadButton.setLayoutParams(layoutParams);
        }

        String mediaId = videoId;

        // The timer runs 10000 ms with 1000 ms ticks. Finishing the loader does not cancel it, so
        // zero files after 10 s still produces the toast.
        NetworkTimeoutTimer timerObj = new NetworkTimeoutTimer(10000, 1000);
        timerObj.start();

        // Extraction of videoId starts here, and its results arrive in
        // DownloadFormatLoader.onExtractionComplete.
        new DownloadFormatLoader(this, activity, timerObj).execute(mediaId);

        return view;
    }
}
