package com.zalmevik.features.ktv.duet.module.room.sing.ui;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyricProgressTrackerTest {

    @Test
    public void startAfterResetReportsProgressAgain() {
        List<Integer> reports = new ArrayList<>();
        LyricProgressTracker tracker = new LyricProgressTracker(reports::add);
        tracker.start(0, 1000, 0);
        tracker.reset();
        tracker.start(0, 1000, 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertFalse(reports.isEmpty());
    }
}
