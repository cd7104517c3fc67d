/*
 * Click listener that dismisses a bottom sheet dialog; mode is stored, but every branch, default
 * included, makes the same dismiss call.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int mode;

    public BottomSheetDismissListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        // The switch has only a default branch, so dialog is assigned for any mode value.
        switch (mode){
            default:
                this.dialog = dialog;
        }
    }

    @Override
    public final void onClick(View view) {
        // Modes 1 to 6 and any other value all end in dialog.dismiss(), so mode does not change
        // what a click does.
        switch (mode) {
            default:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
        }
    }
}
