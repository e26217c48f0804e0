/*
 * A ViewPager whose swipe paging stays off until setScrollable(true). While scrollable is false,
 * both touch hooks return false without calling the superclass, so pages change only from code.
 */
package com.kwai.sun.hisense.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MainViewPager extends ViewPager {

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to false, so swiping starts disabled.
     */
    boolean scrollable = false;

    public void setScrollable(boolean flag) {
        scrollable = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
