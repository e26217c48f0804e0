package com.kwai.camerasdk.videoCapture.cameras.camera1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeStampCorrectTest {
    @Test
    public void aSmallJitterAfterADayOfUptimeIsSmoothed() {
        TimeStampCorrect correct = new TimeStampCorrect();
        long start = 100_000_000L;
        for (int i = 0; i < 14; i++) {
            correct.getCorrectTimeStamp(start + 33 * i);
        }

        assertEquals(start + 14 * 33, correct.getCorrectTimeStamp(start + 13 * 33 + 40));
    }
}
