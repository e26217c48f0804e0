package com.kwai.camerasdk;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.kwai.camerasdk.mediarecorder.MediaRecorder;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.render.IVideoView;
import com.kwai.camerasdk.videoCapture.CameraController;

/**
 * Takes still and preview pictures for a Daenerys: it holds the recorder that captures preview
 * frames, the camera controller that takes stills and the view the preview is shown in. Daenerys
 * hands it each of these as they are set, and drops them on dispose.
 */
public class CaptureImageController {
    /** Told the captured picture (with its EXIF data when there is any) or why there is none. */
    public interface OnCaptureImageCallback {
        void didFinishCaptureImage(Bitmap bitmap, ExifInterface exif);

        void onCaptureImageError(ErrorCode errorCode);
    }

    private MediaRecorder mediaRecorder;
    private CameraController cameraController;
    private IVideoView videoView;
    private boolean disposed;

    public CaptureImageController(MediaRecorder mediaRecorder) {
        this.mediaRecorder = mediaRecorder;
    }

    public synchronized void setCameraController(CameraController cameraController) {
        if (!disposed) {
            this.cameraController = cameraController;
        }
    }

    public synchronized void setVideoView(IVideoView videoView) {
        if (!disposed) {
            this.videoView = videoView;
        }
    }

    public synchronized void dispose() {
        disposed = true;
        mediaRecorder = null;
        cameraController = null;
        videoView = null;
    }
}
