/*
 * Keeps face detection in step with the camera, resuming the shared detector's context on open and
 * pausing it on close, then passing the change on.
 */
package app.camera.face;

import daenerys.DaenerysManager;

import facedetect.FaceDetectorImpl;

import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.sun.hisense.ui.record.media.CameraFragment;

public final class CameraStateBridge {
    public static void handleCameraOpenChanged(final CameraFragment.OnCameraStateListener listener, final boolean opened) {
        FaceDetectorImpl faceDetector = DaenerysManager.INSTANCE.getFaceDetector();
        if (faceDetector != null) {
            FaceDetectorContext faceDetectorContext = faceDetector.getDetectorContext();
            if (faceDetectorContext != null) {
                if (opened) {
                    faceDetectorContext.onResume();
                } else {
                    faceDetectorContext.onPause();
                }
            }
        }
        // Reached even when no detector or context exists, so the listener hears every open or
        // close change.
        listener.onCameraOpenChanged(opened);
    }
}
