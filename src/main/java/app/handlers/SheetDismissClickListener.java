/*
 * Closes the BottomSheetDialog passed to its constructor whenever the bound view is clicked; that
 * dialog is its only state.
 */
package app.handlers;

import android.view.View;

import com.Telrinix.CartoonTvPortuguese.ui.activity.VideoPlayerActivity;

public class SheetDismissClickListener implements View.OnClickListener {
    private final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public SheetDismissClickListener(VideoPlayerActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {

        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
