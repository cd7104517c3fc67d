/*
 * RecyclerView adapter for pages of VideoItem cards. Callers append a page through addItems, which
 * notifies only the inserted range. Each bind builds the YouTube thumbnail URL from the item's key
 * and loads it with Glide. It then shows a Live badge for type 1 or a Playlist badge for type 2,
 * or hides the badge. Finally it attaches FormatClickListeners that pass open and popup actions to
 * listener.
 */
package app.video;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.listeners.ItemActionListener;
import app.databinding.VideoCardBinding;
import app.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoPageAdapter extends RecyclerView.Adapter {
    /**
     * Only addItems adds to this list here. It is public, so any direct change elsewhere must be
     * followed by a matching notify call for the list view to stay consistent.
     */
    public final ArrayList<VideoItem> videos = new ArrayList<>();
    public ItemActionListener listener;

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title;
        public final ImageView playButton;
        public final TextView liveLabel;
        public final CardView badge;

        /**
         * The casts require the binding's root and child views to have these types in the card
         * layout.
         */
        public CardViewHolder( VideoCardBinding viewBinding) {
            super((CardView) viewBinding.root);
            this.thumbnail = (ImageView) viewBinding.thumbnail;
            this.title = (TextView) viewBinding.title;
            this.playButton = (ImageButton) viewBinding.playButton;
            this.liveLabel = (TextView) viewBinding.liveLabel;
            this.badge = (CardView) viewBinding.badge;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(super.toString());
            sb.append(" '");
            sb.append(this.title.getText());
            sb.append("'");
            return sb.toString();
        }
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, as in VideoListAdapter.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    public VideoPageAdapter(Context context, ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates the same card layout, matching the single view type.
        return new CardViewHolder(VideoCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        VideoItem videoItem = this.videos.get(i);
        StringBuilder sb = new StringBuilder();
        sb.append("https://img.youtube.com/vi/");
        sb.append(videoItem.key);
        sb.append("/mqdefault.jpg");
        String thumbnailUrl = sb.toString();
        cardViewHolder.title.setText(Html.fromHtml(videoItem.title));
        ((RequestBuilder) ((RequestBuilder) Glide.with(cardViewHolder.thumbnail.getContext()).load(thumbnailUrl).dontAnimate()).placeholder(R.drawable.cartoon_vidos_placholder)).listener(new AdapterLoadListener(this)).into(cardViewHolder.thumbnail);
        // The card tap uses kind 0 (open); the play button below uses kind 1 (popup).
        cardViewHolder.itemView.setOnClickListener(new FormatClickListener(this, cardViewHolder, videoItem, 0));
        int type = videoItem.type;
        // Every branch sets the visibility, so a recycled row never keeps an earlier badge. The
        // label background is changed only when a badge is shown.
        if (type == 1) {
            cardViewHolder.badge.setVisibility(View.VISIBLE);
            cardViewHolder.liveLabel.setText("Live");
            cardViewHolder.liveLabel.setBackgroundResource(R.color.colorRed);
        } else if (type == 2) {
            cardViewHolder.badge.setVisibility(View.VISIBLE);
            cardViewHolder.liveLabel.setText("Playlist");
            cardViewHolder.liveLabel.setBackgroundResource(R.color.purple_500);
        } else {
            cardViewHolder.badge.setVisibility(View.GONE);
        }
        cardViewHolder.playButton.setOnClickListener(new FormatClickListener(this, cardViewHolder, videoItem, 1));
    }

    public void addItems(List<VideoItem> arrayList) {
        // Size is taken before addAll so the call below gets the start of the new block. With 10
        // rows and 5 added, it receives (10, 5). An empty list gives a count of 0.
        int size = this.videos.size();
        this.videos.addAll(arrayList);
        notifyItemRangeInserted(size, arrayList.size());
    }
}
