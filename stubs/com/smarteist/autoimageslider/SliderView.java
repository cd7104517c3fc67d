// Stand-in for SliderView of the autoimageslider library (no registry serves it): it shows the
// adapter's slides one at a time and, with auto-cycle on, moves on every scroll time. It draws no
// indicator and no transform animation.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int scrollTimeMillis = 2000;
    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private int direction;
    private boolean autoCycle;
    private boolean backwards;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        holder = null;
        removeAllViews();
        show(0);
    }

    // One holder is made, then bound again for each slide shown.
    @SuppressWarnings("unchecked")
    private void show(int slide) {
        if (adapter.getCount() == 0) {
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
        if (!autoCycle || adapter == null || adapter.getCount() < 2) {
            return;
        }
        int count = adapter.getCount();
        if (direction == 2) {
            backwards = position == count - 1 || (backwards && position > 0);
            show(backwards ? position - 1 : position + 1);
        } else {
            show((position + 1) % count);
        }
        handler.postDelayed(this, scrollTimeMillis);
    }

    // Starts the auto cycle again from now.
    public void startAutoCycle() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, scrollTimeMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000;
    }

    // The stand-in draws no indicator and no transform animation.
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }
}
