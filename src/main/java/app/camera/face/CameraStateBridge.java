package app.camera.face;

import daenerys.DaenerysManager;

import camera3.FaceDetector2;

import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.sun.hisense.ui.record.media.CameraFragment;

public final class CameraStateBridge {
    public static void handleCameraOpenChanged(final CameraFragment.OnCameraStateListener listener, final boolean opened) {
        // The face detector context is resumed or paused along with the camera when both exist.
        // The listener is notified in every case, after that change.
        FaceDetector2 faceDetector = DaenerysManager.INSTANCE.getFaceDetector();
        if (faceDetector != null) {
            FaceDetectorContext faceDetectorContext = faceDetector.getContext();
            if (faceDetectorContext != null) {
                if (opened) {
                    faceDetectorContext.onResume();
                } else {
                    faceDetectorContext.onPause();
                }
            }
        }
        listener.onCameraOpenChanged(opened);
    }
}
