package com.kwai.barrage.module.screenrecorder.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.kwai.hisense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WhaleScreenRecorderBtnTest {

    @Test
    public void aStateChangeRelabelsTheButtonAndIsReportedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WhaleScreenRecorderBtn button = new WhaleScreenRecorderBtn(activity);
        List<Integer> reported = new ArrayList<>();
        button.setListener(reported::add);
        TextView label = button.findViewById(R.id.tv_screen_text);
        assertEquals("开始录屏", label.getText().toString());

        button.setState(1);
        button.setState(1);

        assertEquals("完成录屏", label.getText().toString());
        assertEquals(1, button.getCurrentState());
        assertEquals(1, reported.size());

        button.setState(2);

        assertEquals("开始录屏", label.getText().toString());
        assertEquals(2, reported.size());
        assertEquals(Integer.valueOf(2), reported.get(1));
    }
}
