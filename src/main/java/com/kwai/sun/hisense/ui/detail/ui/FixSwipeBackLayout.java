/*
 * Behaves like SwipeBackLayout, except that when the direction mode is 4 or 8 it stops
 * intercepting a move that is mainly horizontal and past the touch slop. Those moves then reach
 * the child views.
 */
package com.kwai.sun.hisense.ui.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.gw.swipeback.SwipeBackLayout;

/**
 * 竖直方向返回时不拦截横向滑动
 */

public class FixSwipeBackLayout extends SwipeBackLayout {

    /**
     * Raw screen coordinates of the last ACTION_DOWN; every later move is measured from them.
     */
    private float downX = 0;
    private float downY = 0;
    private int touchSlop;

    public FixSwipeBackLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public FixSwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixSwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(ev.getRawX() - downX);
                float dy = Math.abs(ev.getRawY() - downY);

                if ((getDirectionMode() == 4 || getDirectionMode() == 8)) {
                    if (dx > touchSlop && dx > dy) {
                        // Angle of the drag from horizontal; with dx greater than dy it stays
                        // below 45, e.g. dx=30, dy=10 gives about 18.4 degrees.
                        double angle = Math.toDegrees(Math.atan(dy / dx));
                        if (angle < 45) {
                            return false;
                        }
                    }
                }
            }


        }
        // Every other event, including mostly vertical moves, is left to the parent's interception
        // logic.
        return super.onInterceptTouchEvent(ev);
    }
}
