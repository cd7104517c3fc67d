package app.model;

import java.io.Serializable;

/**
 * One video, live stream or playlist scraped from a page. type: 0 video, 1 live, 2 playlist (key
 * is then the full playlist URL).
 */
public class VideoItem implements Serializable {
    public String title;
    public String key;
    public int type;

    public VideoItem(String title, String key, int type) {
        this.title = title;
        this.key = key;
        this.type = type;
    }

    // The same video scraped twice is one video: the player's related list leaves out the one
    // playing by its key.
    @Override
    public boolean equals(Object o) {
        return o instanceof VideoItem && java.util.Objects.equals(key, ((VideoItem) o).key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(key);
    }
}
