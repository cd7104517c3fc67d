/*
 * Lets a WebView's custom view, such as fullscreen video, cover the activity's whole window and
 * then puts the window back. onShowCustomView saves the decor view's system UI flags, the
 * requested orientation and the callback into fields before adding the view. onHideCustomView
 * reads those same fields to remove the view, restore both settings and notify WebView, so a hide
 * depends on an earlier show having filled them.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class FullscreenChromeClient extends WebChromeClient {
    public Activity activity;
    public View customView;
    public int originalOrientation;
    public int originalSystemUiVisibility;
    public CustomViewCallback customViewCallback;

    public FullscreenChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // With no custom view shown, no poster is decoded and null is returned.
        if (customView == null) {
            return null;
        }
        return BitmapFactory.decodeResource(this.activity.getApplicationContext().getResources(), 2130837573);
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout) this.activity.getWindow().getDecorView()).removeView(this.customView);
        // Cleared so that a later onShowCustomView sees the client as idle.
        this.customView = null;
        this.activity.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
        this.activity.setRequestedOrientation(this.originalOrientation);
        this.customViewCallback.onCustomViewHidden();
        this.customViewCallback = null;
    }

    @Override
    public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
        // A show request while a view is already up acts as a toggle: the current view is hidden
        // and the new one is not added.
        if (this.customView != null) {
            onHideCustomView();
            return;
        }
        this.customView = paramView;
        // Saved before they are changed below so onHideCustomView can restore them.
        this.originalSystemUiVisibility = this.activity.getWindow().getDecorView().getSystemUiVisibility();
        this.originalOrientation = this.activity.getRequestedOrientation();
        this.customViewCallback = paramCustomViewCallback;
        ((FrameLayout) this.activity.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(-1, -1));
        this.activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        if (this.activity.getResources().getConfiguration().orientation == 1) {
            // Switch from portrait to landscape while the custom view is shown
            this.activity.setRequestedOrientation(0);
        }
    }

}
