/*
 * Tracks the chosen flash mode and turns it into Camera2 request settings. reset fills the
 * supported modes from the session's camera characteristics, which hasFlash then reads.
 * setFlashMode stores a new mode and writes AE and flash keys into the session's shared preview
 * builder. The update and reset Capture methods write the same kind of keys into a builder the
 * caller passes in. Each method first calls PatchProxy and returns at once when that call returns
 * true.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.robust.PatchProxy;

@TargetApi(21)
public final class Camera2FlashController implements FlashController {
    /**
     * Starts as OFF and changes only through setFlashMode; every builder update reads it.
     */
    public FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
    /**
     * Stays empty until reset runs, so hasFlash returns false before then.
     */
    public FlashMode[] supportedFlashModes = new FlashMode[0];
    public final Camera2Session cameraSession;

    public Camera2FlashController(@NonNull Camera2Session cameraSession) {
        this.cameraSession = cameraSession;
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

    @Override
    public boolean hasFlash() {
        if (supportedFlashModes.length == 0) {
            return false;
        }

        if (supportedFlashModes.length > 1) {
            return true;
        }
        //supportedFlashModes 的长度为 1 时,需要除了一种可以支持的闪光灯模式为 FLASH_MODE_OFF 时，认为应该有闪光灯功能
        if (supportedFlashModes.length == 1 && supportedFlashModes[0] != FlashMode.FLASH_MODE_OFF) {
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        if (PatchProxy.applyVoid(null, this, Camera2FlashController.class, "2")) {
            return;
        }
        // The characteristic is a Boolean that is unboxed here; when it is true every FlashMode
        // value is offered, not a per-device subset.
        if (this.cameraSession.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) {
            this.supportedFlashModes = FlashMode.values();
        } else {
            this.supportedFlashModes = new FlashMode[0];
        }
    }

    @CameraThread
    @Override
    public void setFlashMode(@NonNull FlashMode flashMode) {
        if (PatchProxy.applyVoidOneRefs(flashMode, this, Camera2FlashController.class, "1")) {
            return;
        }
        // Setting the current mode again returns before touching the preview builder, so the
        // preview is not restarted.
        if (this.flashMode == flashMode){
            return;
        }
        this.flashMode = flashMode;
        updatePreviewAEMode();
    }

    /**
     * Sets the AE mode to plain ON whatever flashMode holds, dropping any auto or forced flash set
     * by updateCaptureAEMode.
     */
    public void resetCaptureAEMode(CaptureRequest.Builder previewBuilder) {
        if (PatchProxy.applyVoidOneRefs(previewBuilder, this, Camera2FlashController.class, "5")) {
            return;
        }
        if (previewBuilder == null) {
            return;
        }
        previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);

    }

    public void updateCaptureAEMode(CaptureRequest.Builder previewBuilder) {
        if (PatchProxy.applyVoidOneRefs(previewBuilder, this, Camera2FlashController.class, "4")) {
            return;
        }
        if (previewBuilder == null) {
            return;
        }
        // OFF and unknown modes write nothing, so the builder keeps whatever AE mode it already
        // had; TORCH writes plain ON because the torch comes from FLASH_MODE, not from AE.
        switch (this.flashMode) {
            case FLASH_MODE_TORCH:
                previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                break;
            case FLASH_MODE_ON:
                previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                break;
            case FLASH_MODE_AUTO:
                previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                break;
            case FLASH_MODE_RED_EYE:
                previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
                break;
            case FLASH_MODE_OFF:
            default:
                break;
        }
    }

    public void updateCaptureFlashMode(CaptureRequest.Builder previewBuilder, boolean isFrontCamera) {
        if (PatchProxy.isSupport(Camera2FlashController.class) && PatchProxy.applyVoidTwoRefs(previewBuilder, isFrontCamera ? Boolean.TRUE : Boolean.FALSE, this, Camera2FlashController.class, "6")) {
            return;
        }
        if (previewBuilder == null) {
            return;
        }
        // OFF is the default, so any mode not matched below sends FLASH_MODE_OFF; unlike the AE
        // method, this always writes the key.
        int mode = CaptureRequest.FLASH_MODE_OFF;
        switch (this.flashMode) {
            case FLASH_MODE_TORCH:
                mode = CaptureRequest.FLASH_MODE_TORCH;
                break;
            case FLASH_MODE_ON:
                mode = CaptureRequest.FLASH_MODE_SINGLE;
                break;
            case FLASH_MODE_AUTO:
            case FLASH_MODE_RED_EYE:
                // Auto modes fire a single flash only when the flag is set
                mode = isFrontCamera ? CaptureRequest.FLASH_MODE_SINGLE : CaptureRequest.FLASH_MODE_OFF;
                break;
            case FLASH_MODE_OFF:
            default:
                break;
        }
        previewBuilder.set(CaptureRequest.FLASH_MODE, mode);
    }



    /**
     * Writes both keys into the session's own preview builder; returns early when that builder is
     * null.
     */
    public final void updatePreviewAEMode() {
        if (PatchProxy.applyVoid(null, this, Camera2FlashController.class, "3")) {
            return;
        }
        if (this.cameraSession.previewBuilder == null) {
            return;
        }
        // AUTO and RED_EYE fall into the default here, so the preview shows no flash for them;
        // only the capture methods use their auto flash AE modes.
        switch (this.flashMode) {
            case FLASH_MODE_TORCH:
                this.cameraSession.previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                this.cameraSession.previewBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                break;
            case FLASH_MODE_ON:
                // The preview pairs auto flash AE with a single flash, while updateCaptureAEMode
                // uses always flash for the same ON mode.
                this.cameraSession.previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                this.cameraSession.previewBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE);
                break;
            default:
                this.cameraSession.previewBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                this.cameraSession.previewBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
        }
        // Restarts the preview only when a capture session exists, so the new builder values take
        // effect on the running preview; without a session only the builder changes.
        if (this.cameraSession.captureSession != null) {
            this.cameraSession.startPreview();
        }
    }
}
