/*
 * Mirrors ViewPager's three scroll-state constants under indicator names, with identical values.
 */
package app.ui.indicator;

import androidx.viewpager.widget.ViewPager;

public interface IndicatorState {

    int STATE_IDLE = ViewPager.SCROLL_STATE_IDLE;
    int STATE_DRAGGING = ViewPager.SCROLL_STATE_DRAGGING;
    int STATE_SETTLING = ViewPager.SCROLL_STATE_SETTLING;
}
