package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.annotations.CameraThread;

public interface FlashController {
    void reset();

    /**
     * This is the only member here marked to run on the camera thread.
     */
    @CameraThread
    void setFlashMode(FlashMode flashMode);

    FlashMode getFlashMode();

    FlashMode[] getSupportedFlashModes();

    /** Whether the camera has a flash: some mode besides off. */
    boolean hasFlash();

    enum FlashMode {
        FLASH_MODE_OFF,
        FLASH_MODE_ON,
        FLASH_MODE_TORCH,
        FLASH_MODE_AUTO,
        FLASH_MODE_RED_EYE,
    }
}
