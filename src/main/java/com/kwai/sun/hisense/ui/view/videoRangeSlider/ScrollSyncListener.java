/*
 * Feeds scroll events back into the slider: it stores the position and touch flag, forwards the
 * change, reports the clip view's width with a shifted screen x, and then refreshes clip
 * visibility.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.util.Log;

class ScrollSyncListener
        implements ScrollListener {
    final VideoRangeSlider slider;

    ScrollSyncListener(VideoRangeSlider videorangeslider) {
        super();
        slider = videorangeslider;
    }

    @Override
    public void onScrolled(int x, int y, int oldX, int oldY, boolean isScrollByUserTouch) {
        Log.e(slider.logTag, " l:" + x + "   t:" + y + " oldl:" + oldX + "   oldt:" + oldY + " isScrollByUserTouch:" + isScrollByUserTouch);
        slider.scrollPosition = x;
        slider.isScrollByUserTouch = isScrollByUserTouch;
        slider.onScrollChanged(x, oldX, isScrollByUserTouch);
        int location[] = new int[2];
        slider.dragClipView.getLocationOnScreen(location);
        int screenX = location[0];
        int measuredWidth = slider.dragClipView.getMeasuredWidth();
        // Subtracts the scroll delta from the clip view's screen x; e.g. screen x 300 after
        // scrolling from 100 to 140 reports 300 - 40 = 260.
        slider.onVideoScroll(measuredWidth, screenX - (x - oldX));
        slider.refreshClipVisibility();
    }
}
