package com.kwai.sun.hisense.ui.view.seekBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The equalizer fader: dragging up raises the gain, and a drag near the middle snaps to 50. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarTypeVerticalTest {

    @Test
    public void dragSetsProgressFromTheBottomAndSnapsToTheMiddle() {
        SeekBarTypeVertical fader = new SeekBarTypeVertical(RuntimeEnvironment.getApplication());
        List<Integer> heard = new ArrayList<>();
        fader.setListener(new SeekBarTypeVertical.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBarTypeVertical bar) { }

            public void onStartTrackingTouch(SeekBarTypeVertical bar) { }

            public void onProgressChanged(SeekBarTypeVertical bar, int progress, boolean fromUser, int tag) {
                if (fromUser) {
                    heard.add(progress);
                }
            }
        }, 3);
        VerticalSeekBar bar = fader.mSeekBar;
        bar.setPadding(0, 0, 0, 0);
        bar.layout(0, 0, 40, 200);

        touch(bar, MotionEvent.ACTION_DOWN, 150);
        assertEquals(25, fader.getProgress());
        touch(bar, MotionEvent.ACTION_MOVE, 98);
        touch(bar, MotionEvent.ACTION_UP, 98);
        assertEquals(50, fader.getProgress());
        assertTrue(heard.contains(25) && heard.contains(50));
        assertEquals(View.GONE, fader.mValueView.getVisibility());
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 20, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
