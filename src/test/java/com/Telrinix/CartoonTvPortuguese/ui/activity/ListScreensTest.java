/*
 * Tests the list screens and the local player: the playlist page fed through its JS bridge, the
 * downloads list read from the public Downloads folder, and VideoPlayActivity's controls. Each
 * test resets shared state first and starts the screen through ScreenTestSupport. It then measures
 * and lays out a RecyclerView by hand, so its view holders exist before a row is tapped. The
 * player reads VideosActivity.videos, which the downloads screen fills or the test sets, and the
 * pos extra picks the item.
 */
package com.Telrinix.CartoonTvPortuguese.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telrinix.CartoonTvPortuguese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

import app.model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void setUp() {
        ScreenTestSupport.reset();
    }

    @Test
    public void playlistShowsItsRowsAndARowOpensThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayListActivity.class)
                .putExtra("data", new VideoItem("Cartoons", "https://m.youtube.com/playlist?list=PL1", 2))
                .putExtra("search", "x");
        PlayListActivity activity = ScreenTestSupport.start(PlayListActivity.class, intent);
        assertEquals("https://m.youtube.com/playlist?list=PL1", shadowOf(activity.binding.webView).getLastLoadedUrl());

        // The page's script calls back into this object, which is registered on the WebView under
        // the name JS.
        PlayListActivity.PlayListLoader bridge = (PlayListActivity.PlayListLoader)
                shadowOf(activity.binding.webView).getJavascriptInterface("JS");
        // Titles, keys and types are parallel arrays; this first pass adds two rows.
        bridge.Getlink(new String[]{"One", "Two"}, new String[]{"videokey001", "videokey002"}, new int[]{0, 0}, "mobile");
        // A later pass of the same page adds only the rows past those listed.
        bridge.Getlink(new String[]{"One", "Two", "Three"}, new String[]{"videokey001", "videokey002", "videokey003"},
                new int[]{0, 0, 0}, "mobile");
        RecyclerView list = activity.binding.recyclerView;
        // Without a measure and layout, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two rows from the first pass plus the one new key from the second, not five.
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(activity.loading);

        // Row 1 carries the second key, which goes to the player in the data extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("videokey002", ((VideoItem) next.getSerializableExtra("data")).key);
    }

    @Test
    public void downloadedFilesListAndPlayAndNextWrapsAround() throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        // Only files with this suffix in their names are listed; other.pdf is skipped, which
        // leaves two rows.
        File first = new File(folder, "first_Cartoon TV Portuguese.mp4");
        File second = new File(folder, "second_Cartoon TV Portuguese.mp4");
        assertTrue(first.createNewFile() && second.createNewFile() && new File(folder, "other.pdf").createNewFile());
        // second is 60 s newer and the list shows it first, so the list is sorted newest first.
        second.setLastModified(first.lastModified() + 60000);

        VideosActivity videos = ScreenTestSupport.start(VideosActivity.class, new Intent());
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(second.getName(), VideosActivity.videos.get(0).title);

        // Row 1 is the older file, first, and its index goes along as pos.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("pos", -1));

        VideoPlayActivity player = ScreenTestSupport.start(VideoPlayActivity.class, play);
        ShadowVideoView video = shadowOf(player.binding.videoView);
        assertEquals(first.getAbsolutePath(), video.getVideoPath());
        // Next from the last index wraps to index 0, which is second.
        player.binding.nextButton.performClick();
        assertEquals(second.getAbsolutePath(), video.getVideoPath());
        // From index 0, previous wraps to 1 (first) and then returns to 0 (second).
        player.binding.previousButton.performClick();
        player.binding.previousButton.performClick();
        assertEquals(second.getAbsolutePath(), video.getVideoPath());
    }

    @Test
    public void localPlayerControlsPauseSeekAndHide() {
        // The static list is set directly; the path is only handed to the VideoView.
        VideosActivity.videos = new java.util.ArrayList<>();
        VideosActivity.videos.add(new app.model.SearchVideo("one", "0:10", "/tmp/one.mp4"));
        VideoPlayActivity player = ScreenTestSupport.start(VideoPlayActivity.class, new Intent().putExtra("pos", 0));
        // The first tap pauses: the icon turns to play and the banner shows.
        player.binding.playPauseButton.performClick();
        assertFalse(player.binding.videoView.isPlaying());
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp, shadowOf(((ImageView) player.binding.playPauseButton).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, player.binding.bannerFrame.getVisibility());
        player.binding.playPauseButton.performClick();
        assertTrue(player.binding.videoView.isPlaying());
        assertEquals(View.GONE, player.binding.bannerFrame.getVisibility());

        // With a max of 10000 and progress 4000, releasing the bar seeks to 4000 ms, so progress
        // is read as milliseconds.
        player.binding.seekBar.setMax(10000);
        player.binding.seekBar.setProgress(4000);
        shadowOf(player.binding.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.binding.seekBar);
        assertEquals(4000, player.binding.videoView.getCurrentPosition());
        // After a second, the clock text shows 4000 ms as 00:04.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:04", player.binding.currentTimeText.getText().toString());

        // The controls hide 5 s after the start; a tap shows them again, and they hide again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Six seconds have passed since the start by now, more than the 5 s hide delay.
        assertEquals(View.GONE, player.binding.topControls.getVisibility());
        player.binding.videoView.performClick();
        assertEquals(View.VISIBLE, player.binding.bottomControls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, player.binding.centerControls.getVisibility());

        // The close button finishes the player.
        player.binding.closeButton.performClick();
        assertTrue(player.isFinishing());
    }
}
