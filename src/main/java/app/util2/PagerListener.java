package app.util2;

import androidx.viewpager.widget.ViewPager;

/**
 * Adds no behaviour beyond implementing ViewPager.i_2.
 */
public class PagerListener implements ViewPager.i_2 {
}
