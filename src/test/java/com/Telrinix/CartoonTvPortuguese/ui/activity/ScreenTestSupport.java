package com.Telrinix.CartoonTvPortuguese.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.Telrinix.CartoonTvPortuguese.db.FavoriteVideosDatabase;

import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.data.AppExecutors;
import app.util2.AppState;

// Shared steps of the screen tests: a fresh state, starting a screen, and letting the favorites'
// disk work and the main thread finish.
final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    static void reset() {
        AppState.launchCount = 1;
        FavoriteVideosDatabase.INSTANCE = null;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    // Waits for the disk executor's queued work, then runs what it posted to the main thread.
    static void settle() {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AppExecutors.getInstance().diskIO.execute(done::countDown);
            try {
                done.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
