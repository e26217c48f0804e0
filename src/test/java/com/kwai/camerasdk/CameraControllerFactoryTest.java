package com.kwai.camerasdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;

import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraControllerImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
// The camera SDK's native engine is not rebuilt: Robolectric makes its library loads and native calls no-ops.
@Config(instrumentedPackages = {"com.kwai.camerasdk"})
public class CameraControllerFactoryTest {

    /** Opens the camera as the recording screen does: the default capture config on Camera1, then preview. */
    @Test
    public void theDefaultCaptureConfigOpensTheCameraIntoPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        List<Object> reports = new CopyOnWriteArrayList<>();
        CameraController controller = CameraControllerFactory.create(app,
                DaenerysConfigBuilder.defaultCaptureConfigBuilder().setCameraApiVersion(CameraApiVersion.kAndroidCamera1).build(),
                new CameraController.StateCallback() {
                    @Override
                    public void onStateChange(CameraController c, CameraController.CameraState from, CameraController.CameraState to) {
                        reports.add(to);
                    }

                    @Override
                    public void onOpenCameraFailed(ErrorCode errorCode, Exception e) {
                        reports.add(errorCode);
                    }
                });
        assertEquals(CameraControllerImpl.class, controller.getClass());
        controller.resumePreview();
        for (int i = 0; i < 100 && !reports.contains(CameraController.CameraState.PreviewState); i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Read before dispose: closing reports ClosingState from the camera thread.
        Object last = reports.get(reports.size() - 1);
        controller.dispose();
        assertEquals(CameraController.CameraState.PreviewState, last);
    }
}
