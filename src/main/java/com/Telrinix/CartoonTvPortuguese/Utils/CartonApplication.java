/*
 * Keeps the application context in a static field, initialises AdGate, posts PromotionLauncher to
 * the main looper when the stored "show" flag allows, and sets the app-wide night mode from
 * AdGate's theme setting.
 */
package com.Telrinix.CartoonTvPortuguese.Utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import s7.e_2;

import app.ads.AdGate;
import app.util2.HandlerHolder;
import app.util2.PromotionLauncher;

public class CartonApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, unlike an activity, lives as long as the process, so keeping it
        // in a static field holds no screen in memory.
        context = getApplicationContext();

        // Must run first, because AdGate.prefs and getThemeMode are read below.
        AdGate.init(this);

        // The promotion opens 30 s after start, until its Open button stores "show" false.
        if (AdGate.prefs.getBoolean("show", true)) {
            HandlerHolder.mainHandler = new Handler(Looper.getMainLooper());
            HandlerHolder.mainHandler.postDelayed(new PromotionLauncher(), 30000L);
        }

        // Theme mode 0 and any unlisted value both choose MODE_NIGHT_NO; only 2 chooses MODE_NIGHT_YES.
        if (AdGate.getThemeMode() == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (AdGate.getThemeMode() == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Runs only when no FirebaseApp has been initialised for this context.
        if (com.google.firebase.FirebaseApp.getApps(this).isEmpty()) {
            e_2.a().b(true);
        }
    }
}
