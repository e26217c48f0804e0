/*
 * DefaultWebView that acts as a NestedScrollingChild. On each drag it offers the movement to a
 * nested parent before and after the web content scrolls. Flings run on its own Scroller, and once
 * a downward fling reaches the bottom of the content, the remaining velocity is handed to the
 * parent. Content height is scaled by display density to compare with view heights. The
 * NestedScrollingChild methods all delegate to a helper that is recreated on demand if null.
 */
package com.kwai.sun.hisense.ui.new_webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingChild;

public class NestedWebView
    extends DefaultWebView
    implements NestedScrollingChild {

    /**
     * Built in the field initializer from getView(). getNestedScrollingHelper rebuilds it if it is
     * ever null.
     */
    private NestedScrollingChildHelper nestedHelper = new NestedScrollingChildHelper(getView());
    /**
     * Output arrays reused by the nested dispatch calls on every move. Index 1 holds the y value,
     * either the distance the parent consumed or its window offset.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Running total of how far the parent has moved this view during the current gesture. It is
     * added to each incoming event so the coordinates stay consistent, and it resets to 0 on
     * ACTION_DOWN.
     */
    private int nestedYOffset;
    private int lastMotionY;
    /**
     * Scales getContentHeight to pixels. For example, a content height of 2000 at density 3 gives
     * 6000 px.
     */
    private final float density;
    private Scroller scroller = new Scroller(getContext());
    private boolean flinging;
    private VelocityTracker velocityTracker;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.density = context.getResources().getDisplayMetrics().density;
        this.getView().setVerticalScrollBarEnabled(false);
        this.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(true);
        ensureVelocityTracker();
        this.setKwaiWebViewCallbackClient(new ScrollCallbackClient(this));
    }

    private int getWebViewContentHeight() {
        return (int) (this.getContentHeight() * density);
    }

    /**
     * Returns true while the scroll position is above the bottom of the content. For example, 6000
     * px of content in a 2000 px view gives a range of 4000: a scrollY of 3999 returns true and
     * 4000 returns false. Content no taller than the view never scrolls down.
     */
    private boolean canScrollDown() {
        int contentHeight = getWebViewContentHeight();
        final int range = contentHeight - this.getView().getHeight();

        if (range <= 0) {
            return false;
        } else {
            int scrollY = this.getView().getScrollY();
            return scrollY < range ? true : false;
        }
    }

    public boolean handleTouchEvent(MotionEvent defEvent) {
        // ev is a copy of the event, recycled on each handled path, while defEvent itself is
        // offset and passed to the web view.
        MotionEvent ev = MotionEvent.obtain(defEvent);
        int action = MotionEventCompat.getActionMasked(defEvent);
        boolean result = false;
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        final int y = (int) defEvent.getY();
        // Shifts the event by the accumulated parent offset, so the web view sees a finger
        // position that ignores how far the parent moved it.
        defEvent.offsetLocation(0, nestedYOffset);
        switch (action) {
            // Pointer changes, cancel and up all end the nested scroll and pass the event straight
            // to the web view without dispatching any nested scroll.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ev.recycle();
                stopNestedScroll();
                return super_onTouchEvent(defEvent);

            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                result = super_onTouchEvent(defEvent);
                ev.recycle();
                break;
            case MotionEvent.ACTION_MOVE: {
                // A positive deltaY means the finger moved up and the content should scroll down.
                // For example, lastMotionY 500 and y 480 give 20.
                int deltaY = lastMotionY - y;
                // The parent scrolls first. If it consumes 15 of those 20, only 5 remain for the
                // web view.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    ev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                // Subtracting the window offset keeps the next delta measured in this view's own
                // coordinates, even after the parent has moved it.
                lastMotionY = y - scrollOffset[1];
                final int oldY = this.getView().getScrollY();
                // Only the top edge is clamped. For example, oldY 10 with deltaY -30 gives range 0
                // and scrolledDeltaY -10, and the remaining -20 is reported to the parent as
                // unconsumed.
                final int range = Math.max(0, oldY + deltaY);
                int scrolledDeltaY = range - oldY;
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, deltaY - scrolledDeltaY, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    ev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                result = super_onTouchEvent(defEvent);
                ev.recycle();
                break;
            }
        }

        // Returns the web view's result for DOWN and MOVE, and false for actions not listed in the
        // switch.
        return result;
    }

    @Override
    public void flingScroll(int vX, int vY) {
        int maxY = getWebViewContentHeight() - this.getView().getHeight();
        final int scrollY = this.getView().getScrollY();
        int startY = scrollY < maxY ? this.getView().getScrollY() : maxY;

        ensureScroller();
        flinging = false;
        scroller.fling(0, startY, 0, vY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the Scroller is active. The content only follows the fling when it
        // is taller than the view.
        if (scroller != null && scroller.computeScrollOffset()) {
            final int y = scroller.getCurrY();

            if (isContentTallerThanView()) {
                scrollTo(0, y);
                invalidate();
            }

            // Hand the remaining fling to the nested parent once the content end is reached
            if (!flinging && scroller.getStartY() < y && !canScrollDown() && startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                && !dispatchNestedPreFling(0, scroller.getCurrVelocity())) {
                // The flinging flag limits the hand-off to one per fling. Because startY < y, only
                // flings moving down the content qualify, and only once canScrollDown is false and
                // the parent has not taken the fling in pre-fling.
                flinging = true;
                dispatchNestedFling(0, scroller.getCurrVelocity(), false);
            }
            // Returning here skips super.computeScroll while this Scroller drives the scroll.
            return;
        }
        super.computeScroll();
    }

    private NestedScrollingChildHelper getNestedScrollingHelper() {
        if (nestedHelper == null) {
            nestedHelper = new NestedScrollingChildHelper(this.getView());
        }
        return nestedHelper;
    }

    private void ensureScroller() {
        if (scroller == null) {
            scroller = new Scroller(getContext());
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private boolean isContentTallerThanView() {
        final float cH = getWebViewContentHeight();
        return cH > getHeight();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getNestedScrollingHelper().setNestedScrollingEnabled(enabled);
    }


    @Override
    public boolean isNestedScrollingEnabled() {
        return getNestedScrollingHelper().isNestedScrollingEnabled();
    }


    @Override
    public boolean startNestedScroll(int axes) {
        return getNestedScrollingHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getNestedScrollingHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getNestedScrollingHelper().hasNestedScrollingParent();
    }


    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getNestedScrollingHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return getNestedScrollingHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getNestedScrollingHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }


    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getNestedScrollingHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Overload taking a touch type, passed through to the helper's typed stopNestedScroll.
     */
    public void stopNestedScroll(int type) {
        getNestedScrollingHelper().stopNestedScroll(type);
    }
}
