/*
 * Hosts one PagerNavigator and forwards pager scroll-state, scroll and selection callbacks to it,
 * doing nothing while none is set. setNavigator swaps the hosted navigator: the old one gets
 * onDetach, the frame's children are cleared, and a new navigator that is also a View is added at
 * full size and then receives onAttach.
 */
package com.kwai.hisense.album.ui;

import indicator.PagerNavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CommonPagerIndicator extends FrameLayout {
    public PagerNavigator navigator;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    public CommonPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dispatchPageScrollState(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void dispatchPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public PagerNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(PagerNavigator navigator) {
        // Setting the same instance again returns at once, so it is not detached and added a
        // second time.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onDetach();
        }
        this.navigator = navigator;
        removeAllViews();
        // A navigator that is not a View is stored and still receives callbacks, but is never
        // added or attached.
        if (this.navigator instanceof View) {
            LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
            addView((View) this.navigator, lp);
            this.navigator.onAttach();
        }
    }
}
