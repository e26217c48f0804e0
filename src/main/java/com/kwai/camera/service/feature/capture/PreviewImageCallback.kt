/*
 * Relays image-capture callbacks from the camera SDK's controller to an optional CaptureFeature
 * listener, passing each bitmap, EXIF data or error code through unchanged.
 */
package com.kwai.camera.service.feature.capture

import android.graphics.Bitmap
import android.media.ExifInterface

import com.kwai.camerasdk.CaptureImageController
import com.kwai.camerasdk.models.ErrorCode

/**
 * With a null listener, both the finished image and any error are dropped without notice.
 */
class PreviewImageCallback(private val listener: CaptureFeature.CaptureListener?) :
    CaptureImageController.OnCaptureImageCallback {

    override fun didFinishCaptureImage(bitmap: Bitmap?, info: ExifInterface?) {
        listener?.didFinishCaptureImage(bitmap, info)
    }

    override fun onCaptureImageError(errorCode: ErrorCode) {
        listener?.onCaptureImageError(errorCode)
    }
}
