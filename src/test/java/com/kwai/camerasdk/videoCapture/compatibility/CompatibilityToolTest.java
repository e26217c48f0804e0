package com.kwai.camerasdk.videoCapture.compatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;

import com.kwai.camerasdk.KSCameraSDKException$NoPermissionException;
import com.kwai.camerasdk.models.CameraApiCheckResult;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraCompatibilityResult;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
// The camera SDK's native engine is not rebuilt: Robolectric makes its library loads and native calls no-ops.
@Config(instrumentedPackages = {"com.kwai.camerasdk"})
public class CompatibilityToolTest {

    @Test
    public void aCamera1DeviceIsReportedWithItsSizesAndCamera1IsPreferred() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        CompletableFuture<CameraCompatibilityResult> answer = new CompletableFuture<>();
        new CompatibilityTool(app).checkCameraCompatibility(answer::complete);
        CameraCompatibilityResult result = answer.get(10, TimeUnit.SECONDS);

        CameraApiCheckResult camera = result.getCameras(0);
        assertEquals(CameraApiVersion.kAndroidCamera1, camera.getApiVersion());
        assertEquals("0", camera.getCameraId());
        assertFalse(camera.getSupportedPreviewResolutionList().isEmpty());
        assertEquals(CameraApiVersion.kAndroidCamera1, result.getPreferedCameraApiVersion());
        assertTrue(result.getUseHardwareEncoder());
        // The result keeps every camera, size and choice through its encoding.
        assertEquals(result, CameraCompatibilityResult.parseFrom(result.toByteArray()));
    }

    @Test(expected = KSCameraSDKException$NoPermissionException.class)
    public void withoutTheCameraPermissionNothingIsChecked() {
        new CompatibilityTool(RuntimeEnvironment.getApplication()).checkCameraCompatibility(result -> { });
    }
}
