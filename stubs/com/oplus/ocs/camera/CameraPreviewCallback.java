/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): the preview
 * results of an opened camera.
 */
package com.oplus.ocs.camera;

public abstract class CameraPreviewCallback {
    public interface CameraPreviewResult {
    }

    public void onPreviewMetaReceived(CameraPreviewResult result) {}
}
