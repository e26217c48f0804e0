package com.kwai.hisense.live.component.controller.impl.arya.qos;

import static org.junit.Assert.assertEquals;

import com.kwai.video.krtc.rtcengine.RtcEngineNewQosStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's RTC QoS report sums the engine's samples between two reports: delays are smoothed,
 * counts and durations add up, and a sample without a duration counts for nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAryaQosInfoTest {

    private static RtcEngineNewQosStat sample(long duration, int rendDelay, long blockCount) {
        RtcEngineNewQosStat stat = new RtcEngineNewQosStat();
        stat.duration = duration;
        stat.arxRendDelay = rendDelay;
        stat.arxRendBlockCount = blockCount;
        return stat;
    }

    @Test
    public void samplesAverageTheDelaysAndSumTheCounts() {
        NewAryaQosInfo info = new NewAryaQosInfo();
        info.appendInfo(sample(1000, 40, 2));
        info.appendInfo(sample(2000, 61, 3));

        assertEquals(50, info.arxRendDelay);
        assertEquals(5, info.arxRendBlockCount);
        assertEquals(3000, info.duration);
    }

    @Test
    public void aSampleWithoutDurationIsDropped() {
        NewAryaQosInfo info = new NewAryaQosInfo();
        info.appendInfo(sample(1000, 40, 2));
        info.appendInfo(sample(0, 200, 9));

        assertEquals(40, info.arxRendDelay);
        assertEquals(2, info.arxRendBlockCount);
        assertEquals(1000, info.duration);
    }
}
