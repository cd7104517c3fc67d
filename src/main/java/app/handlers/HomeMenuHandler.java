/*
 * Drawer menu dispatcher and in-app update prompt for HomeActivity. A navigation selection is
 * matched by item id to open a screen, a dialog or a store page, and the drawer is closed
 * afterwards. As an OnSuccessListener it receives the result of an update check. When an update is
 * available it shows a non-cancelable dialog whose buttons go to MarketRedirectListener or
 * NoopDialogListener.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.Telrinix.CartoonTvPortuguese.ui.activity.VideosActivity;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.WallpaperFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import app.ui.DismissClickListener;
import app.ui.SettingsFragment;
import app.util2.FinishAffinityListener;
import app.util2.ShareUtils;
import app.video.ClickHandler;

import java.util.concurrent.atomic.AtomicInteger;

public final class HomeMenuHandler implements NavigationView.OnNavigationItemSelectedListener, OnSuccessListener<Object> {
    public final HomeActivity activity;

    public HomeMenuHandler(HomeActivity activity, int x) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Picking the latest item only unlocks the drawer; the closeDrawer call at the end still
        // runs.
        if (id == R.id.latestFragment) {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else if (id == R.id.nav_telegram) {
            activity.openTelegram();
        } else if (id == R.id.nav_wallpaper) {
            Intent intent = new Intent(activity, WallpaperFragment.class);
            // The wallpaper address is read from the static remote config at click time and passed
            // under the "wallpaper" extra.
            intent.putExtra("wallpaper", HomeActivity.remoteConfig.wallpaperUrl);
            activity.startActivity(intent);
        } else if (id == R.id.nav_download) {
            activity.startActivity(new Intent(activity, VideosActivity.class));
        } else if (id == R.id.nav_settings) {
            new SettingsFragment().show(activity.getSupportFragmentManager(), "");
        } else if (id == R.id.nav_remove_ads) {
            activity.openRemoveAds();
        } else if (id == R.id.nav_share) {
            ShareUtils.shareApp(activity.getBaseContext());
        } else if (id == R.id.nav_rate) {
            activity.getLayoutInflater().inflate(R.layout.dialog_rating, null);
            // One AtomicInteger is handed to every star listener and to the submit handler, so the
            // value the stars set is the one ClickHandler reads.
            final AtomicInteger currentRating = new AtomicInteger();
            BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
            dialog.setContentView(R.layout.dialog_rating);
            // Both a tap outside and the back key close the sheet without submitting.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            // The views are looked up on the dialog after setContentView, since they live in its
            // layout and not in the activity's.
            TextView textView = dialog.findViewById(R.id.textLabel);
            RatingBar ratingBar = dialog.findViewById(R.id.rating);
            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
            ImageView star1 = dialog.findViewById(R.id.star1);
            ImageView star2 = dialog.findViewById(R.id.star2);
            ImageView star3 = dialog.findViewById(R.id.star3);
            ImageView star4 = dialog.findViewById(R.id.star4);
            ImageView star5 = dialog.findViewById(R.id.star5);
            // Stars one to four get a TabSelectListener with indexes 0 to 3 and star five gets a
            // TabResetListener; each receives all five star views and the shared rating.
            star1.setOnClickListener(new TabSelectListener(activity, star1, star2, star3, star4, star5, currentRating, 0));
            star2.setOnClickListener(new TabSelectListener(activity, star1, star2, star3, star4, star5, currentRating, 1));
            star3.setOnClickListener(new TabSelectListener(activity, star1, star2, star3, star4, star5, currentRating, 2));
            star4.setOnClickListener(new TabSelectListener(activity, star1, star2, star3, star4, star5, currentRating, 3));
            star5.setOnClickListener(new TabResetListener(star1, star2, star3, star4, star5, currentRating));
            // Cancel only dismisses the sheet, while ClickHandler on Submit receives both the
            // rating and the dialog.
            btnCancel.setOnClickListener(new BottomSheetDismissListener(dialog, 0));
            btnSubmit.setOnClickListener(new ClickHandler(activity, currentRating, dialog));
        } else if (id == R.id.nav_more_apps) {
            // The store app first, as the update prompt does; without one the web page opens.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=YOUR_DEVELOPER_ID")));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
            }
        } else if (id == R.id.nav_exit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancelable, so the dialog closes only through Yes or No.
            builder.setMessage("Are you sure you want to exit?").setCancelable(false);
            builder.setPositiveButton("Yes", new FinishAffinityListener(activity, 2)).setNegativeButton("No", DismissClickListener.DISMISS_SECOND);
            builder.create().show();
        }
        // The drawer closes after every choice, including ids that match no branch.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning false tells NavigationView not to show the item as selected.
        return false;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast assumes this listener is registered only on a task that yields AppUpdateInfo;
        // any other result throws ClassCastException.
        AppUpdateInfo updateResult = (AppUpdateInfo) result;
        // 2 is Play Core's UpdateAvailability.UPDATE_AVAILABLE; no dialog appears for any other
        // state.
        if (updateResult.updateAvailability() == 2) {
            // The wrapper applies Theme_CartoonVideos to the dialog whatever theme the activity
            // uses.
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.Theme_CartoonVideos);
            AlertDialog.Builder alert = new AlertDialog.Builder(contextThemeWrapper);
            alert.setTitle("Update " + activity.getString(R.string.app_name));
            // Not cancelable, so the prompt closes only through Update or No Thanks.
            alert.setCancelable(false);
            alert.setIcon(R.drawable.ic_launcher);
            String sb = activity.getString(R.string.app_name) +
                    " recommends that you update to the latest version for a seamless & enhanced performance of the app.";
            alert.setMessage(sb);
            alert.setPositiveButton("Update", new MarketRedirectListener(activity));
            alert.setNegativeButton("No Thanks", new NoopDialogListener(activity));
            alert.show();
        }
    }
}
