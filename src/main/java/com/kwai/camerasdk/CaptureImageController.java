package com.kwai.camerasdk;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.kwai.camerasdk.mediarecorder.MediaRecorder;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.render.IVideoView;
import com.kwai.camerasdk.videoCapture.CameraController;

import java.io.FileOutputStream;
import java.io.IOException;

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

    /**
     * Takes a still picture at the given size: the camera takes it (giving its EXIF data), the next
     * frame is captured in the view's layout and written to path as a JPEG, and the callback gets
     * the picture with that EXIF data, or why there is none.
     */
    public synchronized void captureStillImage(final String path, final Size size, final OnCaptureImageCallback callback) {
        if (cameraController == null || mediaRecorder == null) {
            callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_CAMERA_NULL_ERROR);
            return;
        }
        final MediaRecorder recorder = mediaRecorder;
        final IVideoView view = videoView;
        cameraController.takePicture(new CameraController.OnTakePictureCallback() {
            @Override
            public void onReceiveExif(final ExifInterface jpegExif) {
                recorder.capturePreview(bitmap -> {
                    if (bitmap == null) {
                        callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED);
                        return;
                    }
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onCaptureImageError(ErrorCode.CAMERA_CAPTURE_IMAGE_BITMAP_NULL_FAILED);
                        return;
                    }
                    callback.didFinishCaptureImage(bitmap, jpegExif);
                }, size.getWidth(), size.getHeight(), view == null ? null : view.getDisplayLayout(), CaptureImageMode.kCaptureNextFrame);
            }

            @Override
            public void onCaptureImageError(ErrorCode errorCode) {
                callback.onCaptureImageError(errorCode);
            }

            @Override
            public void onTakePictureStats(TakePictureStats takePictureStats) {
            }
        });
    }
}
