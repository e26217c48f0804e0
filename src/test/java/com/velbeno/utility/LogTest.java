package com.velbeno.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @After
    public void tearDown() {
        Log.f(false);
        Log.g(null);
    }

    @Test
    public void linesReachTheSetPrinterOnlyWhileLoggingIsOn() {
        List<String> lines = new ArrayList<>();
        Log.g((level, tag, message, tr) -> lines.add(level + " " + tag + " " + message));

        Log.d("Pay", "off");
        assertTrue(lines.isEmpty());

        Log.f(true);
        Log.d("Pay", "on");
        Log.e("Pay", "failed", new IllegalStateException());
        assertEquals(2, lines.size());
        assertEquals("DEBUG Pay on", lines.get(0));
        assertEquals("ERROR Pay failed", lines.get(1));
    }

    @Test
    public void theDefaultPrinterWritesToAndroidLog() {
        ShadowLog.clear();
        Log.f(true);
        Log.i("Pay", "hello");
        assertEquals("hello", ShadowLog.getLogsForTag("Pay").get(0).msg);
    }
}
