package com.kwai.sun.hisense.ui.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.kwai.camerasdk.AudioControllerFactory;
import com.kwai.camerasdk.audioCapture.AudioController;
import com.kwai.camerasdk.models.ErrorCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The camera SDK logs through its native engine (not rebuilt): Robolectric makes its library loads and native calls no-ops.
@Config(instrumentedPackages = {"com.kwai.camerasdk"})
public class AudioCaptureTest {

    /** Starts capture as the recording screen does and returns the first thing the controller reports. */
    private static Object firstReport() throws InterruptedException {
        AudioController controller = AudioControllerFactory.create(RuntimeEnvironment.getApplication(), 44100, 1);
        List<Object> reports = new CopyOnWriteArrayList<>();
        controller.setStateCallback(new AudioController.StateCallback() {
            @Override
            public void onStateChange(AudioController.AudioState newState, AudioController.AudioState oldState) {
                reports.add(newState);
            }

            @Override
            public void onAudioCaptureError(ErrorCode errorCode) {
                reports.add(errorCode);
            }
        });
        controller.startCapture();
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            Thread.sleep(50);
        }
        controller.dispose();
        return reports.isEmpty() ? null : reports.get(0);
    }

    @Test
    public void captureStartsWithTheMicrophonePermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(AudioController.AudioState.CapturingState, firstReport());
    }

    @Test
    public void captureWithoutTheMicrophonePermissionReportsAnOpenFailure() throws Exception {
        assertEquals(ErrorCode.AUDIO_MICROPHONE_OPEN_FAILED, firstReport());
    }
}
