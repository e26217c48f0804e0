/*
 * A RecyclerView that, when its layout manager is a SnapLayoutManager, turns flings into smooth
 * scrolls to a position the manager picks. It also scrolls to the manager's snap position when a
 * lift or cancel leaves the list idle. Touch interception records where the active pointer starts.
 * Before dragging begins, a move is intercepted only once it passes the touch slop on an axis the
 * layout manager can scroll. setDisableSnappy switches off both snapping paths.
 */
package com.kwai.sun.hisense.ui.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import ze0.SnapLayoutManager;

public final class SnappyRecyclerView extends RecyclerView {
    public int initialTouchX;
    public int initialTouchY;
    /**
     * When true, fling returns false for a snap layout manager, so nothing scrolls, and the snap
     * after a lift is skipped.
     */
    public boolean disableSnappy = false;
    public int activePointerId;
    public int touchSlop;

    public SnappyRecyclerView(Context context) {
        this(context, null);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 means no pointer is tracked yet, so findPointerIndex on a move returns a negative
        // index and the move is not intercepted.
        this.activePointerId = -1;
        // Minimum travel in pixels, scaled to the device, before a move counts as a scroll.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean fling(int velocityX, int veloctyY) {
        if (getLayoutManager() instanceof SnapLayoutManager) {
            if (disableSnappy) {
                return false;
            } else {
                // snap to the position the layout manager picks for this fling
                super.smoothScrollToPosition(((SnapLayoutManager) getLayoutManager())
                    .getPositionForVelocity(velocityX, veloctyY));
            }
            // Returning true reports the fling as handled, even though only a smooth scroll was
            // started.
            return true;
        } else {
            return super.fling(velocityX, veloctyY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, e.g. 10.6 becomes 11.
                initialTouchX = (int) (event.getX() + 0.5f);
                initialTouchY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A newly added finger becomes the tracked pointer, and the slop is measured from
                // where it landed.
                activePointerId = event.getPointerId(actionIndex);
                initialTouchX = (int) (event.getX(actionIndex) + 0.5f);
                initialTouchY = (int) (event.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE: {
                final int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }

                final int x = (int) (event.getX(index) + 0.5f);
                final int y = (int) (event.getY(index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    // only intercept once the move passes the touch slop along a scrollable axis
                    final int dx = x - initialTouchX;
                    final int dy = y - initialTouchY;
                    boolean startScroll = false;
                    // Example with slop 8 and a horizontal-only manager: dx 12, dy 5 intercepts,
                    // but dx 12, dy 15 does not, since a mostly vertical move cannot scroll it.
                    if (getLayoutManager().canScrollHorizontally()
                        && Math.abs(dx) > touchSlop
                        && (Math.abs(dx) >= Math.abs(dy)
                        || getLayoutManager().canScrollVertically())) {
                        startScroll = true;
                    }
                    if (getLayoutManager().canScrollVertically()
                        && Math.abs(dy) > touchSlop
                        && (Math.abs(dy) >= Math.abs(dx)
                        || getLayoutManager().canScrollHorizontally())) {
                        startScroll = true;
                    }
                    // Even past the slop, the superclass must also agree to intercept.
                    return startScroll && super.onInterceptTouchEvent(event);
                }
                return super.onInterceptTouchEvent(event);
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);

        LayoutManager lm = getLayoutManager();

        // This runs after super.onTouchEvent, so a lift that already started a fling or smooth
        // scroll leaves the state non-idle and no second scroll begins.
        if (lm instanceof SnapLayoutManager
            && (event.getAction() == MotionEvent.ACTION_UP
            || event.getAction() == MotionEvent.ACTION_CANCEL)
            && getScrollState() == SCROLL_STATE_IDLE && !disableSnappy) {
            smoothScrollToPosition(((SnapLayoutManager) lm).getSnapPosition());
        }

        return result;
    }

    public void setDisableSnappy(boolean disableSnappy) {
        this.disableSnappy = disableSnappy;
    }
}
