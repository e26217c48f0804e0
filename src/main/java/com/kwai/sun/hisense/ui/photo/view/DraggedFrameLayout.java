/*
 * Makes this layout draggable vertically while its children keep ordinary touches.
 * onInterceptTouchEvent takes over a gesture once one finger has moved mostly vertically past the
 * touch slop and the TouchInterceptor allows it. onTouchEvent then sends throttled offsets to the
 * OnDragListener and, on lift or cancel, the final offsets plus vertical velocity. Both handlers
 * share downX and downY, the raw screen point of the last down, and one VelocityTracker that is
 * reset on down, fed on moves and recycled on release.
 */
package com.kwai.sun.hisense.ui.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DraggedFrameLayout extends FrameLayout {
    public VelocityTracker velocityTracker;
    public int downX;
    public int downY;
    public int touchSlop;
    public TouchInterceptor interceptor;
    /**
     * Time of the last onDrag call; starting at zero lets the first move fire.
     */
    public long lastDragTime;
    public OnDragListener dragListener;


    public DraggedFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DraggedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void trackMovement(MotionEvent event) {
        if (null == velocityTracker) {
            initVelocityTracker();
        }
        velocityTracker.addMovement(event);
    }

    public final float computeYVelocity() {
        if (velocityTracker == null) {
            return 0.0f;
        }
        // Units of 1000 give pixels per second, and the result is clamped to 2000 in either
        // direction, so a fast fling reads as 2000 or -2000.
        velocityTracker.computeCurrentVelocity(1000, 2000.0f);
        return velocityTracker.getYVelocity();
    }

    public final void initVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
        } else {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptor == null) {
            return false;
        }
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because when a child takes the down and a move is later
                // intercepted, onTouchEvent never sees the down and measures its offsets from
                // these values.
                downX = x;
                downY = y;
                initVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                if (interceptor.canIntercept()
                        && ev.getPointerCount() == 1) {
                    float scrollX = downX - x;
                    float scrollY = downY - y;
                    // Example with a slop of 8: down at y=500, now at y=480 and 5 px sideways
                    // gives 5 < 20 and 20 > 8, so the gesture is taken; moves with more than one
                    // finger never are.
                    boolean flag = Math.abs(scrollX) < Math.abs(scrollY)
                            && Math.abs(scrollY) > touchSlop;
                    if (flag) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener the event is left unconsumed, so this view gets nothing after the down.
        if (dragListener == null) {
            return false;
        }
        int action = event.getActionMasked();
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Measured as current minus down, so dragging downward gives a positive scrollY.
        int scrollX = x - downX;
        int scrollY = y - downY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                initVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                long currentInterval = System.currentTimeMillis();
                // Throttles onDrag to at most one call per dragInterval milliseconds, while every
                // move still feeds the velocity tracker.
                if (currentInterval - lastDragTime > dragListener.dragInterval()) {
                    dragListener.onDrag(scrollX, scrollY);
                    lastDragTime = currentInterval;
                }
                trackMovement(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The tracker is recycled after onRelease, so the next gesture starts with a fresh
                // one from its down.
                float verticalVelocity = computeYVelocity();
                dragListener.onRelease(scrollX, scrollY, verticalVelocity);
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface OnDragListener {
        void onRelease(int scrollX, int scrollY, float verticalVelocity);

        void onDrag(int scrollX, int scrollY);

        long dragInterval();
    }

    public interface TouchInterceptor {
        boolean canIntercept();
    }

    public void setInterceptor(TouchInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
