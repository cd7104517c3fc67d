// Stand-in for ironSource's IronSourceBannerLayout: the view a banner shows in. A load puts a
// plain "Ad" text in it and reports it loaded to the listener on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener listener;
    private boolean destroyed;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A banner destroyed before its load finished reports nothing.
            if (destroyed) {
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                listener.onBannerAdLoaded();
            }
        });
    }

    void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
