/*
 * Tracks a two-finger rotation from the base detector's pointer events and reports its start, each
 * move and its end to a listener. handlePointerDown decides whether a gesture starts, handleAction
 * feeds moves and ends it, and reset clears the base state and the sloppy flag. The listener must
 * be set before events arrive, since every callback uses it without a null check.
 */
package com.velbeno.drabelia.util.gesture;

import android.view.MotionEvent;

import gesture.BaseGestureDetector;

public class MultiRotateGestureDetector extends BaseGestureDetector {
    public OnRotateGestureListener listener;
    /**
     * True while the current pointer layout is judged sloppy; while set, onRotateBegin and
     * onRotateEnd are not called.
     */
    public boolean sloppy;

    public interface OnRotateGestureListener {
        boolean onRotate(MultiRotateGestureDetector multiRotateGestureDetector);

        boolean onRotateBegin(MultiRotateGestureDetector multiRotateGestureDetector);

        void onRotateEnd(MultiRotateGestureDetector multiRotateGestureDetector);
    }

    /**
     * Accepts every start and declines every move, so the detector keeps its first previousEvent
     * for the whole gesture.
     */
    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        public boolean onRotate(MultiRotateGestureDetector multiRotateGestureDetector) {
            return false;
        }

        public boolean onRotateBegin(MultiRotateGestureDetector multiRotateGestureDetector) {
            return true;
        }

        public void onRotateEnd(MultiRotateGestureDetector multiRotateGestureDetector) {
        }
    }

    @Override
    public void handlePointerDown(MotionEvent motionEvent, int i) {
        // Cases are MotionEvent action codes: 2 is ACTION_MOVE and 5 is ACTION_POINTER_DOWN.
        switch (i) {
            // A move arriving here tests sloppiness again, so a gesture judged sloppy when the
            // second finger landed can still begin later.
            case 2:
                this.sloppy = isSloppyGesture(motionEvent);
                if (!this.sloppy) {
                    this.gestureInProgress = this.listener.onRotateBegin(this);
                    return;
                }
                return;
            case 5:
                // A second finger starts over: old state is cleared, this event becomes
                // previousEvent, and the points are updated before isSloppyGesture reads them.
                reset();
                this.previousEvent = MotionEvent.obtain(motionEvent);
                this.timeDelta = 0;
                updatePoints(motionEvent);
                this.sloppy = isSloppyGesture(motionEvent);
                if (!this.sloppy) {
                    this.gestureInProgress = this.listener.onRotateBegin(this);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void handleAction(MotionEvent motionEvent, int i) {
        // 3 is ACTION_CANCEL and 6 is ACTION_POINTER_UP; both end the gesture and then reach reset
        // after the switch.
        switch (i) {
            case 2:
                updatePoints(motionEvent);
                // previousEvent is replaced only when the listener consumes the move, so a
                // declined move leaves the older event in place.
                if (this.listener.onRotate(this) && this.previousEvent != null) {
                    this.previousEvent.recycle();
                    this.previousEvent = MotionEvent.obtain(motionEvent);
                    return;
                }
                return;
            case 3:
                if (!this.sloppy) {
                    this.listener.onRotateEnd(this);
                    break;
                }
                break;
            case 6:
                // The points are updated once more so that onRotateEnd sees the final positions.
                updatePoints(motionEvent);
                if (!this.sloppy) {
                    this.listener.onRotateEnd(this);
                    break;
                }
                break;
            default:
                return;
        }
        reset();
    }

    @Override
    public void reset() {
        super.reset();
        // The flag is cleared as well, so the next gesture starts without the old suppression.
        this.sloppy = false;
    }

    protected MultiRotateGestureDetector() {
        super(null);
    }
}
