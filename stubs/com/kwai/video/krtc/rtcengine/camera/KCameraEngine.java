/*
 * Stand-in for the Arya RTC SDK's camera engine base (not served; KCameraEngineImpl in the project
 * extends it): holds the capture settings a camera engine is made with, which AryaEventCollection
 * reports.
 */
package com.kwai.video.krtc.rtcengine.camera;

public abstract class KCameraEngine {

    public static class KCameraEngineConfig {
        public boolean mUseFrontCamera;
        public int mCaptureWidth;
        public int mCaptureHeight;
        public int mCaptureFps;
        public boolean mCaptureScreen;
        public int orientationMode;
    }

    /** Releases the shared camera engine; the project's RTM layer holds none open. */
    public static void destroy() {
    }
}
