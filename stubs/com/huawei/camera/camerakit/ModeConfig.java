/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): a mode's stream and callback set-up.
 */
package com.huawei.camera.camerakit;

import android.os.Handler;
import android.util.Size;
import android.view.Surface;

public interface ModeConfig {
    interface Builder {
        Builder addPreviewSurface(Surface surface);

        Builder addVideoSurface(Surface surface);

        Builder addCaptureImage(Size size, int imageFormat);

        Builder setStateCallback(ActionStateCallback callback, Handler handler);

        Builder setDataCallback(ActionDataCallback callback, Handler handler);
    }
}
