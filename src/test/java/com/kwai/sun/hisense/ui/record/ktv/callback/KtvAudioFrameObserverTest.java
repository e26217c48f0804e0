package com.kwai.sun.hisense.ui.record.ktv.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalmevik.component.feature.record.service.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import app.recorder.RecorderControl;

/**
 * Mixed KTV frames go downsampled to 16 kHz mono into the registered RecorderControl's ASR feed.
 */
@RunWith(RobolectricTestRunner.class)
public class KtvAudioFrameObserverTest {

    private Object[] fed;

    @Before
    public void setUp() {
        fed = null;
        RecorderControl recorder = (RecorderControl) Proxy.newProxyInstance(
                RecorderControl.class.getClassLoader(), new Class<?>[]{RecorderControl.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("feedAsrAudio")) {
                        fed = args;
                    }
                    return null;
                });
        ServiceManager.Companion.getInstance().registerService(RecorderControl.class, recorder);
    }

    @After
    public void tearDown() {
        KtvAudioFrameObserver.getInstance().enabled = false;
    }

    @Test
    public void enabledMixedFrameIsDownsampledIntoTheAsrFeed() {
        // One second of 88.2 kHz 16-bit samples; sample n holds the bytes (n, n >> 8).
        byte[] frame = new byte[88200];
        for (int n = 0; n < frame.length / 2; n++) {
            frame[2 * n] = (byte) n;
            frame[2 * n + 1] = (byte) (n >> 8);
        }
        KtvAudioFrameObserver observer = KtvAudioFrameObserver.getInstance();
        observer.enabled = true;

        observer.onMixedFrame(frame, frame.length, 16, 2, 88200);

        byte[] out = (byte[]) fed[0];
        assertEquals(16000, out.length);
        assertEquals(16000, fed[1]);
        assertEquals(1, fed[2]);
        // Output sample i is source sample floor(i * 5.5125).
        int src = (int) (1000 * 5.5125F);
        assertArrayEquals(new byte[]{(byte) src, (byte) (src >> 8)}, new byte[]{out[2000], out[2001]});
    }

    @Test
    public void disabledObserverFeedsNothing() {
        KtvAudioFrameObserver.getInstance().enabled = false;

        KtvAudioFrameObserver.getInstance().onMixedFrame(new byte[1024], 1024, 16, 2, 88200);

        assertNull(fed);
    }
}
