/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): a still
 * capture's progress.
 */
package com.oplus.ocs.camera;

public abstract class CameraPictureCallback {
    public interface CameraPictureResult {
    }

    public interface CameraPictureImage {
    }

    public void onCaptureFailed(CameraPictureResult result) {}

    public void onCaptureMetaReceived(CameraPictureResult result) {}

    public void onCaptureShutter(long shutterTimestamp) {}

    public void onImageReceived(CameraPictureImage image) {}
}
