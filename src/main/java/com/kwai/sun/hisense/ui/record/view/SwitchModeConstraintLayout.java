/*
 * Lets children handle taps but takes over a gesture once the finger moves horizontally past the
 * touch slop. It then reports down, the horizontal offset and up to its own listener. Both touch
 * methods share downX, so an intercepted drag measures its offset from the original press point.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SwitchModeConstraintLayout extends ConstraintLayout {

    private float downX;
    private boolean intercepting;

    public SwitchModeConstraintLayout(Context context) {
        super(context);
    }

    public SwitchModeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchModeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only horizontal distance counts; vertical movement never triggers interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                intercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(downX - ev.getX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    intercepting = true;
                } else {
                    intercepting = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepting = false;
                break;
        }
        return intercepting;
    }

    /**
     * Returning true keeps the gesture arriving when no child takes the press. A gesture taken
     * over from a child delivers no ACTION_DOWN here, so down() is not called for it. Offsets are
     * signed: a press at 100 moved to 140 with a 24 px slop reports move(40).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                if (touchListener != null) {
                    touchListener.down();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                if (Math.abs(currentX - downX) >= ViewConfiguration.get(getContext()).getScaledTouchSlop() && touchListener != null) {
                    touchListener.move(currentX - downX);
                }
                break;
            // A cancel is treated like a release, so a cancelled gesture still ends with up().
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.up();
                }
                break;
        }
        return true;
    }

    private OnTouchListener touchListener;

    /**
     * This overload takes the nested listener type, so it does not replace a View.OnTouchListener.
     */
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface OnTouchListener {
        void down();

        void move(float offset);

        void up();
    }

}
