/*
 * A seek bar that ignores presses landing off the thumb, so tapping the track does not jump the
 * progress. Only gestures that begin on the thumb reach the normal AppCompatSeekBar handling.
 */
package com.kwai.sun.hisense.ui.view.seekBar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class NoClickSeekBar
        extends AppCompatSeekBar {
    public NoClickSeekBar(Context context) {
        super(context);
    }

    public NoClickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Edges of the thumb count as hits.
     */
    public final boolean isTouchOnThumb(MotionEvent event, Rect thumbRect) {
        Object result = PatchProxy.applyTwoRefs(event, thumbRect, this, NoClickSeekBar.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        float x = event.getX();
        float y = event.getY();
        // The thumb bounds are relative to the padded track. Adding the left padding and
        // subtracting the thumb offset gives view coordinates. The vertical test adds the top
        // padding.
        int thumbLeft = thumbRect.left - getThumbOffset() + getPaddingLeft();
        // Thumb left 100, thumb offset 20 and left padding 16 give thumbLeft 96, and a 40 px wide
        // thumb then gives thumbRight 136.
        int thumbRight = thumbLeft + thumbRect.width();
        int thumbTop = thumbRect.top + getPaddingTop();
        int thumbBottom = thumbTop + thumbRect.height();

        if (x < thumbLeft || x > thumbRight || y < thumbTop || y > thumbBottom)

            return false;


        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, NoClickSeekBar.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // a press only starts when it lands on the thumb
        int action = event.getAction();
        // 0 is ACTION_DOWN. Returning false for that press leaves the gesture unclaimed, so this
        // view gets none of its later move or up events.
        if (action == 0 && !isTouchOnThumb(event, getThumb().getBounds())) {
            return false;
        }

        return super.onTouchEvent(event);
    }
}
