/*
 * Hosts one pager navigator and relays page scroll, selection and scroll-state events to it; while
 * no navigator is set, those events are ignored. setNavigator swaps navigators in a fixed order:
 * it detaches the old one, clears all child views, and then, if the new navigator is a View, adds
 * it at full size before telling it that it is attached.
 */
package com.zalmevik.component.album.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.kwai.robust.PatchProxy;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class CommonPagerIndicator extends FrameLayout {
    /**
     * Assigning this public field directly skips the attach, detach and view handling in
     * setNavigator.
     */
    public IPagerNavigator navigator;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    public CommonPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The PatchProxy check runs first; if it reports the call as handled, nothing is
        // forwarded.
        if (PatchProxy.isSupport(CommonPagerIndicator.class) && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, CommonPagerIndicator.class, "1")) {
            return;
        }
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void dispatchPageSelected(int position) {
        if (PatchProxy.isSupport(CommonPagerIndicator.class) && PatchProxy.applyVoidOneRefs(position, this, CommonPagerIndicator.class, "2")) {
            return;
        }
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void dispatchPageScrollState(int state) {
        if (PatchProxy.isSupport(CommonPagerIndicator.class) && PatchProxy.applyVoidOneRefs(state, this, CommonPagerIndicator.class, "3")) {
            return;
        }
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        if (PatchProxy.applyVoidOneRefs(navigator, this, CommonPagerIndicator.class, "4")) {
            return;
        }
        // Setting the same instance again is a no-op, so it is never detached and re-added.
        if (this.navigator == navigator) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.onDetachFromMagicIndicator();
        }
        this.navigator = navigator;
        // Runs even when the new navigator is null or not a View, which leaves the indicator
        // empty.
        removeAllViews();
        if (this.navigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) this.navigator, lp);
            // Called only after addView, and only for navigators that are Views.
            this.navigator.onAttachToMagicIndicator();
        }
    }
}
