package com.kuaishou.kds.devtools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** A command's output reaches the listener, and its normal end is reported once reading is done. */
public class RealTimeProcessTest {

    @Test
    public void aCommandThatEndsReportsItsFinishWithItsOutputClosed() throws Exception {
        List<String> lines = new CopyOnWriteArrayList<>();
        CountDownLatch finished = new CountDownLatch(1);
        RealTimeProcess process = new RealTimeProcess(new RealTimeProcess.RealtimeProcessListener() {
            @Override
            public void onNewStdoutData(@NonNull String data) {
                lines.add(data);
            }

            @Override
            public void onNewStderrData(@NonNull String data) {
            }

            @Override
            public void onProcessFinish() {
                finished.countDown();
            }
        });

        process.start("echo", "hello");

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("hello"), lines);
        assertThrows(IOException.class, () -> process.stdoutReader.ready());
    }
}
