package app.ui;

import android.content.Context;

/**
 * Holds the owning sheet and its timeout timer for the format load started when the view is
 * created.
 */
public class DownloadFormatLoader extends v1.c_2 {
    public final DownloadBottomSheet.NetworkTimeoutTimer timer;
    public final DownloadBottomSheet owner;

    public DownloadFormatLoader(DownloadBottomSheet hostSheet, Context ctx, DownloadBottomSheet.NetworkTimeoutTimer timeout) {
        super(ctx);
        this.owner = hostSheet;
        this.timer = timeout;
    }
}
