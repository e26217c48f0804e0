/*
 * A RecyclerView that records the raw x of the current gesture's ACTION_DOWN for getDownX and sets
 * it back to 0 on up or cancel. Any exception thrown while dispatching a touch is caught, and the
 * event is reported as not handled.
 */
package com.kwai.sun.hisense.ui.new_editor.muxer.track;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TrackGroupContainer extends RecyclerView {
    /**
     * Raw screen x of the current gesture's first touch, or 0 when no gesture is active.
     */
    public float downX;

    public TrackGroupContainer(@NonNull Context context) {
        super(context);
    }

    public TrackGroupContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackGroupContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Masking removes the pointer index, so move and secondary-pointer events leave downX
            // unchanged.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    downX = 0;
                    break;
            }

            return super.dispatchTouchEvent(event);

        } catch (Exception e) {
            // A failure anywhere in dispatch is caught here instead of being thrown.
            return false;
        }
    }

    public float getDownX() {
        return downX;
    }
}
