/*
 * Navigation listener that unlocks HomeActivity's drawer when the latest fragment becomes the
 * destination.
 */
package app.handlers;

import android.os.Bundle;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DrawerLockListener implements NavController.OnDestinationChangedListener {
    public final HomeActivity homeActivity;

    public DrawerLockListener(HomeActivity home) {
        this.homeActivity = home;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        // Any other destination leaves the drawer's current lock mode as it is.
        if (destination.getId() == R.id.latestFragment) {
            // 0 unlocks the drawer
            homeActivity.drawerLayout.setDrawerLockMode(0);
        }
    }
}
