/*
 * Declares camera zoom control, where zoom is set as a float value or an integer step, with
 * queries for limits and support, plus a listener for zoom changes.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.annotations.CameraThread;

public interface ZoomController {
    interface OnZoomListener {
        /**
         * The annotation marks this callback for the camera thread.
         */
        @CameraThread
        void onZoom(float zoom, float maxZoom);
    }

    void setOnZoomListener(OnZoomListener listener);

    boolean isZoomSupported();

    // set zoom by float value
    void setZoom(float value);

    float getZoom();

    // set zoom by int value
    void setZoom(int progress);

    int getMaxZoomSteps();

    float getMaxZoom();

    float getMinZoom();

    void reset();
}
