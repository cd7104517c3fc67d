/*
 * Gives screens the favorites table as live data and queues each insert and delete on the shared
 * disk executor instead of the main thread.
 */
package app.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;

import java.util.List;

import favorites.FavoriteVideosDao;

/**
 * The favorites: videos follows the table, newest first; add and remove write it off the main
 * thread.
 */
public class LatestViewModel extends AndroidViewModel {
    public final FavoriteVideosDao dao;
    public final LiveData<List<FavoriteVideo>> videos;

    public LatestViewModel(@NonNull Application application) {
        super(application);
        dao = FavoriteVideosDatabase.getInstance(application).favoriteDao();
        // Queried once here; the returned LiveData itself delivers later table changes to
        // observers, so nothing re-queries it.
        videos = dao.observeAll();
    }

    public void add(FavoriteVideo video) {
        // diskIO is a single-thread executor, so writes run one at a time in queue order: an add
        // followed by a remove of the same row happens in that order.
        AppExecutors.getInstance().diskIO.execute(() -> dao.insert(video));
    }

    public void remove(FavoriteVideo video) {
        AppExecutors.getInstance().diskIO.execute(() -> dao.delete(video));
    }
}
