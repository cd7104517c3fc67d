// Stand-in for SliderViewAdapter of the autoimageslider library: the slides a SliderView shows,
// each made and bound through a view holder.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    // The number of slides.
    public abstract int getCount();

    public int getItemCount() {
        return getCount();
    }

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    // The view of one slide.
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
