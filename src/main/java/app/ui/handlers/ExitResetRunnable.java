/*
 * Clears LatestFragment.backPressedOnce when run. BackPressCallback posts it 2000 ms after the
 * first back press.
 */
package app.ui.handlers;

import com.Telrinix.CartoonTvPortuguese.ui.fragment.LatestFragment;

public class ExitResetRunnable implements Runnable {
   public final LatestFragment fragment;

   public ExitResetRunnable(LatestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      fragment.backPressedOnce = false;
   }
}
