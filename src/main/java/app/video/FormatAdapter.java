/*
 * RecyclerView adapter that shows each VideoFormat as a radio-button row. selectedPosition records
 * the checked row, or -1 for none, and each bind checks only the row at that position. The
 * DownloadFormatClickListener attached on bind updates selectedPosition and refreshes the whole
 * list, so at most one button shows as checked after a click.
 */
package app.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;

import app.model.VideoFormat;

import java.util.List;

public class FormatAdapter extends RecyclerView.Adapter {

    /**
     * Assigned from the caller's list without copying, so changes the caller makes show up after
     * the next refresh.
     */
    public List<VideoFormat> formats;
    public Context context;
    /**
     * DownloadFormatClickListener casts this to CallbackDispatcher on click, so it has to be one
     * for a click to succeed.
     */
    public FormatSelectListener listener;

    /**
     * -1 matches no position, so no row is checked until the first click.
     */
    public int selectedPosition = -1;


    public FormatAdapter(Context context, List<VideoFormat> list, FormatSelectListener listener) {
        this.context = context;
        formats = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_format_list, parent, false);
        return new FormatViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        FormatViewHolder holder = (FormatViewHolder) viewHolder;
        final VideoFormat format = formats.get(position);

        // Set on every bind because recycled rows would otherwise keep the checked state of the
        // row they showed earlier.
        holder.radioButton.setChecked(selectedPosition == position);

        int quality = format.file.format.height;

        // Heights up to 360 are labelled Data Saver, those up to 719 (480, 540) Standard, and 720
        // or more High, so a recycled row never keeps the label of the format it showed before.
        if (quality<=360)
            holder.radioButton.setText(format.file.format.height + "p (Data Saver)");
        else if (quality<720)
            holder.radioButton.setText(format.file.format.height + "p (Standard Definition)");
        else if (quality>=720)
            holder.radioButton.setText(format.file.format.height + "p (High Definition)");

        // A fresh listener on each bind ties the click to the format now shown in this row.
        holder.radioButton.setOnClickListener(new DownloadFormatClickListener(this, holder, format));
    }

    @Override
    public int getItemCount() {
        return formats.size();
    }

    public class FormatViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioButton;
        public FormatViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioSelect);

            TextView textView = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    /**
     * Listens for when a format is selected
     */
    public interface FormatSelectListener {

    }

}
