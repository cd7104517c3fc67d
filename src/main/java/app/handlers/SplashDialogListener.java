/*
 * Dialog button handler for SplashActivity whose behaviour is fixed by the type given at
 * construction. Type 0 opens the system settings screen and leaves the dialog showing. Any other
 * value dismisses the dialog and finishes the activity together with those below it sharing its
 * task affinity.
 */
package app.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.Telrinix.CartoonTvPortuguese.ui.activity.SplashActivity;

import java.util.Objects;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0 :
                Activity activity = this.activity;
                Objects.requireNonNull(activity);
                // "android.settings.SETTINGS" is the Settings.ACTION_SETTINGS action.
                activity.startActivity(new Intent("android.settings.SETTINGS"));
                return;
            default:
                Activity activity2 = this.activity;
                Objects.requireNonNull(activity2);
                dialogInterface.dismiss();
                activity2.finishAffinity();
        }
    }
}
