package com.kwai.camerasdk.audioCapture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.kwai.camerasdk.audio.AudioFrame;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
// The camera SDK's native engine is not rebuilt: Robolectric makes its library loads and native calls no-ops.
@Config(instrumentedPackages = {"com.kwai.camerasdk"})
public class AudioControllerImplTest {

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    /** Two-channel capture: each full 10 ms read moves the frame timestamps on by 10 ms, not by 20. */
    @Test
    public void stereoFramesAreTenMillisecondsApart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A microphone that fills each read whole, leaving the buffer's position where it was.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                return sizeInBytes;
            }
        });
        List<Long> pts = new CopyOnWriteArrayList<>();
        AudioControllerImpl controller = new AudioControllerImpl(app, 48000, 2);
        controller.addSink(data -> pts.add(((AudioFrame) data).pts));
        controller.startCapture();
        for (int i = 0; i < 100 && pts.size() < 2; i++) {
            Thread.sleep(20);
        }
        controller.dispose();
        assertEquals(10L, pts.get(1) - pts.get(0));
    }
}
