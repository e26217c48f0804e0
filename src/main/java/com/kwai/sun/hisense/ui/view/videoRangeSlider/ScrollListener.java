/*
 * Callback for scroll position changes, with a flag marking user-driven scrolls.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

public interface ScrollListener {

    public void onScrolled(int l, int t, int oldl, int oldt, boolean isUser);

}
