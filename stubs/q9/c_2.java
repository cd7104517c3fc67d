// Stand-in for SliderViewAdapter of the autoimageslider library (minified q9.c_2): the slides a
// SliderView shows, each made and bound through a view holder.
package q9;

import android.view.View;
import android.view.ViewGroup;

public abstract class c_2<VH extends c_2.a_2> {
    // The number of slides (getCount, minified c).
    public abstract int c();

    public int getItemCount() {
        return c();
    }

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    // ViewHolder (minified a_2): the view of one slide.
    public static class a_2 {
        public final View itemView;

        public a_2(View itemView) {
            this.itemView = itemView;
        }
    }
}
