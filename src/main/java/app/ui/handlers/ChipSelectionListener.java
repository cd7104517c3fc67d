/*
 * Maps a chip navigation selection to a ViewPager page and a query word, then passes that word to
 * HomeActivity. The query is kept in the static LatestFragment.searchQuery, so every
 * LatestFragment instance sees the last choice. The page order is latest 0, trending 1, movies 2
 * and favorites 3.
 */
package app.ui.handlers;

import androidx.viewpager.widget.ViewPager;

import com.Telrinix.CartoonTvPortuguese.R;
import com.Telrinix.CartoonTvPortuguese.ui.activity.HomeActivity;
import com.Telrinix.CartoonTvPortuguese.ui.fragment.LatestFragment;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

public final class ChipSelectionListener implements ChipNavigationBar.OnItemSelectedListener {
   public final LatestFragment fragment;

   public ChipSelectionListener(LatestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemSelected(int i) {
      LatestFragment it = fragment;
      // An id not listed here changes neither the page nor the query. The previous searchQuery is
      // still passed to HomeActivity below.
      switch (i) {
         case R.id.favorite:
            LatestFragment.searchQuery = "favorites";
            ((ViewPager) it.binding.viewPager).setCurrentItem(3);
            break;
         case R.id.latest:
            LatestFragment.searchQuery = "latest";
            ((ViewPager) it.binding.viewPager).setCurrentItem(0);
            break;
         case R.id.movies:
            LatestFragment.searchQuery = "movies";
            ((ViewPager) it.binding.viewPager).setCurrentItem(2);
            break;
         case R.id.trending:
            // The trending chip uses the query word "Popular", not the chip's own name.
            LatestFragment.searchQuery = "Popular";
            ((ViewPager) it.binding.viewPager).setCurrentItem(1);
            break;
      }
      ((HomeActivity) it.requireActivity()).setSearchQuery(LatestFragment.searchQuery);
   }
}
