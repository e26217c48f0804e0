/*
 * Forwards every page-change callback from a ViewPager to a MagicIndicator unchanged, so the
 * indicator tracks dragging, settling and page selection.
 */
package app.ui.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerHelper {
    /**
     * Adds a listener rather than replacing one, so calling this twice for the same pager sends
     * each event to the indicator twice; nothing here removes the listener.
     */
    public static void bindViewPager(final MagicIndicator magicIndicator, ViewPager mViewPager) {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
