/*
 * A RecyclerView for layout managers that implement Calculator: it replaces flings and drag
 * releases with a smooth scroll to a position the layout manager computes. It also makes drag
 * interception honour the touch slop on each scrollable axis. fling and onTouchEvent do the
 * snapping, onInterceptTouchEvent tracks one active pointer, and setDisableSnappy turns snapping
 * off.
 */
package com.zalmevik.features.produce.workshop.common.view.recyclerview.snappy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import calc.api.Calculator;

/**
 * 支持吸附滚动的RecyclerView
 */
public final class SnappyRecyclerView extends RecyclerView {
    public static final int INVALID_POINTER_ID = -1;

    public boolean disableSnappy = false;
    /**
     * The pointer whose movement decides interception; it is set on each down or pointer-down
     * event.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public int touchSlop;
    /**
     * The position of the last down event, rounded to the nearest pixel. Move events do not update
     * it, so dx and dy are measured from the down point.
     */
    public int lastTouchX;
    public int lastTouchY;

    public SnappyRecyclerView(Context context) {
        this(context, null);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (PatchProxy.isSupport(SnappyRecyclerView.class)) {
            Object result = PatchProxy.applyTwoRefs(Integer.valueOf(velocityX), Integer.valueOf(velocityY), this, SnappyRecyclerView.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        boolean result = false;
        // With a Calculator layout manager the default fling never runs: the target comes from
        // combine(velocityX, velocityY) and true is returned.
        if (getLayoutManager() instanceof Calculator) {
            if (disableSnappy) {
                // When snapping is disabled this returns false, and the default fling does not run
                // either.
                return false;
            }

            int snap = ((Calculator) getLayoutManager()).combine(velocityX, velocityY);
            super.smoothScrollToPosition(snap);
            result = true;
        }
        else {
            result = super.fling(velocityX, velocityY);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, SnappyRecyclerView.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }

        int action = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        switch (action) {
            // Down and pointer-down events only record state; result stays a non-Boolean, so the
            // end of the method hands these events to super.
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                lastTouchX = (int) (event.getX() + 0.5f);
                lastTouchY = (int) (event.getY() + 0.5f);
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                // A new finger takes over as the tracked pointer.
                activePointerId = event.getPointerId(actionIndex);
                lastTouchX = (int) (event.getX(actionIndex) + 0.5f);
                lastTouchY = (int) (event.getY(actionIndex) + 0.5f);
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    // The tracked pointer is absent from this event, so the view does not
                    // intercept and super is not consulted.
                    return false;
                }
                int x = (int) (event.getX(index) + 0.5f);
                int y = (int) (event.getY(index) + 0.5f);
                int state = getScrollState();
                if (state != SCROLL_STATE_DRAGGING) {
                    int dx = x - lastTouchX;
                    int dy = y - lastTouchY;
                    boolean startScroll = false;

                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // An axis starts a scroll if it can scroll, has moved more than touchSlop, and
                    // either dominates the movement or the other axis can also scroll. With a slop
                    // of 16 and only horizontal scrolling, dx 20 and dy 30 does not start a
                    // scroll, but dx 30 and dy 20 does.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy)
                            || canScrollVertically)) {
                        startScroll = true;
                    }

                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx)
                            || canScrollHorizontally)) {
                        startScroll = true;
                    }

                    // Without a scroll start, the event is not intercepted
                    result = startScroll && super.onInterceptTouchEvent(event);
                }
                else {
                    // Once the view is dragging, RecyclerView's own interception decides.
                    result = super.onInterceptTouchEvent(event);
                }
            }
            break;
        }

        if (result instanceof Boolean) {
            return ((Boolean) result).booleanValue();
        }

        // Reached for down, pointer-down and every other action not handled above.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, SnappyRecyclerView.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }

        // super runs first, so normal dragging and flinging are handled before the snap check.
        boolean originResult = super.onTouchEvent(event);

        LayoutManager layoutManager = getLayoutManager();
        // An idle state on release means no fling began, so the view snaps to the position from
        // size(). A release that starts a fling is snapped by fling instead.
        if (layoutManager instanceof Calculator
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            if (disableSnappy) {
                return originResult;
            }
            int position = ((Calculator) layoutManager).size();
            smoothScrollToPosition(position);
        }

        return originResult;
    }

    public void setDisableSnappy(boolean disableSnappy) {
        this.disableSnappy = disableSnappy;
    }
}
