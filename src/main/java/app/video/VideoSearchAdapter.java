/*
 * Adapter for search results. Each SearchVideo row shows a title, a duration and a Glide thumbnail
 * sized to the screen width at a 16:9 ratio. Tapping a row starts VideoPlayActivity with play set
 * to "0" and the tapped position as pos. The click handler casts listener to
 * VideosActivityCallback and uses its activity, so listener must hold such an object before any
 * row is tapped.
 */
package app.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.handlers.VideosActivityCallback;
import app.model.SearchVideo;

import java.util.List;

public class VideoSearchAdapter extends RecyclerView.Adapter {

    /**
     * Must be an Activity, because onBindViewHolder casts it to read the display metrics.
     */
    public Context context;

    public List<SearchVideo> videos;

    public VideoClickListener listener;

    public VideoSearchAdapter(Context context, List<SearchVideo> list){
        this.context = context;
        this.videos = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second argument is the view type; every row uses item_videos.
        View view = LayoutInflater.from(context).inflate(R.layout.item_videos,parent,false);
        return new VideoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoItemHolder holder = (VideoItemHolder) viewHolder;
        SearchVideo video = videos.get(position);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Used below as the thumbnail width. A 1080-pixel-wide screen gives 1080 by 607, because
        // 1080 * 9 / 16 is 607.5 and integer division truncates it.
        int displayWidth = displayMetrics.widthPixels;

        holder.title.setText(video.title);
        holder.duration.setText(video.duration);

        // thumbnail sized to the screen width with a 16:9 ratio
        Glide.with(context).load(video.thumbnailUrl).override(displayWidth,displayWidth * 9 / 16).placeholder(R.drawable.cartoon_vidos_placholder).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoItemHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title, duration;

        public VideoItemHolder(View view){
            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            title = (TextView) view.findViewById(R.id.videotitle);
            duration = (TextView) view.findViewById(R.id.duration);

            // One listener is set per holder when it is created. The position is looked up at
            // click time because a recycled holder shows different rows over time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoItemHolder holder = VideoItemHolder.this;
                    VideoClickListener clickListener = VideoSearchAdapter.this.listener;
                    // If the row is being removed, this returns RecyclerView.NO_POSITION (-1), and
                    // that value is passed on unchanged.
                    int position = holder.getAdapterPosition();
                    VideosActivityCallback callback = (VideosActivityCallback) clickListener;
                    // The intent is started from the activity rather than from the application
                    // context, so no new-task flag is needed.
                    Intent intent = new Intent(callback.activity.getApplicationContext(), VideoPlayActivity.class);
                    intent.putExtra("play", "0");
                    intent.putExtra("pos", position);
                    callback.activity.startActivity(intent);
                }
            });
        }
    }

    public interface VideoClickListener{
    }
}
