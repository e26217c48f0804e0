/*
 * Exposes flash control for a CameraVivoSession. reset reads FLASH_INFO_AVAILABLE from the mode's
 * camera characteristics to fill the supported list, and setFlashMode records the requested mode
 * and passes it to session.cameraMode as one of the integer codes in VivoFlashMode. The supported
 * list starts empty, so hasFlash reports false until reset finds a flash.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.robust.PatchProxy;
import com.vivo.vcamera.mode.manager.VModeInfo;

/**
 * 详细接口文档可以查看 {@link FlashController}
 */
@TargetApi(21)
public class CameraVivoFlashController implements FlashController {
  public static final String TAG = "CameraVivoFlashController";

  public final CameraVivoSession session;

  /**
   * Last mode requested through setFlashMode; reset does not change it.
   */
  public FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
  public FlashMode[] supportedFlashModes = new FlashMode[0];

  public CameraVivoFlashController(CameraVivoSession session) {
    this.session = session;
  }

  @Override
  public @NonNull
  FlashMode getFlashMode() {
    return flashMode;
  }

  @Override
  public @NonNull
  FlashMode[] getSupportedFlashModes() {
    return supportedFlashModes;
  }

  @Override
  public @NonNull
  boolean hasFlash() {
    if (supportedFlashModes.length == 0) {
      return false;
    }
    // A list holding only OFF counts as no flash; any longer list counts as a flash.
    return supportedFlashModes.length > 1 || (supportedFlashModes.length == 1
        && supportedFlashModes[0] != FlashMode.FLASH_MODE_OFF);
  }

  @Override
  public void reset() {
    if (PatchProxy.applyVoid(null, this, CameraVivoFlashController.class, "2")) {
      return;
    }
    if (session == null || session.modeInfo == null
        || session.modeInfo.getCameraCharacteristics() == null) {
      supportedFlashModes = new FlashMode[0];
      return;
    }

    boolean hasFlash = session.modeInfo.getCameraCharacteristics()
        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    // With a flash present, all four modes are offered; otherwise the list is emptied.
    if (hasFlash) {
      supportedFlashModes = new FlashMode[]{FlashMode.FLASH_MODE_OFF, FlashMode.FLASH_MODE_TORCH,
          FlashMode.FLASH_MODE_ON, FlashMode.FLASH_MODE_AUTO};
    } else {
      supportedFlashModes = new FlashMode[0];
    }
  }

  @Override
  public void setFlashMode(@NonNull FlashMode mode) {
    if (PatchProxy.applyVoidOneRefs(mode, this, CameraVivoFlashController.class, "1")) {
      return;
    }
    // The mode is recorded before the switch, even when it falls through to the default branch.
    flashMode = mode;
    switch (mode) {
      case FLASH_MODE_OFF:
        session.cameraMode.setFlashMode(VivoFlashMode.FLASH_MODE_OFF, true);
        break;
      case FLASH_MODE_ON:
        session.cameraMode.setFlashMode(VivoFlashMode.FLASH_MODE_ON, true);
        break;
      case FLASH_MODE_TORCH:
        session.cameraMode.setFlashMode(VivoFlashMode.FLASH_MODE_TORCH, true);
        break;
      case FLASH_MODE_AUTO:
        session.cameraMode.setFlashMode(VivoFlashMode.FLASH_MODE_AUTO, true);
        break;
      default:
        Log.e(TAG, "Do not support flash mode: " + mode);
    }
  }

  /**
   * Integer codes that setFlashMode passes to session.cameraMode in place of the FlashMode values.
   */
  public static class VivoFlashMode {

    public static final int FLASH_MODE_ON = 0;
    public static final int FLASH_MODE_OFF = 1;
    public static final int FLASH_MODE_AUTO = 2;
    public static final int FLASH_MODE_TORCH = 3;
  }
}
