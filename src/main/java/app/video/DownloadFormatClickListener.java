package app.video;

import android.view.View;

import app.model.VideoFormat;
import app.ui.CallbackDispatcher;
import app.ui.DownloadBottomSheet;

/**
 * Listener for when a user selects a download format
 */
public class DownloadFormatClickListener implements View.OnClickListener {
    public final VideoFormat format;
    public final FormatAdapter adapter;
    public final FormatAdapter.FormatViewHolder holder;


    public DownloadFormatClickListener(FormatAdapter adapter, FormatAdapter.FormatViewHolder holder, VideoFormat format) {
        this.adapter = adapter;
        this.holder = holder;
        this.format = format;
    }

    @Override
    public void onClick(View view) {
        // Stores the clicked row so the next bind checks only this radio button.
        adapter.selectedPosition = holder.getAdapterPosition();

        adapter.notifyDataSetChanged();

        CallbackDispatcher callbackDispatcher = (CallbackDispatcher) adapter.listener;
        // The listener must be a CallbackDispatcher whose sheet is a DownloadBottomSheet, or these
        // casts throw ClassCastException.
        DownloadBottomSheet sheet = (DownloadBottomSheet) callbackDispatcher.target;

        // long titles are cut to 55 characters and get the extension; characters not allowed in file names are removed
        String fileName = (format.title.length() > 55
                ? format.title.substring(0, 55) + "." + format.file.format.extension
                : format.title + "." + format.file.format.extension)
                .replaceAll("[\\\\><\"|*?%:#/]", "");
        sheet.downloadUrl = format.file.url;
        sheet.downloadTitle = format.title;
        sheet.fileName = fileName;
    }
}
