package com.kwai.camerasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;

import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraControllerImpl;

import java.time.Duration;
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

    /**
     * Each phone maker's camera asked for on a device without that maker's camera service: the vendor session (loaded by
     * name) reports its own error, and the vivo request does not take the multi-camera controller.
     */
    @Test
    public void aVendorCameraWithoutItsServiceReportsItsError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Object[][] cases = {{CameraApiVersion.kAndroidCameraVivo, ErrorCode.CAMERA_VIVO_ERROR},
                {CameraApiVersion.kAndroidCameraKit, ErrorCode.CAMERA_KIT_ERROR},
                {CameraApiVersion.kAndroidCameraUnit, ErrorCode.CAMERA_UNIT_ERROR}};
        for (Object[] c : cases) {
            DaenerysCaptureConfig config = DaenerysConfigBuilder.defaultCaptureConfigBuilder()
                    .setCameraApiVersion((CameraApiVersion) c[0]).build();
            assertFalse(CameraControllerFactory.useMultiCameraController(app, config));
            List<Object> reports = new CopyOnWriteArrayList<>();
            CameraController controller = CameraControllerFactory.create(app, config, new CameraController.StateCallback() {
                @Override
                public void onStateChange(CameraController cc, CameraController.CameraState from, CameraController.CameraState to) {
                    reports.add(to);
                }

                @Override
                public void onOpenCameraFailed(ErrorCode errorCode, Exception e) {
                    reports.add(errorCode);
                }
            });
            controller.resumePreview();
            // The controller retries a failed open three times, 500 ms apart, before it reports: move the clock on.
            for (int i = 0; i < 100 && !reports.contains(c[1]); i++) {
                Thread.sleep(50);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            controller.dispose();
            assertTrue(c[0] + ": " + reports, reports.contains(c[1]));
        }
    }
}
