/*
 * ListAdapter that shows favorite videos as cards. DIFF_CALLBACK lets submitted lists be diffed by
 * id and by stored fields. Each bind loads the YouTube thumbnail for the item's key through Glide,
 * shows a Live badge for type 1, and attaches ClickHandlers that pass open and popup actions to
 * items. The ThumbnailLoadListener attached on bind can call submitList on this adapter when a
 * thumbnail fails, so binding can change the list being shown.
 */
package app.video;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.Telrinix.CartoonTvPortuguese.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.listeners.ItemActionListener;
import app.data.FavoriteVideo;
import app.databinding.VideoCardBinding;

import java.util.ArrayList;

/**
 * Constructs the {@link androidx.recyclerview.widget.RecyclerView} views for video items in the list
 */
public class VideoListAdapter extends ListAdapter<FavoriteVideo, RecyclerView.ViewHolder> {

    /**
     * ClickHandler calls onItemAction on this at click time, so it must be set before any row is
     * clicked.
     */
    public ItemActionListener items;
    
    public VideoListAdapter(){
        super(DIFF_CALLBACK);
        new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(VideoCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder viewHolder, int position) {
        final VideoViewHolder holder = (VideoViewHolder) viewHolder;
        // The item is read through getItem, inherited rather than declared here.
        final FavoriteVideo video = getItem(position);

        String THUMBNAIL_URL = "https://img.youtube.com/vi/" +video.key +"/mqdefault.jpg";

        // fromHtml renders any markup or entities in the title instead of showing them as raw
        // text.
        holder.title.setText(Html.fromHtml(video.title));

        ((RequestBuilder) ((RequestBuilder) Glide.with(holder.thumbnail.getContext()).load(THUMBNAIL_URL).dontAnimate()).placeholder(R.drawable.cartoon_vidos_placholder)).listener(new ThumbnailLoadListener(this,video)).into(holder.thumbnail);

        // show the live badge only for live items
        if (video.type == 1) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.liveLabel.setText("Live");
        } else
            holder.badge.setVisibility(View.GONE);

        // Kind 0 gives the whole card the open action, and kind 1 gives the play button the popup
        // action.
        holder.itemView.setOnClickListener(new ClickHandler(this, holder, video, 0));
        holder.playButton.setOnClickListener(new ClickHandler(this, holder, video, 1));
    }

    @Override
    public int getItemViewType(final int position) {
        // One view type serves every row.
        return 0;
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions. They are used only when stable ids are enabled, which this class
        // does not do.
        return position;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final TextView title;
        public final ImageView playButton;
        public final TextView liveLabel;
        public final CardView badge;

        public VideoViewHolder(VideoCardBinding binding) {
            // The casts require the binding's root and child views to have these types in the card
            // layout.
            super((CardView) binding.root);
            thumbnail = (ImageView) binding.thumbnail;
            title = (TextView) binding.title;
            playButton = (ImageButton) binding.playButton;
            liveLabel = (TextView) binding.liveLabel;
            badge = (CardView) binding.badge;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + title.getText() + "'";
        }
    }

    public static final DiffUtil.ItemCallback<FavoriteVideo> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<FavoriteVideo>() {
                // Rows are the same favorite when their ids match, and unchanged when the stored
                // fields match too.
                @Override
                public boolean areItemsTheSame(FavoriteVideo oldItem, FavoriteVideo newItem) {
                    return oldItem.id == newItem.id;
                }

                @Override
                public boolean areContentsTheSame(FavoriteVideo oldItem, FavoriteVideo newItem) {
                    // Objects.equals accepts a null key or title, and two nulls count as equal.
                    return oldItem.type == newItem.type && java.util.Objects.equals(oldItem.key, newItem.key)
                            && java.util.Objects.equals(oldItem.title, newItem.title);
                }
            };
}
