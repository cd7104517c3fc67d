/*
 * Robolectric tests of the Favorites page and its Room DAO. The first two tests open the page
 * through ListsTestBase's chip bar. They change favorites through the page's view model, or
 * through the DAO on another thread, then use waitFor to run the main looper until the adapter's
 * list reflects the database. The last test builds its own in-memory database and checks the DAO's
 * ordering, deletion and lookup directly.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.room.Room;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.data.FavoriteVideo;
import app.model.VideoItem;
import favorites.FavoriteVideosDao;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends ListsTestBase {

    @Test
    public void favoritesPageShowsStoredVideosNewestFirst() throws Exception {
        FavoritesFragment page = (FavoritesFragment) page(3);
        assertEquals(View.VISIBLE, page.binding.textAddVideo.getVisibility());
        // Newest first: New, added second, ends up at position 0. Below, the row built with 2
        // opens PlayListActivity and the row built with 1 opens the player.
        page.viewModel.add(new FavoriteVideo("Old", "a", 1));
        page.viewModel.add(new FavoriteVideo("New", "b", 2));
        waitFor(() -> page.adapter.getCurrentList().size() == 2);
        // Read on another thread because Room rejects queries on the main thread unless the
        // database was built to allow them.
        FavoriteVideo stored = Executors.newSingleThreadExecutor()
                .submit(() -> page.database.favoriteDao().findByKey("b")).get();
        assertEquals("New", stored.title);
        assertEquals("b", page.adapter.getCurrentList().get(0).key);
        assertEquals(View.GONE, page.binding.textAddVideo.getVisibility());
        assertEquals(View.VISIBLE, page.binding.recyclerLatest.getVisibility());

        // A playlist opens as a VideoItem; a video opens the player with the stored row as "fav".
        row(page, 0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("b", ((VideoItem) intent.getSerializableExtra("data")).key);
        assertEquals("favorites", intent.getStringExtra("search"));
        row(page, 1).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a", ((FavoriteVideo) intent.getSerializableExtra("fav")).key);
        assertEquals("favorites", intent.getStringExtra("search"));

        // Iterates a copy because the adapter's current list is replaced as removals come through.
        for (FavoriteVideo video : new ArrayList<>(page.adapter.getCurrentList())) page.viewModel.remove(video);
        waitFor(() -> page.adapter.getCurrentList().isEmpty());
        assertEquals(View.VISIBLE, page.binding.textAddVideo.getVisibility());
        assertEquals(View.GONE, page.binding.recyclerLatest.getVisibility());
    }

    @Test
    public void videoRowWhoseThumbnailFailsLeavesThePageOthersKeepTheirOrder() throws Exception {
        FavoritesFragment page = (FavoritesFragment) page(3);
        FavoriteVideosDao dao = page.database.favoriteDao();
        // Runs off the main thread inside one transaction, so the three inserts commit together.
        Executors.newSingleThreadExecutor().submit(() -> page.database.runInTransaction(() -> {
            dao.insert(new FavoriteVideo("Playlist", "p1", 2));
            dao.insert(new FavoriteVideo("Video J9", "j9", 0));
            dao.insert(new FavoriteVideo("Live", "l1", 1));
        })).get();
        // The page binds its rows, whose thumbnails fail to load offline: the video leaves the list.
        waitFor(() -> page.adapter.getCurrentList().size() == 2);
        // Worked example: the inserts run in the order p1, j9, l1, so newest first gives l1, j9,
        // p1. With the type-0 video dropped, that leaves l1 then p1.
        assertEquals("l1", page.adapter.getCurrentList().get(0).key);
        assertEquals("p1", page.adapter.getCurrentList().get(1).key);
        row(page, 1).performClick();
        assertEquals("p1", ((VideoItem) shadowOf(home).getNextStartedActivity().getSerializableExtra("data")).key);
        // Removing another favorite through its popup hands the page new rows; the video stays off.
        popup(page, 0).getMenu().performIdentifierAction(R.id.favorite, 0);
        // Toggling favorite on l1 from its popup deletes it. The page gets new rows, yet only p1
        // shows because j9 stays dropped.
        waitFor(() -> page.adapter.getCurrentList().size() == 1);
        assertEquals("p1", page.adapter.getCurrentList().get(0).key);
    }

    @Test
    public void daoOrdersByIdDeletesByIdAndFindsNoUnknownKey() {
        // Main-thread queries and an inline query executor let this test call the DAO directly and
        // run the observed query without other threads.
        FavoriteVideosDatabase db = Room.inMemoryDatabaseBuilder(home, FavoriteVideosDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
        FavoriteVideosDao dao = db.favoriteDao();
        dao.insert(new FavoriteVideo("first", "x1", 0));
        dao.insert(new FavoriteVideo("second", "x2", 1));
        dao.insert(new FavoriteVideo("third", "x3", 2));
        List<List<FavoriteVideo>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner; the looper idle below delivers the value, and
        // only the latest delivery is checked.
        dao.observeAll().observeForever(seen::add);
        shadowOf(Looper.getMainLooper()).idle();
        List<FavoriteVideo> rows = seen.get(seen.size() - 1);
        // Last insert first, first insert last.
        assertEquals("x3", rows.get(0).key);
        assertEquals("x1", rows.get(2).key);
        // Delete matches the id alone, whatever the other fields hold.
        FavoriteVideo sameId = new FavoriteVideo("other", "other", 5);
        // Only the id is copied, so removing x2 shows that delete matches on the primary key.
        sameId.id = rows.get(1).id;
        dao.delete(sameId);
        assertNull(dao.findByKey("x2"));
        assertEquals("third", dao.findByKey("x3").title);
        assertNull(dao.findByKey("unknown"));
        db.close();
    }
}
