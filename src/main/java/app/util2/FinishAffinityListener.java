/*
 * Dialog button listener that ends the given activity and all activities below it in the same task
 * through finishAffinity.
 */
package app.util2;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishAffinityListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;

    public FinishAffinityListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 leaves the dialog open when finishing; mode 1 and every other value behave
        // identically, dismissing the dialog first.
        switch (mode) {
            case 0:
                activity.finishAffinity();
                return;
            case 1:
                dialog.dismiss();
                activity.finishAffinity();
                return;
            default:
                dialog.dismiss();
                activity.finishAffinity();
                return;
        }
    }
}
