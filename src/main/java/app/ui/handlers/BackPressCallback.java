/*
 * Handles the back button for LatestFragment. Off the first page it only returns the ViewPager to
 * page 0. On page 0, the first press sets backPressedOnce and shows a toast. A second press within
 * 2000 ms closes the app's activities. ExitResetRunnable clears the flag when that delay ends.
 */
package app.ui.handlers;

import android.os.Handler;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager.widget.ViewPager;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.LatestFragment;

public class BackPressCallback extends OnBackPressedCallback {
   public final LatestFragment fragment;

   public BackPressCallback(
           LatestFragment fragment, boolean enabled) {
      super(enabled);
      this.fragment = fragment;
   }

   @Override
   public void handleOnBackPressed() {
      if (((ViewPager) fragment.binding.viewPager).getCurrentItem() == 0) {
         if (!fragment.backPressedOnce) {
            fragment.backPressedOnce = true;
            Toast.makeText(fragment.requireContext(), "Please click BACK again to exit.", Toast.LENGTH_SHORT).show();

            // A fresh Handler is created each time. It posts ExitResetRunnable, so the exit window
            // closes 2000 ms after the first press.
            new Handler().postDelayed(new ExitResetRunnable(fragment), 2000);
         } else {
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity.
            fragment.requireActivity().finishAffinity();
         }
      } else {
         ((ViewPager) fragment.binding.viewPager).setCurrentItem(0);
      }
   }
}
