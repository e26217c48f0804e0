/*
 * Takes photos through a capture feature looked up from the component manager. takePhoto passes
 * the request straight through. takeOriginPhoto starts two captures and joins their results, using
 * local flags that both callbacks share. Whichever result arrives second posts the caller's
 * callback through ThreadUtils2, passing the origin bitmap and the EXIF data. After release clears
 * the feature, both methods throw.
 */
package com.kwai.module.camera.components.camera.capture

import android.graphics.Bitmap
import android.media.ExifInterface
import app.camera.capture.CaptureFeature
import com.kwai.camera.model.nano.Size
import com.kwai.camera.service.feature.data.CaptureOrientation
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.LiveComponent
import app.util8.ThreadUtils2

class CaptureComponent : LiveComponent() {

    companion object {
        val COMPONENT_NAME: String = "CaptureComponent".also {
            ComponentManager.registerComponentFactory(it) {
                CaptureComponent()
            }
        }
    }

    override val componentName: String
        get() = COMPONENT_NAME

    var mCaptureFeature: CaptureFeature? = null

    override fun onAttachComponentManager(manager: ComponentManager) {
        // The nullable cast accepts a null lookup but throws if the feature has another type.
        mCaptureFeature = manager.featureHandler.getFeature(
            "capture"
        ) as CaptureFeature?
    }

    override fun release() {
        mCaptureFeature = null
    }

    fun takePhoto(
        size: Size,
        mirror: Boolean,
        longSide: Boolean,
        captureImageCallback: CaptureFeature.CaptureCallback
    ) {
        mCaptureFeature!!.captureImage(size, mirror, longSide, captureImageCallback)
    }

    fun takeOriginPhoto(
        size: Size,
        mirror: Boolean,
        longSide: Boolean = false,
        orientation: CaptureOrientation,
        mirrorOrigin: Boolean = false,
        callback: (Bitmap?, ExifInterface?) -> Unit
    ) {
        // Both callbacks capture these locals, so they act as the shared state of one request.
        // Each call gets its own set.
        var mExifInterface: ExifInterface? = null
        var mOriginBitmap: Bitmap? = null
        var originReceived = false
        var pictureReceived = false

        // 原图和拍照结果都返回后才回调
        mCaptureFeature!!.captureBitmap(orientation, mirrorOrigin) {
            originReceived = true
            mOriginBitmap = it

            // If the origin bitmap arrives second, the picture callback has already stored the
            // EXIF data, so the result is delivered here with the origin bitmap.
            if (pictureReceived) {
                ThreadUtils2.post {
                    callback.invoke(it, mExifInterface)
                }
            }
        }

        mCaptureFeature!!.captureImage(size, mirror, longSide, object : CaptureFeature.CaptureCallback {
            override fun didFinishCaptureImage(bitmap: Bitmap?, element: ExifInterface?) {
                pictureReceived = true
                mExifInterface = element

                // If the picture arrives second, its own bitmap is dropped. Only its EXIF data
                // goes out, together with the stored origin bitmap.
                if (originReceived) {
                    ThreadUtils2.post {
                        callback.invoke(mOriginBitmap, mExifInterface)
                    }
                }
            }

            // On error pictureReceived stays false, so the caller receives nulls once and the
            // origin result is not delivered.
            override fun onCaptureImageError(code: ErrorCode) {
                ThreadUtils2.post {
                    callback.invoke(null, null)
                }
            }
        })
    }
}
