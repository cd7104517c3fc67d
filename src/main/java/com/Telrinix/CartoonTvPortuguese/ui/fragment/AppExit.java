package com.Telrinix.CartoonTvPortuguese.ui.fragment;

import android.os.Process;

/**
 * Exits the app: called by the search and wallpaper screens after finish() when back is pressed
 * with no WebView history left.
 */
public class AppExit {

    // Ends the app's own process
    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
