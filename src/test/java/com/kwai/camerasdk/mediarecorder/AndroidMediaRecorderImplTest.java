package com.kwai.camerasdk.mediarecorder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.Camera;

import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraControllerImpl;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The camera SDK's native engine is not rebuilt: Robolectric makes its library loads and native calls no-ops.
@Config(instrumentedPackages = {"com.kwai.camerasdk"})
public class AndroidMediaRecorderImplTest {

    /** A recording started without a listener is no longer reported as running once it is stopped. */
    @Test
    public void aStoppedRecordingWithoutListenerIsNotRecording() {
        Application app = RuntimeEnvironment.getApplication();
        Camera camera = Camera.open();
        CameraControllerImpl controller = new CameraControllerImpl(app,
                DaenerysConfigBuilder.defaultCaptureConfigBuilder().build(), null) {
            @Override
            public Size getCameraCaptureSize() {
                return new Size(720, 1280);
            }
        };
        AndroidMediaRecorderImpl recorder = new AndroidMediaRecorderImpl(DaenerysConfig.getDefaultInstance());
        recorder.setMediaRecorderRequestListener(new MediaRecorderRequestCameraListener() {
            @Override
            public CameraController getCameraController() {
                return controller;
            }

            @Override
            public Camera getCamera() {
                return camera;
            }

            @Override
            public void setPreviewCallback() {
            }
        });
        String path = new File(app.getCacheDir(), "record.mp4").getPath();
        assertTrue(recorder.startRecording(path, false, 1f, 30, false, null));
        recorder.stopRecording(false);
        controller.dispose();
        assertFalse(recorder.getIsRecording());
    }
}
