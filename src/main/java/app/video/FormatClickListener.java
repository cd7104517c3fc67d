/*
 * Click listener for VideoPageAdapter cards. Kind 0 (the whole card) sends "open" with the card
 * view, and any other kind (the play button, which is passed 1) sends "popup" with the play
 * button. Both send the card's VideoItem to the adapter's listener.
 */
package app.video;

import android.view.View;

import app.model.VideoItem;

public final class FormatClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoPageAdapter adapter;
    public final VideoPageAdapter.CardViewHolder holder;
    public final VideoItem format;

    public FormatClickListener(VideoPageAdapter videoPageAdapter, VideoPageAdapter.CardViewHolder cardViewHolder, VideoItem videoItem, int i) {
        this.kind = i;
        this.adapter = videoPageAdapter;
        this.holder = cardViewHolder;
        this.format = videoItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            VideoPageAdapter videoPageAdapter = this.adapter;
            VideoPageAdapter.CardViewHolder cardViewHolder = this.holder;
            VideoItem videoItem = this.format;
            // adapter.listener is read when the click happens, so replacing it after binding still
            // takes effect.
            videoPageAdapter.listener.onItemAction("open", cardViewHolder.itemView, videoItem);
        } else {
            VideoPageAdapter videoPageAdapter2 = this.adapter;
            VideoPageAdapter.CardViewHolder cardViewHolder2 = this.holder;
            VideoItem videoItem2 = this.format;
            videoPageAdapter2.listener.onItemAction("popup", cardViewHolder2.playButton, videoItem2);
        }
    }
}
