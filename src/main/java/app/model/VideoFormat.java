package app.model;

import at.huber.youtubeExtractor.YtFile;

/**
 * One downloadable format of a video: the video's title and the extractor's file (its url, and
 * its format's extension and height).
 */
public class VideoFormat {
    public String title;
    public YtFile file;

    public VideoFormat(String title, YtFile file) {
        this.title = title;
        this.file = file;
    }
}
