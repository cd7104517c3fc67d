package navigation;

import android.view.View;

/**
 * The chip click callback that ViewClickListener's last kind forwards a tapped view to.
 */
public interface ChipClickListener {
    void onItemClick(View view);
}
