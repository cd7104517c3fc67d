/*
 * Dialog button listener that does nothing; the alert still dismisses itself after the button is
 * pressed.
 */
package app.handlers;

import android.content.DialogInterface;

import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;

public class NoopDialogListener implements DialogInterface.OnClickListener {
    public NoopDialogListener(HomeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
