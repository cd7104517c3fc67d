package app.ui.handlers;

import android.view.MenuItem;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.LatestFragment;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Keeps the LatestFragment it was created for; a reselected item does nothing.
 */
public class NavigationItemListener implements NavigationBarView.OnItemReselectedListener {
    public final LatestFragment fragment;

    public NavigationItemListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }

}
