/*
 * Checks the refreshed banner of each ad screen. start builds a screen with a video extra and runs
 * its pending main-looper work. container reads the screen's public bannerContainer field by
 * reflection, and shown finds the single banner in it holding an "Ad" text. One test follows the
 * banner through resume, refresh, pause and destroy; the other checks that the ads setting and a
 * missing network keep banners away. PurchaseTest reuses these helpers.
 */
package com.Telrinix.CartoonTvPortuguese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Telrinix.CartoonTvPortuguese.ui.activity.GameActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.PlayListActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideosActivity;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.SearchFragment;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.WallpaperFragment;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import app.ads.AdGate;
import app.model.SearchVideo;
import app.model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    // The screens with a refreshed banner, each started as the app starts it.
    static final Class<?>[] SCREENS = {HomeActivity.class, SearchFragment.class, WallpaperFragment.class,
            PlayListActivity.class, VideoPlayerActivity.class, VideosActivity.class, GameActivity.class};

    static ActivityController<? extends Activity> start(Class<?> screen) {
        // Every screen gets the same "data" extra, so the screens that read a video find one.
        Intent intent = new Intent().putExtra("data", new VideoItem("Cartoon", "abc", 0));
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<Activity>) screen, intent).setup();
        // idle(0) runs only work that is already due, not delayed work.
        idle(0);
        return c;
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static ViewGroup container(Activity screen) throws Exception {
        // getField sees only public fields, so each screen in SCREENS needs a public
        // bannerContainer; a missing one throws.
        return (ViewGroup) screen.getClass().getField("bannerContainer").get(screen);
    }

    // The banner that shows an ad in the container, or null; fails if it holds more than one.
    static IronSourceBannerLayout shown(ViewGroup container) {
        IronSourceBannerLayout found = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // A banner counts only once its first child, cast to TextView, reads "Ad"; a first
            // child of another type would throw.
            if (child instanceof IronSourceBannerLayout && ((ViewGroup) child).getChildCount() > 0
                    && "Ad".contentEquals(((TextView) ((ViewGroup) child).getChildAt(0)).getText())) {
                assertEquals("one banner", null, found);
                found = (IronSourceBannerLayout) child;
            }
        }
        // isShown is false when the container or any ancestor is hidden or detached, so a loaded
        // banner in a hidden container counts as none.
        return found != null && container.isShown() ? found : null;
    }

    @Test
    public void everyScreenShowsARefreshedBannerWhileResumed() throws Exception {
        for (Class<?> screen : SCREENS) {
            ActivityController<? extends Activity> c = start(screen);
            ViewGroup container = container(c.get());
            IronSourceBannerLayout first = shown(container);
            assertEquals(screen.getSimpleName(), true, first != null);
            // 46 s of looper time passes the refresh interval, so a new banner layout must replace
            // the first.
            idle(46);
            IronSourceBannerLayout second = shown(container);
            assertEquals(screen.getSimpleName() + " refresh", true, second != null);
            assertNotSame(screen.getSimpleName(), first, second);
            c.pause();
            // While paused, no refresh happens: the same layout is still there 46 s later.
            idle(46);
            assertSame(screen.getSimpleName() + " paused", second, shown(container));
            c.stop().destroy();
            // After destroy, no shown banner is left.
            assertEquals(screen.getSimpleName() + " destroyed", null, shown(container));
        }
        // The local player shows its banner while paused.
        VideosActivity.videos = Collections.singletonList(new SearchVideo("Cartoon", "1:00", "/sdcard/a.mp4"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        // Each click toggles playback: after the first a banner is shown, and after the second
        // none is.
        player.binding.playPauseButton.performClick();
        idle(0);
        assertEquals(true, shown(player.bannerContainer) != null);
        player.binding.playPauseButton.performClick();
        assertEquals(null, shown(player.bannerContainer));
    }

    @Test
    public void noBannerWhenTheAdsSettingSaysEnableOrOffline() throws Exception {
        // Going by this test, an ads_setting of "enable" keeps banners off.
        AdGate.prefs.edit().putString("ads_setting", "enable").apply();
        for (Class<?> screen : SCREENS) {
            if (screen == WallpaperFragment.class) {
                continue; // its onResume checks only the purchase
            }
            ViewGroup container = container(start(screen).get());
            idle(46);
            assertEquals(screen.getSimpleName(), null, shown(container));
        }
        AdGate.prefs.edit().putString("ads_setting", "disable").apply();
        // With the setting back to "disable", a null network alone keeps Home's banner away.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ViewGroup home = container(start(HomeActivity.class).get());
        idle(46);
        assertEquals(null, shown(home));
    }
}
