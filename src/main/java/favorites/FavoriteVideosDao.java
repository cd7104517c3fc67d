/*
 * Database access for favorite videos: insert, delete, a live list of all of them, and lookup by
 * key.
 */
package favorites;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.data.FavoriteVideo;

public interface FavoriteVideosDao {
    void insert(FavoriteVideo video);

    void delete(FavoriteVideo video);

    LiveData<List<FavoriteVideo>> observeAll();

    FavoriteVideo findByKey(String key);
}
