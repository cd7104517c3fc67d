package com.Telrinix.CartoonTvPortuguese.ui.activity;

/**
 * Runs the related videos page script again, after a pass that found none.
 */
public class RelatedVideosRetry implements Runnable {
    public final VideoPlayerActivity.RelatedVideosLoader loader;

    public RelatedVideosRetry(VideoPlayerActivity.RelatedVideosLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        VideoPlayerActivity.runScraperScript(loader.activity, loader.activity.binding.webView, "mobile");
    }
}
