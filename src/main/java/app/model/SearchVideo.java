package app.model;

/**
 * One downloaded video in the downloads list: its title, its length as text and where its
 * thumbnail comes from (the video file itself).
 */
public class SearchVideo {
    public String title;
    public String duration;
    public String thumbnailUrl;

    public SearchVideo(String title, String duration, String thumbnailUrl) {
        this.title = title;
        this.duration = duration;
        this.thumbnailUrl = thumbnailUrl;
    }
}
