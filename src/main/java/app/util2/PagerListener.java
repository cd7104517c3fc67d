package app.util2;

import androidx.viewpager.widget.ViewPager;

/**
 * Adds no behaviour beyond ViewPager.SimpleOnPageChangeListener.
 */
public class PagerListener extends ViewPager.SimpleOnPageChangeListener {
}
