package com.kwai.sun.hisense.ui.view.seekBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.kwai.sun.hisense.R;

import app.util6.AppContextHolder;
import com.kwai.module.component.common.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeekBarTypeHorizontalTest {

    @Test
    public void dragShowsThePercentAndHandsTheReleaseOnAsTheUsers() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        ResourceUtils.sContext = RuntimeEnvironment.getApplication();
        SeekBarTypeHorizontal bar = new SeekBarTypeHorizontal(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 400, 100);
        final int[] stopped = {-1};
        final boolean[] byUser = {false};
        bar.setOnSeekBarChangeListener(new SeekBarTypeHorizontal.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBarTypeHorizontal view, int progress, float progressFloat, boolean fromUser) {
                stopped[0] = progress;
                byUser[0] = fromUser;
            }

            @Override
            public void onStartTrackingTouch(SeekBarTypeHorizontal view, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void onProgressChanged(SeekBarTypeHorizontal view, int progress, boolean fromUser) {
            }
        });
        View slider = bar.findViewById(R.id.seekbar);
        float end = slider.getWidth() * 10f;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 5f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, end, 5f, 0));

        assertEquals(100, bar.getProgress());
        assertEquals(100, stopped[0]);
        assertTrue(byUser[0]);
        assertEquals("100%", ((TextView) bar.findViewById(R.id.right_text)).getText().toString());

        bar.setProgress(25f);
        assertEquals("25%", ((TextView) bar.findViewById(R.id.right_text)).getText().toString());
    }
}
