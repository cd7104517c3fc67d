/*
 * Looks up a clicked result's key in the favorites database on a background executor. It then
 * posts a PopupCallback to the main looper, because the popup must be built on the UI thread.
 */
package com.Telrinix.CartoonTvPortuguese.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.data.FavoriteVideo;

import app.model.VideoItem;

public class PopupLoader implements Runnable {
    public final FavoriteVideo favorite;
     public final SearchFragment fragment;
    public final VideoItem video;
    public final View view;

    public PopupLoader(SearchFragment fragment, VideoItem video, View view, FavoriteVideo favoriteVideo) {
         this.fragment = fragment;
        this.video = video;
        this.view = view;
        this.favorite = favoriteVideo;
    }

    @Override
    public void run() {
        // A null result is what PopupCallback reads as "not yet a favorite".
        final FavoriteVideo favoriteVideo = fragment.favoritesDatabase.favoriteDao().findByKey(video.key);
        new Handler(Looper.getMainLooper()).post(new PopupCallback(this, favoriteVideo));
    }
}
