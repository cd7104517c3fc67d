/*
 * Slider adapter whose slides each show a VideoItem's title and YouTube thumbnail. A tap on a
 * slide goes to a VideoOpenListener, which reads this adapter's context and query when the tap
 * happens.
 */
package app.video;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.model.VideoItem;

import java.util.List;

public class VideoSectionAdapter extends SliderViewAdapter<VideoSectionAdapter.SectionViewHolder> {

    /**
     * Holds the caller's list without copying it; getCount and each bind read it directly.
     */
    public final List<VideoItem> items;
    public Context context;
    /**
     * Sent as the "search" extra when a slide is opened, and read at tap time.
     */
    public String query;

    public VideoSectionAdapter(Context context, List<VideoItem> items, String query) {
        this.context =context;
        this.items = items;
        this.query = query;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, parent, false));
    }

    /**
     * A slide shows the video's thumbnail and title, and a tap opens it as a row tap does.
     */
    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        VideoItem video = items.get(position);
        holder.title.setText(Html.fromHtml(video.title));
        // No dontAnimate is applied here, unlike the card adapters, so Glide uses its default
        // transition.
        Glide.with(holder.image.getContext()).load("https://img.youtube.com/vi/" + video.key + "/mqdefault.jpg")
                .placeholder(R.drawable.cartoon_vidos_placholder).listener(new CategoryLoadListener(this)).into(holder.image);
        holder.itemView.setOnClickListener(new VideoOpenListener(this, video));
    }

    public static class SectionViewHolder extends SliderViewAdapter.ViewHolder{
        public ImageView image;
        public TextView title;
        /**
         * Kept so that onBindViewHolder can attach the tap listener to the whole slide.
         */
        public View itemView;
        public SectionViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.myimage);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.itemView = itemView;
        }
    }
}
