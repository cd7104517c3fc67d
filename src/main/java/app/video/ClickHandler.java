/*
 * Click listener for three actions selected by kind. Kinds 0 and 1 come from VideoListAdapter
 * rows: they pass the favorite, along with either the row view ("open") or the play button
 * ("popup"), to the adapter's items listener. Kind 2 comes from HomeActivity's rating sheet. It
 * reads the chosen rating and either composes a feedback e-mail or opens the store page, then
 * dismisses the sheet. The fields are typed Object so both constructors can fill them, and onClick
 * casts them back according to kind.
 */
package app.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.Telrinix.CartoonTvPortuguese.R;

import app.data.FavoriteVideo;

import java.util.concurrent.atomic.AtomicInteger;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final Object video;

    /**
     * The caller picks kind; VideoListAdapter passes 0 for the whole row and 1 for the play
     * button.
     */
    public ClickHandler(VideoListAdapter videoListAdapter, VideoListAdapter.VideoViewHolder videoViewHolder, FavoriteVideo favoriteVideo, int i) {
        this.kind = i;
        this.owner = videoListAdapter;
        this.holder = videoViewHolder;
        this.video = favoriteVideo;
    }

    /**
     * The rating in the AtomicInteger is read at click time, so the value current when the button
     * is pressed decides the branch.
     */
    public ClickHandler(HomeActivity homeActivity, AtomicInteger atomicInteger, BottomSheetDialog dialog) {
        this.kind = 2;
        this.owner = homeActivity;
        this.holder = atomicInteger;
        this.video = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            VideoListAdapter videoListAdapter = (VideoListAdapter) this.owner;
            VideoListAdapter.VideoViewHolder videoViewHolder = (VideoListAdapter.VideoViewHolder) this.holder;
            FavoriteVideo favoriteVideo = (FavoriteVideo) this.video;
            // items is read at click time, so it must be set on the adapter before any row is
            // clicked.
            videoListAdapter.items.onItemAction("open", videoViewHolder.itemView, favoriteVideo);
        } else if (i == 1) {
            VideoListAdapter videoListAdapter2 = (VideoListAdapter) this.owner;
            VideoListAdapter.VideoViewHolder videoViewHolder2 = (VideoListAdapter.VideoViewHolder) this.holder;
            FavoriteVideo favoriteVideo2 = (FavoriteVideo) this.video;
            videoListAdapter2.items.onItemAction("popup", videoViewHolder2.playButton, favoriteVideo2);
        } else {
            // Any kind other than 0 or 1 takes this branch.
            HomeActivity homeActivity = (HomeActivity) this.owner;
            AtomicInteger atomicInteger = (AtomicInteger) this.holder;
            BottomSheetDialog dialog = (BottomSheetDialog) this.video;
            boolean flag = HomeActivity.flag;
            StringBuilder sb = new StringBuilder();
            // ratings below 4 open a feedback e-mail, others open the store page
            if (atomicInteger.get() < 4) {
                String string = homeActivity.getResources().getString(R.string.app_name);
                sb.append("Rating Feedback ");
                sb.append(string);
                String subject = sb.toString();
                // SENDTO with a bare mailto: URI limits the handlers to e-mail apps. With an app
                // name of X, the subject reads "Rating Feedback X".
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", "");
                // The e-mail is started only if some activity can handle it, so no
                // ActivityNotFoundException arises here. If none can, nothing opens, but the sheet
                // is still dismissed below.
                if (intent.resolveActivity(homeActivity.getPackageManager()) != null) {
                    homeActivity.startActivity(intent);
                }
            } else {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("market://details?id=");
                sb3.append(homeActivity.getPackageName());
                String storeUrl = sb3.toString();
                // The store app first; without one the web page opens.
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(storeUrl));
                    homeActivity.startActivity(intent2);
                } catch (ActivityNotFoundException unused) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("http://play.google.com/store/apps/details?id=");
                    sb5.append(homeActivity.getPackageName());
                    String fallbackUrl = sb5.toString();
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl));
                    homeActivity.startActivity(intent3);
                }
            }
            // Reached after either branch, including the web fallback, so the sheet closes
            // whatever the rating was.
            dialog.dismiss();
        }
    }
}
