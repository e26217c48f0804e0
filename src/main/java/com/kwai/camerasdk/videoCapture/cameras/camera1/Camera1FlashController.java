/*
 * Keeps the flash mode of a Camera1Session in step with the device. reset sets the mode to off and
 * rebuilds supportedFlashModes from the device's flash strings. setFlashMode maps a FlashMode to
 * its device string and checks it against the current parameters. It writes the parameters back
 * only when they changed. ofFlashMode and ofRawFlashMode convert between device strings and the
 * enum, falling back to off in both directions. Until reset succeeds, supportedFlashModes stays
 * empty and hasFlash reports false. Most methods first consult PatchProxy and return its value
 * whenever that value is not PatchProxyResult.class.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera1;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public final class Camera1FlashController implements FlashController {
    public static final String TAG = "Camera1FlashController";

    public final Camera1Session camera1Session;

    /**
     * Last mode this controller applied or recorded; setFlashMode compares against it to skip
     * redundant updates.
     */
    public FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
    /**
     * Filled only by reset; entries appear in the device's order, and unrecognised device strings
     * appear as FLASH_MODE_OFF.
     */
    public FlashMode[] supportedFlashModes = new FlashMode[0];

    public Camera1FlashController(@NonNull Camera1Session camera1Session) {
        this.camera1Session = camera1Session;
    }

    @NonNull
    public static FlashMode ofFlashMode(@NonNull String flashMode) {
        Object result = PatchProxy.applyOneRefs(flashMode, null, Camera1FlashController.class, "4");
        if (result != PatchProxyResult.class) {
            return (FlashMode) result;
        }

        // Any string other than the four known ones falls through to off, so an unknown device
        // mode never produces an exception.
        switch (flashMode) {
            case "on":
                return FlashMode.FLASH_MODE_ON;
            case "torch":
                return FlashMode.FLASH_MODE_TORCH;
            case "auto":
                return FlashMode.FLASH_MODE_AUTO;
            case "red-eye":
                return FlashMode.FLASH_MODE_RED_EYE;
            case "off":
            default:
                return FlashMode.FLASH_MODE_OFF;
        }
    }

    @NonNull
    public static String ofRawFlashMode(@NonNull FlashMode flashMode) {
        Object result = PatchProxy.applyOneRefs(flashMode, null, Camera1FlashController.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        switch (flashMode) {
            case FLASH_MODE_ON:
                return "on";
            case FLASH_MODE_TORCH:
                return "torch";
            case FLASH_MODE_AUTO:
                return "auto";
            case FLASH_MODE_RED_EYE:
                return "red-eye";
            case FLASH_MODE_OFF:
            default:
                return "off";
        }
    }

    @NonNull
    @Override
    public FlashMode getFlashMode() {
        return this.flashMode;
    }

    @NonNull
    @Override
    public FlashMode[] getSupportedFlashModes() {
        return supportedFlashModes;
    }

    @NonNull
    @Override
    public boolean hasFlash() {
        // A device that reports only "off" has no usable flash: ["off"] gives false,
        // ["off","torch"] gives true.
        if (supportedFlashModes.length == 0) {
            return false;
        }
        return supportedFlashModes.length > 1 || (supportedFlashModes.length == 1 && supportedFlashModes[0] != FlashMode.FLASH_MODE_OFF);
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, Camera1FlashController.class, "3")) {
            return;
        }

        // Without parameters, neither the mode nor the supported list is touched.
        Camera.Parameters parameters = this.camera1Session.getCameraParameters();
        if (parameters == null) {
            return;
        }
        // The mode field is reset to off before reading the list, so it is off even if reading the
        // list throws.
        this.flashMode = FlashMode.FLASH_MODE_OFF;

        try {
            List<String> flashModes = parameters.getSupportedFlashModes();
            // A null list keeps whatever array a previous reset stored.
            if (flashModes != null) {
                FlashMode[] array = new FlashMode[flashModes.size()];

                int i = 0;
                for (String flashMode : flashModes) {
                    array[i++] = Camera1FlashController.ofFlashMode(flashMode);
                }
                supportedFlashModes = array;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the parameters were modified and must be pushed to the camera. A
     * supported request is applied. If the request is unsupported and the current mode is also
     * unsupported (or the list is null), it forces "off". If the current mode is still supported,
     * nothing changes and it returns false.
     */
    public final boolean setFlashInternal(@NonNull Camera.Parameters parameters, @NonNull FlashMode flashMode) {
        Object result = PatchProxy.applyTwoRefs(parameters, flashMode, this, Camera1FlashController.class, "2");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // With no parameters, the requested mode is only remembered and nothing is applied.
        if (parameters == null) {
            this.flashMode = flashMode;
            return false;
        }

        String rawFlashMode = Camera1FlashController.ofRawFlashMode(flashMode);
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(rawFlashMode)) {
            parameters.setFlashMode(rawFlashMode);
            this.flashMode = flashMode;
            return true;
        } else {
            // Example: the current mode is torch, and torch then vanishes from the list. A request
            // for an unsupported mode falls back to "off" instead of leaving an invalid mode set.
            if (flashModes == null || !flashModes.contains(Camera1FlashController.ofRawFlashMode(this.flashMode))) {
                parameters.setFlashMode("off");
                this.flashMode = FlashMode.FLASH_MODE_OFF;
                return true;
            } else {
                return false;
            }
        }
    }

    @CameraThread
    @Override
    public void setFlashMode(@NonNull FlashMode flashMode) {
        if (PatchProxy.applyVoidOneRefs(flashMode, this, Camera1FlashController.class, "1")) {
            return;
        }

        // Repeating the current mode does no parameter round-trip.
        if (this.flashMode == flashMode) {
            return;
        }

        Camera.Parameters parameters = this.camera1Session.getCameraParameters();
        if (parameters == null) {
            return;
        }

        // The log prints this.flashMode, which can be off rather than the requested mode when
        // setFlashInternal fell back.
        if (setFlashInternal(parameters, flashMode)) {
            Log.d(TAG, "setFlashMode mode = " + this.flashMode);
            camera1Session.setCameraParameters(parameters);
        }
    }
}
