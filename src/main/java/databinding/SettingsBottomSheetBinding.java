/*
 * Keeps the root, the about and theme icons and the theme switch for the settings sheet to use;
 * getRoot gives the root to ViewBinding users.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of settings_bottom_sheet. SettingsFragment looks the views up itself and hands
 * them all in; the binding keeps the ones the sheet reads.
 */
public final class SettingsBottomSheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgAbout;
    public final ImageView imgTheme;
    /**
     * The theme switch, kept so the sheet can read and change its state.
     */
    public final SwitchCompat switchTheme;

    /**
     * The four kept views are taken by position: imgAbout is the 2nd argument, imgTheme the 7th
     * and switchTheme the 16th, so the argument order must match.
     */
    public SettingsBottomSheetBinding(ConstraintLayout root, ImageView imgAbout, ImageView imgCache,
            ImageView imgContact, ImageView imgPrivacy, ImageView imgReq, ImageView imgTheme,
            ConstraintLayout mainLayout, ConstraintLayout r1, ConstraintLayout r3, ConstraintLayout r4,
            ConstraintLayout r5, ConstraintLayout r6, ConstraintLayout r7, RelativeLayout rSettings,
            SwitchCompat switchTheme, TextView textAbout, TextView textAboutS, TextView textClearCache,
            TextView textClearCacheS, TextView textContact, TextView textContactS, TextView textPrivacyP,
            TextView textPrivacyPolicyS, TextView textRequestC, TextView textRequestCartoonS,
            TextView textTheme, TextView textThemeS, TextView txtTitle, View v, View v3, View v4,
            View v5, View v6) {
        this.root = root;
        this.imgAbout = imgAbout;
        this.imgTheme = imgTheme;
        this.switchTheme = switchTheme;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
