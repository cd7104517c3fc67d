/*
 * Builds the shared bottom-sheet dialog with the app's sheet theme and makes it open fully
 * expanded each time it is shown.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.Telrinix.CartoonTvPortuguese.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BaseBottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle b) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        // Expansion waits for the show event because the sheet container is looked up through the
        // dialog only once it is on screen.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                // STATE_EXPANDED skips the collapsed peek height, so the whole content is visible
                // at once.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }
}
