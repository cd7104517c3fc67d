// Stand-in for the YouTube format extractor's VideoMeta: what is known of the extracted video.
package at.huber.youtubeExtractor;

public class VideoMeta {
    public final String videoId;
    // The page's title; the stand-in reaches no page, so it stays null.
    public String title;

    public VideoMeta(String videoId) {
        this.videoId = videoId;
    }
}
