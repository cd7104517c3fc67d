// Stand-in for SliderView of the autoimageslider library (no registry serves it): it shows the
// adapter's slides one at a time and, with auto-cycle on, moves on every scroll time. It draws no
// indicator and no transform animation.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import q9.c_2;
import w9.e_2;

public class SliderView extends FrameLayout implements Runnable {
    // The auto-cycle handler and the scroll time in ms (minified a and e): posting this view on a
    // with delay e starts the cycle.
    public final Handler a = new Handler(Looper.getMainLooper());
    public int e = 2000;
    private c_2 adapter;
    private c_2.a_2 holder;
    private int position;
    private int direction;
    private boolean autoCycle;
    private boolean backwards;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(c_2<?> adapter) {
        this.adapter = adapter;
        holder = null;
        removeAllViews();
        show(0);
    }

    // One holder is made, then bound again for each slide shown.
    @SuppressWarnings("unchecked")
    private void show(int slide) {
        if (adapter.c() == 0) {
            return;
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            addView(holder.itemView);
        }
        adapter.onBindViewHolder(holder, slide);
        position = slide;
    }

    // One auto-cycle step: direction 2 goes back and forth, any other to the right, wrapping round.
    @Override
    public void run() {
        if (!autoCycle || adapter == null || adapter.c() < 2) {
            return;
        }
        int count = adapter.c();
        if (direction == 2) {
            backwards = position == count - 1 || (backwards && position > 0);
            show(backwards ? position - 1 : position + 1);
        } else {
            show((position + 1) % count);
        }
        a.postDelayed(this, e);
    }

    @Override
    protected void onDetachedFromWindow() {
        a.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        e = seconds * 1000;
    }

    // The stand-in draws no indicator and no transform animation.
    public void setIndicatorAnimation(e_2 animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }
}
