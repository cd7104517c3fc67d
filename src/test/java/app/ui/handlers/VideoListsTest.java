/*
 * Drives the list pages of the home pager through the helpers of ListsTestBase, going by how the
 * tests use them. page(i) opens a page, batch hands it rows as its web page would, keys and row
 * read what its list shows, and popup opens a row's menu. Each test checks the outcome on screen:
 * which rows are kept and where, the retry and load-more scripts sent to the page's web view, what
 * a row tap starts, and a row menu's favorite and share actions. Pages 0 to 2 take FIRST and
 * SECOND; page 3 is Favorites.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Telrinix.CartoonTvPortuguese.R;
import com.bumptech.glide.Glide;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.model.VideoItem;
import app.ui.DialogHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest extends ListsTestBase {
    // The page sends every link it holds each time: the second batch repeats the first.
    static final int[] FIRST = {0, 1, 2, 3, 0, 0, 2};
    /**
     * Traced through the expected keys, each row keeps the key of its index. Indices 3, 8 and 9,
     * holding 3, 4 and 5, give no row. The first seven entries of SECOND, already seen in FIRST,
     * add no copy. That leaves k0, k1, k2, k4, k5, k6, k7 and k10.
     */
    static final int[] SECOND = {0, 1, 2, 3, 0, 0, 2, 0, 4, 5, 1};

    @Test
    public void latestPageFillsSliderThenList() throws Exception {
        // LatestFragment2 exposes its slider's videos and its binding, both read by the assertions
        // below.
        LatestFragment2 latest = (LatestFragment2) page(0);
        batch(latest, FIRST);
        batch(latest, SECOND);
        // The first five kept rows go to the slider's list, not to the page list.
        assertEquals(Arrays.asList("k0", "k1", "k2", "k4", "k5"), keysOf(latest.videos));
        // Only the kept rows after those five reach the list, in batch order.
        assertEquals(Arrays.asList("k6", "k7", "k10"), keys(latest));
        assertEquals("v0", ((TextView) latest.binding.videoSlider.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("v6", ((TextView) row(latest, 0).findViewById(R.id.title)).getText().toString());
        // Once rows have come in, no progress dialog is left set.
        assertNull(DialogHelper.progressDialog);
    }

    @Test
    public void trendingPageListsKeptRowsOnce() throws Exception {
        checkPlainPage(page(1));
    }

    @Test
    public void moviesPageListsKeptRowsOnce() throws Exception {
        checkPlainPage(page(2));
    }

    /**
     * Trending and Movies have no slider, so all eight kept rows land in the list. Row 1 came from
     * a 1 entry and row 2 from a 2 entry, and these set their labels.
     */
    private void checkPlainPage(Fragment page) throws Exception {
        batch(page, FIRST);
        batch(page, SECOND);
        assertEquals(Arrays.asList("k0", "k1", "k2", "k4", "k5", "k6", "k7", "k10"), keys(page));
        assertEquals("Live", ((TextView) row(page, 1).findViewById(R.id.liveLabel)).getText().toString());
        assertEquals("Playlist", ((TextView) row(page, 2).findViewById(R.id.liveLabel)).getText().toString());
    }

    @Test
    public void bridgeRetriesEmptyBatchesAndAsksForMore() throws Exception {
        // Runs the same checks on pages 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            Fragment page = page(i);
            // An empty batch runs the script again 2 s later.
            web(page).evaluateJavascript("mark", null);
            batch(page);
            // The marker script was evaluated just before the empty batch, so finding it still
            // last proves the batch ran nothing at once.
            assertEquals("mark", script(page));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // After 2 s of looper time, the retry has sent the link script again.
            assertTrue(script(page).contains("JS.Getlink"));
            // Rows cancel a pending retry; the list scrolled to its end asks for more.
            batch(page);
            web(page).evaluateJavascript("mark", null);
            // Seven rows of value 0 arrive before the 2 s retry from the empty batch is due.
            batch(page, 0, 0, 0, 0, 0, 0, 0);
            // Scrolling far past the end reaches the last row.
            list(page).scrollBy(0, 100000);
            assertTrue(script(page).contains("JS.Getlink"));
            // Asking for more shows the page's progress view.
            assertEquals(View.VISIBLE, progress(page).getVisibility());
            web(page).evaluateJavascript("mark", null);
            // 3 s covers the 2 s retry of the empty batch above, so the marker staying last shows
            // that the rows cancelled it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("mark", script(page));
            // The refresh button runs the script.
            refresh(page).performClick();
            assertTrue(script(page).contains("JS.Getlink"));
        }
    }

    @Test
    public void rowTapOpensPlayerOrPlaylist() throws Exception {
        // Row 0, a 0 entry, opens the player; row 2, a 2 entry, opens the playlist screen.
        Fragment trending = page(1);
        batch(trending, FIRST);
        row(trending, 0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("k0", ((VideoItem) intent.getSerializableExtra("data")).key);
        // The player gets the page's url resource and the page's search word.
        assertEquals(home.getString(R.string.trending_url), intent.getStringExtra("url"));
        assertEquals("Popular", intent.getStringExtra("search"));
        row(trending, 2).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("k2", ((VideoItem) intent.getSerializableExtra("data")).key);
        assertEquals("Popular", intent.getStringExtra("search"));
        // FLAG_ACTIVITY_CLEAR_TOP is checked only on the playlist start.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A slide of the Latest page opens the same way.
        LatestFragment2 latest = (LatestFragment2) page(0);
        batch(latest, FIRST);
        ((View) latest.binding.videoSlider.findViewById(R.id.txtTitle).getParent()).performClick();
        // The slide's click area is the parent of its title view; its start carries "latest" as
        // the search word instead of "Popular".
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("k0", ((VideoItem) intent.getSerializableExtra("data")).key);
        assertEquals("latest", intent.getStringExtra("search"));
    }

    @Test
    public void popupAddsAndRemovesFavoriteAndShares() throws Exception {
        // Five rows fill the slider, so k5 is the Latest list's first row; it is row 5 elsewhere.
        Fragment latest = page(0);
        // Six 0 entries, so the first five fill the slider.
        batch(latest, 0, 0, 0, 0, 0, 0);
        PopupMenu menu = popup(latest, 0);
        assertEquals("Add To Favorites", menu.getMenu().findItem(R.id.favorite).getTitle().toString());
        assertTrue(menu.getMenu().findItem(R.id.download).isVisible());
        // Thumbnails held: a video row whose thumbnail fails would leave the Favorites page.
        Glide.with(home).pauseRequests();
        menu.getMenu().performIdentifierAction(R.id.favorite, 0);
        assertEquals("Added To Favorites", ShadowToast.getTextOfLatestToast());
        // The Favorites page may show the stored favorite later, so waitFor polls its adapter.
        FavoritesFragment favorites = (FavoritesFragment) page(3);
        waitFor(() -> favorites.adapter.getCurrentList().size() == 1);
        assertEquals("k5", favorites.adapter.getCurrentList().get(0).key);

        Fragment trending = page(1);
        batch(trending, 0, 0, 0, 0, 0, 0);
        // k5, added on Latest, shows as a favorite here too, so the favorite state follows the key
        // across pages.
        menu = popup(trending, 5);
        assertEquals("Remove From Favorites", menu.getMenu().findItem(R.id.favorite).getTitle().toString());
        menu.getMenu().performIdentifierAction(R.id.favorite, 0);
        // Favorites is opened again before its list is checked; once the list is empty, its
        // add-video hint shows.
        page(3);
        waitFor(() -> favorites.adapter.getCurrentList().isEmpty());
        assertEquals(View.VISIBLE, favorites.binding.textAddVideo.getVisibility());

        Fragment movies = page(2);
        // Here row 5 is a 2 entry, whose menu hides Download.
        batch(movies, 0, 0, 0, 0, 0, 2);
        menu = popup(movies, 5);
        assertEquals("Add To Favorites", menu.getMenu().findItem(R.id.favorite).getTitle().toString());
        assertFalse(menu.getMenu().findItem(R.id.download).isVisible());
        menu.getMenu().performIdentifierAction(R.id.share, 0);
        // Share goes out through a chooser started from the application.
        Intent chooser = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    /**
     * Lists the keys of videos in order, so that whole lists compare in one assertEquals; an empty
     * list gives an empty list.
     */
    static List<String> keysOf(List<VideoItem> videos) {
        String[] keys = new String[videos.size()];
        for (int i = 0; i < keys.length; i++) keys[i] = videos.get(i).key;
        return Arrays.asList(keys);
    }
}
