/*
 * Stateless dialog button listener that dismisses the dialog whichever button is pressed; the
 * single INSTANCE can be shared by every caller.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
