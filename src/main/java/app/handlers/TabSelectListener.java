/*
 * Click listener for one tab icon: by mode it leaves the icons up to the chosen one untinted,
 * shades the rest with colorShadow1, and records how many icons are lit in selectedTab.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.content.ContextCompat;

public final class TabSelectListener implements View.OnClickListener {
    /**
     * Modes 0, 1 and 2 light one, two and three icons; any other value lights four.
     */
    public final int mode;
    public final HomeActivity homeActivity;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    /**
     * Receives mode plus 1 for modes 0 to 2, and 4 for any other mode.
     */
    public final AtomicInteger selectedTab;

    public TabSelectListener(
            final HomeActivity homeActivity,
            final ImageView firstIcon,
            final ImageView secondIcon,
            final ImageView thirdIcon,
            final ImageView fourthIcon,
            final ImageView fifthIcon,
            final AtomicInteger selectedTab,
            final int mode
    )
    {
        this.mode = mode;
        this.homeActivity = homeActivity;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.selectedTab = selectedTab;
    }

    // highlights the icons up to the chosen one and shades the rest
    @Override
    public final void onClick(View view) {
        // Example: mode 1 clears the tint on the first two icons, shades the last three and stores
        // 2.
        switch (mode) {
            case 0:
                firstIcon.setImageTintList(null);
                // The color is resolved against homeActivity, so that activity's theme applies to
                // the tint.
                secondIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                thirdIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                fourthIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                fifthIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                // selectedTab is an AtomicInteger, so the value set here is visible to readers on
                // other threads.
                selectedTab.set(1);
                return;
            case 1:
                firstIcon.setImageTintList(null);
                secondIcon.setImageTintList(null);
                thirdIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                fourthIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                fifthIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                selectedTab.set(2);
                return;
            case 2:
                firstIcon.setImageTintList(null);
                secondIcon.setImageTintList(null);
                thirdIcon.setImageTintList(null);
                fourthIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                fifthIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                selectedTab.set(3);
                return;
            // Default covers mode 3 and every other value; the fifth icon is shaded in every
            // branch, so no mode here lights all five icons.
            default:
                firstIcon.setImageTintList(null);
                secondIcon.setImageTintList(null);
                thirdIcon.setImageTintList(null);
                fourthIcon.setImageTintList(null);
                fifthIcon.setImageTintList(ContextCompat.getColorStateList(homeActivity, R.color.colorShadow1));
                selectedTab.set(4);
                return;
        }
    }
}
