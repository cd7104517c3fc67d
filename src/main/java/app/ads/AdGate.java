package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences and set up by CartonApplication at start: the
 * remove-ads purchase, the ads setting, the download mode and the theme mode.
 */
public class AdGate {
    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // Written by the purchase once it is acknowledged; every ad gate reads it.
    public static boolean isPurchased() {
        return prefs.getBoolean("ads_removed", false);
    }

    public static void setAdsRemoved(boolean removed) {
        prefs.edit().putBoolean("ads_removed", removed).apply();
    }

    // "enable" turns the ads off; any other value leaves them on.
    public static String getAdsSetting() {
        return prefs.getString("ads_setting", "disable");
    }

    // 0 hides Download, 1 opens the format sheet, 2 downloads directly.
    public static int getDownloadMode() {
        return prefs.getInt("download_mode", 1);
    }

    public static int getAdMode() {
        return prefs.getInt("ad_mode", 0);
    }

    // Stored by the theme switch: 2 is dark, 3 (or 0 when never set) is light.
    public static int getThemeMode() {
        return prefs.getInt("isDark", 0);
    }
}
