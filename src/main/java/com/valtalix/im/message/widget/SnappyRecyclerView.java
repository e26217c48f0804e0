/*
 * Makes a RecyclerView that, with a SnappyLayoutManager, ends each fling or released drag with a
 * smooth scroll to a single position chosen by that layout manager instead of scrolling freely.
 * fling asks the layout manager for a target position from the fling velocity. onTouchEvent asks
 * it for a position from getFixScrollPos when a touch ends with the list idle. The shared
 * smoothScrollBlocked flag turns off both of these scrolls. onInterceptTouchEvent tracks one
 * pointer's start point and only lets the base class take the gesture once movement along a
 * scrollable axis passes the touch slop.
 */
package com.valtalix.im.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public final class SnappyRecyclerView extends RecyclerView {

    /**
     * When true, fling scrolls nothing and reports itself unhandled, and the end-of-touch scroll
     * is skipped. It only has effect with a SnappyLayoutManager, and can be written directly or
     * through setSmoothScrollBlocked.
     */
    public boolean smoothScrollBlocked = false;

    /**
     * -1 means no pointer is tracked yet. ACTION_DOWN and ACTION_POINTER_DOWN set it, and
     * ACTION_MOVE looks it up.
     */
    private int activePointerId = -1;
    private int touchStartX;
    private int touchStartY;
    /**
     * The scaled touch slop from ViewConfiguration, read once in the three-argument constructor,
     * which the other two constructors chain to.
     */
    private int touchSlop;


    public SnappyRecyclerView(Context context) {
        this(context, null);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Any other layout manager keeps RecyclerView's normal fling.
        if (getLayoutManager() instanceof SnappyLayoutManager) {
            if (smoothScrollBlocked) {
                // Returning false reports the fling as not handled, and no scroll is started.
                return false;
            }
            SnappyLayoutManager layoutManager = (SnappyLayoutManager) getLayoutManager();
            int targetPos = layoutManager.getPositionForVelocity(velocityX, velocityY);
            // super.fling is never called on this path, so the velocity only picks the target and
            // no free fling runs alongside the smooth scroll.
            super.smoothScrollToPosition(targetPos);
            return true;
        } else {
            return super.fling(velocityX, velocityY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = e.getPointerId(0);
                // Adding 0.5f before the int cast rounds non-negative coordinates to the nearest
                // pixel, for example 10.6 becomes 11.
                touchStartX = (int) (e.getX() + 0.5f);
                touchStartY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A newly pressed finger becomes the tracked pointer and resets the start point,
                // so slop is measured from where that finger touched.
                activePointerId = e.getPointerId(actionIndex);
                touchStartX = (int) (e.getX(actionIndex) + 0.5f);
                touchStartY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                final int index = e.findPointerIndex(activePointerId);
                // If the tracked pointer is not in this event, the move is not intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Once a drag is already under way, the base class decides alone.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - touchStartX;
                    final int dy = y - touchStartY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // Example with horizontal-only scrolling and touchSlop 8: dx=10, dy=20 fails
                    // this test because |dx|<|dy| and vertical scrolling is off. The vertical test
                    // below also fails, so the move is left to the child.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop &&
                            (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop &&
                            (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Even after the slop test passes, the base class may still decline to
                    // intercept.
                    return startScroll && super.onInterceptTouchEvent(e);
                } else {
                    return super.onInterceptTouchEvent(e);
                }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The base class handles the event first, so the scroll state read below already reflects
        // this up or cancel.
        boolean superResult = super.onTouchEvent(e);
        LayoutManager lm = getLayoutManager();
        if (lm instanceof SnappyLayoutManager) {
            // Only an up or cancel that leaves the list idle triggers the scroll to the position
            // from getFixScrollPos. An event that started a scroll leaves the state non-idle and
            // is skipped.
            if ((e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
                && getScrollState() == SCROLL_STATE_IDLE) {
                if (smoothScrollBlocked) {
                    return superResult;
                }
                SnappyLayoutManager layoutManager = (SnappyLayoutManager) lm;
                int targetPos = layoutManager.getFixScrollPos();
                smoothScrollToPosition(targetPos);
            }
        }
        return superResult;
    }

    public void setSmoothScrollBlocked(boolean smoothScrollBlocked) {
        this.smoothScrollBlocked = smoothScrollBlocked;
    }
}
