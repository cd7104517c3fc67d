package app.data;

import java.io.Serializable;

/**
 * A row of the favorite_videos table: id (generated), title, key and type as in VideoItem.
 */
public class FavoriteVideo implements Serializable {
    public int id;
    public String title;
    public String key;
    public int type;

    public FavoriteVideo(String title, String key, int type) {
        this.title = title;
        this.key = key;
        this.type = type;
    }
}
