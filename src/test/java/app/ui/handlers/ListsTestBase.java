package app.ui.handlers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.LatestFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.VideoItem;
import app.video.TabPagerAdapter;
import app.video.VideoPageAdapter;

/**
 * Starts the home screen and reaches its pages through the chip bar; hands a page's "JS" bridge what
 * the page script would, and reads the pages' views.
 */
public abstract class ListsTestBase {
    static final int[] CHIPS = {R.id.latest, R.id.trending, R.id.movies, R.id.favorite};
    HomeActivity home;
    LatestFragment tabs;

    @Before
    public void startHome() {
        FavoriteVideosDatabase.INSTANCE = null;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment navHost = home.getSupportFragmentManager().findFragmentById(R.id.navHost);
        tabs = (LatestFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        idle();
    }

    /** Taps chip i (0 Latest, 1 Trending, 2 Movies, 3 Favorites) and returns the page it shows. */
    Fragment page(int i) {
        tabs.binding.chipBar.setItemSelected(CHIPS[i]);
        idle();
        return ((TabPagerAdapter) tabs.binding.viewPager.getAdapter()).fragments.get(i);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the database works on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Names v0.., keys k0.. with the given types. */
    static void batch(Fragment page, int... types) throws Exception {
        String[] names = new String[types.length], keys = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = "v" + i;
            keys[i] = "k" + i;
        }
        Object bridge = shadowOf(web(page)).getJavascriptInterface("JS");
        Method getlink = bridge.getClass().getMethod("Getlink", String[].class, String[].class, int[].class, String.class);
        getlink.invoke(bridge, names, keys, types, "mobile");
        idle();
    }

    static WebView web(Fragment f) {
        return f instanceof LatestFragment2 ? ((LatestFragment2) f).binding.latestWebView
                : f instanceof TrendingFragment ? ((TrendingFragment) f).binding.trendingWebView
                : ((MoviesFragment) f).binding.moviesWebView;
    }

    static RecyclerView list(Fragment f) {
        return f instanceof LatestFragment2 ? ((LatestFragment2) f).binding.recyclerLatest
                : f instanceof TrendingFragment ? ((TrendingFragment) f).binding.recyclerTrending
                : f instanceof MoviesFragment ? ((MoviesFragment) f).binding.recyclerMovies
                : ((FavoritesFragment) f).binding.recyclerLatest;
    }

    static ProgressBar progress(Fragment f) {
        return f instanceof LatestFragment2 ? ((LatestFragment2) f).binding.progressBar
                : ((app.databinding.MoviesBinding) (f instanceof TrendingFragment
                ? ((TrendingFragment) f).binding : ((MoviesFragment) f).binding)).progressBar;
    }

    static Button refresh(Fragment f) {
        return f instanceof LatestFragment2 ? ((LatestFragment2) f).binding.btnGetUrl
                : f instanceof TrendingFragment ? ((TrendingFragment) f).binding.btnGetUrl
                : ((MoviesFragment) f).binding.btnGetUrl;
    }

    static List<String> keys(Fragment f) {
        List<String> keys = new ArrayList<>();
        for (VideoItem v : ((VideoPageAdapter) list(f).getAdapter()).videos) keys.add(v.key);
        return keys;
    }

    /** The last script the page's WebView was asked to run. */
    static String script(Fragment f) {
        return shadowOf(web(f)).getLastEvaluatedJavascript();
    }

    /** The row at position, laid out in a tall list so that every row is bound. */
    static View row(Fragment f, int position) {
        RecyclerView list = list(f);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's menu button and waits for the popup, which follows a database lookup. */
    static PopupMenu popup(Fragment f, int position) throws InterruptedException {
        ShadowPopupMenu.setLatestPopupMenu(null);
        row(f, position).findViewById(R.id.playButton).performClick();
        waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null);
        return ShadowPopupMenu.getLatestPopupMenu();
    }
}
