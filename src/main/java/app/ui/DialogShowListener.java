/*
 * Tints the positive and negative buttons of a settings alert dialog with the purple_500 colour.
 * It does this when the dialog is shown, because the buttons can be fetched at that point. The
 * fragment is used only for its context, so it must still be attached when the dialog appears.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.Telrinix.CartoonTvPortuguese.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final SettingsFragment fragment;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(this.fragment.requireContext().getColor(R.color.purple_500));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(this.fragment.requireContext().getColor(R.color.purple_500));
    }

    public DialogShowListener(SettingsFragment fragment, AlertDialog alert) {

        this.fragment = fragment;
        this.dialog = alert;
    }
}
