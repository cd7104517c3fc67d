/*
 * Exercises VideoPlayerActivity: playback of the given key, what an error does, the related list
 * fed through the WebView's JS bridge, the favorite heart and the landscape layout. Helpers build
 * the intent a list row sends, hand title, key and type arrays to the bridge, and advance the main
 * looper by a set time so delayed steps run. AppState.launchCount is reset to 1 before each test.
 * With 1, an error opens the next related video, and with 2 it only shows a toast.
 * ScreenTestSupport.settle waits for favorite reads and writes on the disk executor before checks.
 */
package com.Telrinix.CartoonTvPortuguese.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.data.FavoriteVideo;
import app.handlers.YouTubeInitListener;
import app.model.VideoItem;
import app.util2.AppState;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Before
    public void setUp() {
        ScreenTestSupport.reset();
    }

    private static Intent open(String key) {
        // As a list row opens it: the video, the list page and the search.
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("data", new VideoItem("Cartoon", key, 0))
                .putExtra("url", "https://m.youtube.com/results?search_query=x").putExtra("search", "x");
    }

    /**
     * Looks up the bridge the page calls under the name JS and feeds it one pass of parallel
     * arrays, as the page's script would.
     */
    private static void related(VideoPlayerActivity activity, String[] titles, String[] keys, int[] types) {
        VideoPlayerActivity.RelatedVideosLoader bridge = (VideoPlayerActivity.RelatedVideosLoader)
                shadowOf(activity.binding.webView).getJavascriptInterface("JS");
        bridge.Getlink(titles, keys, types, "mobile");
    }

    /**
     * Runs every main-looper task due within the given time; 0 runs only what is due now.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsTheGivenVideoAndLoopsAtTheEnd() {
        VideoPlayerActivity activity = ScreenTestSupport.start(VideoPlayerActivity.class, open("abcdefghijk"));
        // The cast expects the activity's player to be YouTubePlayerView.Player, whose videoId and
        // durationMillis fields the test reads and sets.
        YouTubePlayerView.Player player = (YouTubePlayerView.Player) activity.youTubePlayer;
        assertEquals("abcdefghijk", player.videoId);
        assertTrue(player.isPlaying());
        // The list page from the url extra loads in the WebView for the related rows.
        assertEquals("https://m.youtube.com/results?search_query=x", shadowOf(activity.binding.webView).getLastLoadedUrl());

        // A 1000 ms video started from 0 still plays after 1 s with a time below 1000, so playback
        // went back to the start.
        player.durationMillis = 1000;
        player.seekToMillis(0);
        idleFor(1000);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentTimeMillis() < 1000);
    }

    @Test
    public void anErrorOpensAnotherVideoOfTheList() {
        VideoPlayerActivity activity = ScreenTestSupport.start(VideoPlayerActivity.class, open("not playable!"));
        // One related row gives the error a video to go to.
        related(activity, new String[]{"Next"}, new String[]{"nextvideo01"}, new int[]{0});
        idleFor(5000);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nextvideo01", ((VideoItem) next.getSerializableExtra("data")).key);
        // The search extra is passed on and the url extra is not.
        assertEquals("x", next.getStringExtra("search"));
        assertNull(next.getStringExtra("url"));
        // The failed player finishes once the next one is started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everySecondStartCuesAndThenAnErrorOnlyTellsTheUser() {
        // launchCount 2 takes the other branch, and the last assert shows it is set back to 1.
        AppState.launchCount = 2;
        VideoPlayerActivity activity = ScreenTestSupport.start(VideoPlayerActivity.class, open("not playable!"));
        related(activity, new String[]{"Next"}, new String[]{"nextvideo01"}, new int[]{0});
        idleFor(5000);

        // Nothing is started; the user only sees the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Error:- Not Playable, Please Play Some Other Video", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppState.launchCount);
    }

    // The player may report from a binder thread, which has no looper.
    @Test
    public void anErrorFromABinderThreadStillOpensTheNextVideoOrTellsTheUser() throws Exception {
        VideoPlayerActivity activity = ScreenTestSupport.start(VideoPlayerActivity.class, open("abcdefghijk"));
        related(activity, new String[]{"Next"}, new String[]{"nextvideo01"}, new int[]{0});
        // An owner tied to the activity but built outside it, so onError can be called from any
        // thread.
        YouTubeInitListener.PlayerOwner owner = new YouTubeInitListener(activity, "abcdefghijk").new PlayerOwner();
        Thread binder = new Thread(() -> owner.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE));
        binder.start();
        // join makes sure onError ran before the looper is idled, so anything it posted to the
        // main thread is there to run.
        binder.join();
        idleFor(5000);
        // The first error opens the related row's video.
        assertEquals("nextvideo01", ((VideoItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data")).key);

        binder = new Thread(() -> owner.onError(YouTubePlayer.ErrorReason.NOT_PLAYABLE));
        binder.start();
        binder.join();
        // Idling 0 ms runs only what is due now; the test expects a second error on the same owner
        // to show the toast.
        idleFor(0);
        assertEquals("Error:- Not Playable, Please Play Some Other Video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relatedRowsShowWithoutThePlayingVideo() {
        VideoPlayerActivity activity = ScreenTestSupport.start(VideoPlayerActivity.class, open("abcdefghijk"));
        // One row with the playing key, one other, and one of type 2 with a playlist link.
        related(activity, new String[]{"This one", "Other", "A playlist"},
                new String[]{"abcdefghijk", "otherkey001", "https://m.youtube.com/playlist?list=P"}, new int[]{0, 0, 2});

        // Only otherkey001 is left: the playing key and the type-2 row are dropped.
        assertEquals(1, activity.relatedAdapter.getItemCount());
        assertEquals("otherkey001", activity.relatedAdapter.videos.get(0).key);
        assertEquals(View.VISIBLE, activity.binding.relatedContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.relatedProgressBar.getVisibility());
    }

    @Test
    public void relatedRulesNoneLeftTellsTheUserAndAnEmptyPassReadsThePageAgain() {
        VideoPlayerActivity activity = ScreenTestSupport.start(VideoPlayerActivity.class, open("abcdefghijk"));
        related(activity, new String[]{"This one"}, new String[]{"abcdefghijk"}, new int[]{0});
        // When every row is dropped, the user gets a toast and the list area is gone.
        assertEquals("No related videos are available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.relatedContainer.getVisibility());

        // An empty pass makes the screen read the page again: after 1.5 s, its last script calls
        // JS.Getlink( once more.
        related(activity, new String[0], new String[0], new int[0]);
        idleFor(1500);
        assertTrue(shadowOf(activity.binding.webView).getLastEvaluatedJavascript().contains("JS.Getlink("));
    }

    @Test
    public void heartShowsTheStoredStateAndTogglesIt() throws Exception {
        // Stores the row before the screen starts; join waits until it is written.
        Thread store = new Thread(() -> FavoriteVideosDatabase.getInstance(RuntimeEnvironment.getApplication())
                .favoriteDao().insert(new FavoriteVideo("Cartoon", "abcdefghijk", 0)));
        store.start();
        store.join();
        // As the Favorites page opens it: the stored row under "fav", no list page.
        Intent fromFavorites = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("fav", new FavoriteVideo("Cartoon", "abcdefghijk", 0)).putExtra("search", "x");
        VideoPlayerActivity activity = ScreenTestSupport.start(VideoPlayerActivity.class, fromFavorites);
        // With no url extra, the page is the watch page built from the key.
        assertEquals("https://m.youtube.com/watch?v=abcdefghijk", shadowOf(activity.binding.webView).getLastLoadedUrl());
        // The stored row makes isFavorite true and shows the filled heart.
        assertTrue(activity.isFavorite);
        assertEquals(R.drawable.ic_lheart_c, shadowOf(activity.binding.favoriteButton.getDrawable()).getCreatedFromResId());

        // Each tap's disk write finishes in settle; the first tap removes the row and shows the
        // empty heart.
        activity.binding.favoriteButton.performClick();
        ScreenTestSupport.settle();
        assertFalse(activity.isFavorite);
        assertEquals(R.drawable.ic_heart, shadowOf(activity.binding.favoriteButton.getDrawable()).getCreatedFromResId());

        activity.binding.favoriteButton.performClick();
        // A second tap stores the video again and keeps it in favorite.
        ScreenTestSupport.settle();
        assertTrue(activity.isFavorite);
        assertEquals("abcdefghijk", activity.favorite.key);
    }

    @Test
    public void landscapeShowsThePlayerAlone() {
        // Built with a controller so the configuration change can be sent to this activity.
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, open("abcdefghijk")).setup();
        VideoPlayerActivity activity = controller.get();
        android.content.res.Configuration landscape = new android.content.res.Configuration(activity.getResources().getConfiguration());
        landscape.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);

        assertEquals(View.GONE, activity.binding.details.getVisibility());
        // -1 is MATCH_PARENT, so the player fills the screen height while the details are gone.
        assertEquals(-1, activity.binding.playerView.getLayoutParams().height);
    }
}
