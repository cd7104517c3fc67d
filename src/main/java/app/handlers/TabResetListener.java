/*
 * Click listener that clears the tint on all five tab icons and stores 5 in selectedTab.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;

public final class TabResetListener implements View.OnClickListener {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    /**
     * TabSelectListener stores 1 to 4 in a counter of this type; this listener stores 5, the state
     * with all five icons untinted.
     */
    public final AtomicInteger selectedTab;

    public TabResetListener(
            final ImageView firstIcon,
            final ImageView secondIcon,
            final ImageView thirdIcon,
            final ImageView fourthIcon,
            final ImageView fifthIcon,
            final AtomicInteger selectedTab
    ) {
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.selectedTab = selectedTab;
    }

    @Override
    public final void onClick(View view) {
        // A null tint list makes each icon draw with its own drawable colors.
        firstIcon.setImageTintList(null);
        secondIcon.setImageTintList(null);
        thirdIcon.setImageTintList(null);
        fourthIcon.setImageTintList(null);
        fifthIcon.setImageTintList(null);
        selectedTab.set(5);
    }
}
