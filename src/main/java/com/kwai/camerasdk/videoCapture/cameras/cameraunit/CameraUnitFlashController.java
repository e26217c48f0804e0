/*
 * Maps the SDK's FlashMode values to and from the strings the camera session uses ("off", "on",
 * "auto", "torch") and keeps the current and supported modes. reset reads the session's flash-mode
 * range, converts each entry and resets the current mode to off. setFlashMode records the request
 * and, only when the session and its device are available, sends it as a preview parameter and
 * restarts the preview. Getters return the stored fields without querying the session.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.oplus.ocs.camera.CameraParameter;

import java.util.List;

@TargetApi(Build.VERSION_CODES.P)
public class CameraUnitFlashController implements FlashController {
    public static final String TAG = "CameraUnitFlashController";

    public CameraUnitSession  session;
    public FlashMode flashMode = FlashMode.FLASH_MODE_OFF;
    /**
     * Empty until reset runs, so hasFlash stays false before then.
     */
    public FlashMode[] supportedFlashModes = new FlashMode[0];

    public CameraUnitFlashController(CameraUnitSession session) {
        this.session = session;
    }

    public final String cameraUnitFlashModeFromFlashMode(FlashMode flashMode) {
        Object result = PatchProxy.applyOneRefs(flashMode,this,CameraUnitFlashController.class,"4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        String mode;
        // Switching on a null enum throws NullPointerException, so the argument must not be null.
        switch (flashMode) {
            case FLASH_MODE_OFF:
                mode = "off";
                break;
            case FLASH_MODE_ON:
                mode = "on";
                break;
            case FLASH_MODE_AUTO:
                mode = "auto";
                break;
            case  FLASH_MODE_TORCH:
                mode = "torch";
                break;
            default:
                mode = "off";
                break;
        }
        return mode;
    }

    public final boolean checkContextValid() {
        Object result = PatchProxy.apply(null,this,CameraUnitFlashController.class,"5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // A request is sent only when the session exists, reports itself valid and has an open
        // camera device.
        return  session != null
                && session.isValid()
                && session.cameraDevice != null;
    }

    public final FlashMode flashModeFromCameraUnitFlashMode(String cameraUnitFlashMode) {
        Object result = PatchProxy.applyOneRefs(cameraUnitFlashMode,this,CameraUnitFlashController.class,"3");
        if (result != PatchProxyResult.class) {
            return (FlashMode) result;
        }

        FlashMode mode = FlashMode.FLASH_MODE_OFF;
        // A null string throws NullPointerException from the switch; unknown strings fall through
        // and map to off, so the supported list can hold off more than once.
        switch (cameraUnitFlashMode) {
            case "off":
                mode = FlashMode.FLASH_MODE_OFF;
                break;
            case "on":
                mode = FlashMode.FLASH_MODE_ON;
                break;
            case "auto":
                mode = FlashMode.FLASH_MODE_AUTO;
                break;
            case "torch":
                mode = FlashMode.FLASH_MODE_TORCH;
                break;
            default:
                break;
        }
        return mode;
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
        // A single supported entry counts as a flash only when it is something other than off; two
        // or more entries always count.
        if (supportedFlashModes.length == 0) {
            return false;
        } else if (supportedFlashModes.length > 1) {
            return true;
        } else if (supportedFlashModes.length == 1) {
            return  supportedFlashModes[0] != FlashMode.FLASH_MODE_OFF;
        } else {
            return false;
        }
    }

    @Override
    public void reset() {
        if(PatchProxy.applyVoid(null,this,CameraUnitFlashController.class,"1")){
            return;
        }

        // Only the stored mode is reset; nothing is sent to the session here.
        flashMode = FlashMode.FLASH_MODE_OFF;

        List<String> cameraUnitFlashModes = null;
        // Without a session, a manager or device info there is nothing to query, so the supported
        // list becomes empty.
        if (session == null || session.getManager() == null  || session.getManager().cameraDeviceInfo == null) {
            supportedFlashModes = new FlashMode[0];
            return;
        }

        cameraUnitFlashModes = session.getPreviewParameterRange(CameraParameter.FLASH_MODE);
        if (cameraUnitFlashModes != null && cameraUnitFlashModes.size() > 0) {
            supportedFlashModes = new FlashMode[cameraUnitFlashModes.size()];
            for (int i = 0; i < cameraUnitFlashModes.size(); i++) {
                supportedFlashModes[i] = flashModeFromCameraUnitFlashMode(cameraUnitFlashModes.get(i));
            }
        } else {
            supportedFlashModes = new FlashMode[0];
        }
    }

    @Override
    public void setFlashMode(@NonNull FlashMode flashModeRequest) {
        if(PatchProxy.applyVoidOneRefs(flashModeRequest,this,CameraUnitFlashController.class,"2")){
            return;
        }

        // A repeat of the stored mode returns here without contacting the session.
        if (this.flashMode == flashModeRequest) {
            return;
        }

        // Stored before the session check, so the mode reads as requested even if it could not be
        // applied.
        this.flashMode = flashModeRequest;
        String mode = cameraUnitFlashModeFromFlashMode(flashModeRequest);
        if(checkContextValid()) {
            session.setParameter(CameraParameter.FLASH_MODE, mode);
            // The preview is restarted after the parameter change.
            session.startPreview();
        }
    }
}
