/*
 * Extends HorizontalScrollView so that every scroll callback also carries a flag saying whether
 * scrolling has finished. The view owns a linear-interpolated Scroller that computeScroll polls on
 * each frame, jumping to its position while it runs and setting scrollFinished to true once it
 * stops. scrollToPosition jumps at once and stores its smooth argument as the flag.
 * onScrollChanged then passes each position change and the current flag to the listener.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import com.kwai.robust.PatchProxy;

public class SlowHorizontalScrollView extends HorizontalScrollView {

    public Scroller scroller;
    /**
     * Starts true and goes back to true whenever computeScroll finds the scroller idle.
     */
    public boolean scrollFinished = true;
    public OnScrollListener scrollListener;

    public SlowHorizontalScrollView(Context context) {
        super(context);
        scroller = new Scroller(context, new LinearInterpolator());
    }

    public SlowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new LinearInterpolator());
    }

    public SlowHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new LinearInterpolator());
    }

    public void scrollToPosition(int l, int t, boolean smooth) {
        if (PatchProxy.isSupport(SlowHorizontalScrollView.class) && PatchProxy
                .applyVoidThreeRefs(Integer.valueOf(l), Integer.valueOf(t), Boolean.valueOf(smooth), this,
                        SlowHorizontalScrollView.class, "1")) {
            return;
        }
        // The flag is set before scrollTo, so the callback fired by this jump reports smooth as
        // its scrollFinished value, for example false when smooth is false. The flag stays that
        // way until a later computeScroll pass finds the scroller idle.
        this.scrollFinished = smooth;
        scrollTo(l, t);
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.applyVoid(null, this, SlowHorizontalScrollView.class, "4")) {
            return;
        }
        // computeScrollOffset returns true while the scroller is still animating; postInvalidate
        // asks for another frame, so this method runs again until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            scrollFinished = true;
        }
        super.computeScroll();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(SlowHorizontalScrollView.class) && PatchProxy
                .applyVoidFourRefs(Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt),
                        this, SlowHorizontalScrollView.class, "5")) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // The listener is called after the superclass has handled the change and receives the
            // flag as it stands at that moment.
            scrollListener.onScroll(l, t, oldl, oldt, scrollFinished);
        }
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt, boolean scrollFinished);
    }
}
