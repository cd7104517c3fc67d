/*
 * Extracts a video's stream files for a DownloadBottomSheet and turns each one into a VideoFormat
 * in the sheet's list. It then attaches a FormatAdapter whose selection listener is a kind-0
 * CallbackDispatcher for the sheet.
 */
package app.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import app.model.VideoFormat;
import app.video.FormatAdapter;
import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

public class DownloadFormatLoader extends YouTubeExtractor {
    public final DownloadBottomSheet.NetworkTimeoutTimer timer;
    public final DownloadBottomSheet owner;

    public DownloadFormatLoader(DownloadBottomSheet hostSheet, Context ctx, DownloadBottomSheet.NetworkTimeoutTimer timeout) {
        super(ctx);
        this.owner = hostSheet;
        this.timer = timeout;
    }

    /**
     * Lists the files the extractor found as the sheet's formats. When none came, the timer
     * reports the network error.
     */
    @Override
    public void onExtractionComplete(SparseArray<YtFile> files, VideoMeta meta) {
        owner.progressBar.setVisibility(View.GONE);
        // Entries are read by position with valueAt, so the array keys are dropped; each format
        // pairs meta.title with one file.
        for (int i = 0; i < files.size(); i++) {
            owner.formats.add(new VideoFormat(meta.title, files.valueAt(i)));
        }
        // A fresh adapter over the shared formats list replaces any earlier one.
        owner.formatList.setAdapter(new FormatAdapter(owner.activity, owner.formats, new CallbackDispatcher(owner)));
    }
}
