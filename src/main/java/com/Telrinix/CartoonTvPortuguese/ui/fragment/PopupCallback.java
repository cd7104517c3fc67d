/*
 * Runs on the main thread once PopupLoader has looked up the favorites database, and opens the
 * video popup. It passes the stored row and true when one was found, else the item built from the
 * clicked result and false.
 */
package com.Telrinix.CartoonTvPortuguese.ui.fragment;

import android.util.Log;

import app.data.FavoriteVideo;

public class PopupCallback implements Runnable {
    public final FavoriteVideo favoriteVideo;
    public final PopupLoader videoItem;

    public PopupCallback(PopupLoader videoItem, FavoriteVideo favoriteVideo) {
        this.videoItem = videoItem;
        this.favoriteVideo = favoriteVideo;
    }

    @Override
    public void run() {
        // A non-null row means the key is already saved, so the popup offers removal.
        if (favoriteVideo != null) {
            SearchFragment.showVideoPopup(videoItem.  fragment, videoItem.view, favoriteVideo, true);
            Log.d("videoExist", favoriteVideo.title);
        } else {
            SearchFragment.showVideoPopup(videoItem.fragment, videoItem.view, videoItem.favorite, false);
            Log.d("videoExistN", "null");

        }

    }

}
