package app.ui.handlers;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.LatestFragment;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Keeps the LatestFragment it was created for; it declares no methods.
 */
public class NavigationItemListener implements NavigationBarView.c_2 {
    public final LatestFragment fragment;

    public NavigationItemListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

}
