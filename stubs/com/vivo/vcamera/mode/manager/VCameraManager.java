/*
 * Stand-in for vivo's camera-unit SDK (com.vivo.vcamera, a vendor SDK that only vivo devices carry; not served): the
 * vendor camera service. This build carries no vivo camera service: getInstance answers null (no service on this
 * device), getSupportedModes is empty, getModeInfo and isSupportCameraType find nothing, and createMode reports an error.
 */
package com.vivo.vcamera.mode.manager;

import android.content.Context;
import android.os.Handler;

public class VCameraManager {
    public enum CameraFacing { FACING_FRONT, FACING_BACK }

    public interface ModeStateCallback {
        void onActive();
        void onReady();
        void onError(VCameraMode mode, int errorCode);
        void onCreated(VCameraMode mode);
        void onConfigureFailure();
        void onConfigured(VCameraMode mode);
        void onCameraUseError(int errorCode, String errorMessage);
        void onClosed(VCameraMode mode);
    }

    public interface VifCallback {
        void dataCallback(VBufferInfoBundle bufferInfoBundle);
    }

    public static VCameraManager getInstance() {
        return null;
    }

    public static void init(Context context) {
    }

    public static String[] getSupportedModes(CameraFacing facing) {
        return new String[0];
    }

    public static boolean isSupportCameraType(CameraFacing facing, String modeName, String cameraType) {
        return false;
    }

    public static VModeInfo getModeInfo(CameraFacing facing, String modeName, String cameraType) {
        return null;
    }

    public void createMode(VModeInfo modeInfo, final ModeStateCallback callback, Handler handler) {
        handler.post(() -> callback.onError(null, -1));
    }
}
