/*
 * Dialog dismiss listener whose behaviour is chosen by an integer mode, with shared instances for
 * modes 0 and 1.
 */
package app.util2;

import android.content.DialogInterface;

import com.Telrinix.CartoonTvPortuguese.ui.activity.SplashActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public static final DismissListener NO_OP = new DismissListener(0);
    public static final DismissListener RESET_SPLASH = new DismissListener(1);
    public final int mode;

    public DismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Mode 0 returns at once; every other mode value, not only 1, reads SplashActivity.state
        // and discards it.
        switch (mode) {
            case 0:
                return;
            default:
                {
                    // Reading the field makes sure SplashActivity is initialized
                    int state = SplashActivity.state;
                    return;
                }
        }
    }
}
