package com.kwai.camera.debug;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugDragViewGroupTest {

    /** The camera debug button's parent as WesterosService makes it: a drag released right of centre sticks right. */
    @Test
    public void aChildDraggedPastTheCentreSticksToTheNearestEdge() {
        Context context = RuntimeEnvironment.getApplication();
        DebugDragViewGroup group = new DebugDragViewGroup(context);
        group.setStickyType(DebugDragViewGroup.STICKY_NEAREST_EDGE);
        group.setStickySpace(20);
        group.addView(new View(context), new FrameLayout.LayoutParams(200, 200));
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 1920);

        long t = SystemClock.uptimeMillis();
        group.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 300, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 700, 500, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 700, 500, 0));

        assertEquals(1080 - 200 - 20, group.positionX);
        assertEquals(400, group.positionY);
    }
}
