/*
 * Keeps the current flash mode and the list of modes the camera supports, translating between
 * FlashMode values and CameraKit's integer flash codes. reset reads the supported codes from the
 * session characteristics and converts them. It must run before hasFlash or getSupportedFlashModes
 * give a real answer; until then the list is empty. setFlashMode converts the requested mode back
 * to a code and sends it to the session's mode object.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@TargetApi(android.os.Build.VERSION_CODES.P)
public class CameraKitFlashController implements FlashController {
    public static final String TAG = "CameraKitFlashController";
    public final CameraKitSession cameraSession;
    /**
     * Starts as OFF, and setFlashMode compares against it, so requesting OFF first sends nothing
     * to the camera.
     */
    public FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
    public FlashMode[] supportedFlashModes = new FlashMode[0];

    public CameraKitFlashController(CameraKitSession session) {
        cameraSession = session;
    }

    @NonNull
    @Override
    public FlashMode getFlashMode() {
        return flashMode;
    }

    @NonNull
    @Override
    public FlashMode[] getSupportedFlashModes() {
        return supportedFlashModes;
    }

    @NonNull
    @Override
    public boolean hasFlash() {
        // An empty list means no flash, more than one entry counts as having a flash, and a single
        // entry counts only when it is not OFF: {OFF} gives false and {TORCH} gives true.
        if (supportedFlashModes.length == 0) {
            return false;
        }
        if (supportedFlashModes.length > 1) {
            return true;
        }
        if (supportedFlashModes.length == 1) {
            return (supportedFlashModes[0] != FlashMode.FLASH_MODE_OFF);
        }
        return false;
    }

    @Override
    public void setFlashMode(@NonNull FlashMode mode) {
        if (PatchProxy.applyVoidOneRefs(mode, this, CameraKitFlashController.class, "1")) {
            return;
        }

        if (flashMode == mode) {
            return;
        }
        flashMode = mode;
        // Requires the session's mode object to exist. The field is updated before the call.
        cameraSession.mode.setFlashMode(huaweiFlashModeFromFlashMode(flashMode));
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, CameraKitFlashController.class, "2")) {
            return;
        }

        int[] huaweiFlashModes = cameraSession.characteristics.getSupportedFlashMode();
        // A null or empty code array leaves an empty list, which makes hasFlash return false.
        if (null != huaweiFlashModes && huaweiFlashModes.length > 0) {
            supportedFlashModes = new FlashMode[huaweiFlashModes.length];
            for (int i = 0; i < huaweiFlashModes.length; i++) {
                supportedFlashModes[i] = flashModeFromHUAWEIFlashMode(huaweiFlashModes[i]);
            }
        } else {
            supportedFlashModes = new FlashMode[0];
        }
    }

    public final int huaweiFlashModeFromFlashMode(FlashMode mode) {
        Object applyObj = PatchProxy.applyOneRefs(mode, this, CameraKitFlashController.class, "3");
        if (applyObj != PatchProxyResult.class) {
            return ((Number) applyObj).intValue();
        }

        // Huawei flash modes: 0 auto, 1 off, 2 on, 3 torch
        switch (mode) {
            case FLASH_MODE_ON:
                return 2;
            case FLASH_MODE_AUTO:
                return 0;
            case FLASH_MODE_TORCH:
                return 3;
        }
        // OFF, and any mode not listed above, falls through to code 1.
        return 1;
    }

    public final FlashMode flashModeFromHUAWEIFlashMode(int huaweiMode) {
        switch (huaweiMode) {
            case 1:
                return FlashMode.FLASH_MODE_OFF;
            case 0:
                return FlashMode.FLASH_MODE_AUTO;
            case 2:
                return FlashMode.FLASH_MODE_ON;
            case 3:
                return FlashMode.FLASH_MODE_TORCH;
        }
        // Unknown codes are reported as OFF, so an unrecognised entry in the supported list counts
        // like OFF in hasFlash.
        return FlashMode.FLASH_MODE_OFF;
    }

}
