package com.kwai.chat.kwailink.os.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    @Test
    public void aTimerStoppedWhileItsTaskRunsDoesNotFireAgain() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch running = new CountDownLatch(1);
        CountDownLatch stopped = new CountDownLatch(1);
        Timer.start("ping", 0, 1000, () -> {
            runs.incrementAndGet();
            running.countDown();
            try {
                stopped.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        assertTrue(running.await(5, TimeUnit.SECONDS));

        Timer.stop("ping");
        stopped.countDown();
        Looper looper = Timer.handlerThread.getHandler().getLooper();
        shadowOf(looper).idle();
        shadowOf(looper).idleFor(Duration.ofSeconds(3));

        assertEquals(1, runs.get());
    }
}
