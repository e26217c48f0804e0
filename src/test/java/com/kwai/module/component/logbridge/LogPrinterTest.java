package com.kwai.module.component.logbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Test;

public class LogPrinterTest {
    private final List<Object[]> logged = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();

    private final ILogger delegate = new ILogger() {
        private void record(String level, String tag, String msg, Object... args) {
            lines.add(level + "/" + tag + ": " + msg);
            logged.add(args);
        }

        @Override public void v(String tag, String msg, Object... args) { record("V", tag, msg, args); }
        @Override public void d(String tag, String msg, Object... args) { record("D", tag, msg, args); }
        @Override public void i(String tag, String msg, Object... args) { record("I", tag, msg, args); }
        @Override public void w(String tag, String msg, Object... args) { record("W", tag, msg, args); }
        @Override public void e(String tag, String msg, Object... args) { record("E", tag, msg, args); }
        @Override public void v(String tag, Function0<?> lazyMessage) { record("V", tag, String.valueOf(lazyMessage.invoke())); }
        @Override public void d(String tag, Function0<?> lazyMessage) { record("D", tag, String.valueOf(lazyMessage.invoke())); }
        @Override public void i(String tag, Function0<?> lazyMessage) { record("I", tag, String.valueOf(lazyMessage.invoke())); }
        @Override public void w(String tag, Function0<?> lazyMessage) { record("W", tag, String.valueOf(lazyMessage.invoke())); }
        @Override public void e(String tag, Function0<?> lazyMessage) { record("E", tag, String.valueOf(lazyMessage.invoke())); }
    };

    @After
    public void tearDown() {
        LogPrinter.setDelegateLogger(null);
    }

    @Test
    public void eachFormatArgumentReachesTheDelegateAsItsOwnValue() {
        LogPrinter.setDelegateLogger(delegate);

        LogPrinter.e("Upload", "failed %s after %d tries", "a.mp4", 3);

        assertEquals("E/Upload: failed %s after %d tries", lines.get(0));
        assertArrayEquals(new Object[] {"a.mp4", 3}, logged.get(0));
    }

    @Test
    public void printedLinesGoToTheDelegateAtInfoUnderTheFixedTagAndNullIsDropped() {
        LogPrinter.setDelegateLogger(delegate);

        LogPrinter.println("hello");
        LogPrinter.println((String) null);

        assertEquals(1, lines.size());
        assertEquals("I/LogPrinter: hello", lines.get(0));
    }
}
