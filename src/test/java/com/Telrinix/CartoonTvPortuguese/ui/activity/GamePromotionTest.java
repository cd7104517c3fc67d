/*
 * Checks the game page's back handling: back first steps through the WebView's history, and the
 * back button closes the page. It also checks the promotion the application posts after it starts.
 * The promotion test lets the main looper run and opens the promotion from the recorded intent. It
 * then taps the promotion's open button and checks that a new start posts nothing.
 */
package com.Telrinix.CartoonTvPortuguese.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.Utils.CartonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ads.AdGate;
import app.util2.HandlerHolder;

@RunWith(RobolectricTestRunner.class)
public class GamePromotionTest {

    @Test
    public void gamePageGoesBackThroughItsHistoryThenCloses() {
        GameActivity game = ScreenTestSupport.start(GameActivity.class, new Intent());
        assertEquals(game.getString(R.string.game_url), shadowOf(game.binding.webView).getLastLoadedUrl());
        // The page's own navigation, which Robolectric's WebView doesn't do.
        shadowOf(game.binding.webView).pushEntryToHistory(game.getString(R.string.game_url));
        // Two entries give the WebView one step back to take.
        shadowOf(game.binding.webView).pushEntryToHistory("https://games.example/level2");

        // With history to go back to, back steps the WebView back once and leaves the activity
        // open.
        game.onBackPressed();
        assertEquals(1, shadowOf(game.binding.webView).getGoBackInvocations());
        assertFalse(game.isFinishing());
        // The back button finishes the page even with history left.
        game.binding.backButton.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void promotionOpensAfterStartAndOpenStopsItForGood() {
        CartonApplication app = (CartonApplication) RuntimeEnvironment.getApplication();
        // 30 s of looper time lets the application's delayed start of the promotion run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), shown.getComponent().getClassName());

        PromotionActivity promotion = ScreenTestSupport.start(PromotionActivity.class, shown);
        promotion.findViewById(R.id.btnOpen).performClick();
        Intent link = shadowOf(promotion).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(promotion.getString(R.string.promotion_url), link.getDataString());
        // Opening the link stores show as false; the default true applies only when the key is
        // missing.
        assertFalse(AdGate.prefs.getBoolean("show", true));

        // The next start posts no promotion.
        HandlerHolder.mainHandler = null;
        // With show stored as false, this start leaves mainHandler null, which the test takes as
        // no promotion posted.
        app.onCreate();
        assertNull(HandlerHolder.mainHandler);
    }
}
