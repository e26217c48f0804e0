/*
 * Runs every slide for its own stored duration, 800 ms unless setDuration changes it, and ignores
 * any duration the caller passes.
 */
package com.kwai.sun.hisense.ui.view.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * 图片滚动类
 */

public class BannerScroller extends Scroller {
    private int duration = 800;

    public BannerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is discarded in favour of the stored field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
