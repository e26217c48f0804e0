/*
 * Adds still and preview image capture to a Westeros feature, plus a frame grab that returns an
 * orientation-corrected bitmap. captureImage builds a capture config from the requested size and
 * the view's display layout. It hands that config to the capture image controller with a wrapper
 * that relays the result or error to an optional CaptureCallback. captureBitmap asks the service's
 * processor for a frame and passes it through rotateAndCallback, which rotates and optionally
 * mirrors it before delivering it. Each entry point first offers the call to PatchProxy and
 * returns if PatchProxy took it, and FACTORY creates instances the same way.
 */
package app.camera.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import app.feature3.FeatureFactory2
import app.feature3.WesterosFeature
import app.westeros.CameraWesterosService
import app.westeros.WesterosService
import com.kwai.camera.model.nano.Size
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.data.CaptureOrientation
import com.kwai.camera.service.feature.data.getRotateDegree
import com.kwai.camera.service.feature.data.isLandscape
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camerasdk.CaptureImageController
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.camerasdk.videoCapture.CameraCaptureImageConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 拍摄功能
 *
 */
class CaptureFeature(context: Context?, westerosService: WesterosService?, data: FeatureData?) :
    WesterosFeature(context, westerosService, data) {
    /**
     * Reports the constant FEATURE_NAME, which is "capture".
     */
    override fun getFeatureName(): String {
        return FEATURE_NAME
    }

    fun captureBitmap(orientation: CaptureOrientation, flip: Boolean, callback: (Bitmap?) -> Unit) {
        // If PatchProxy supports this class and applyVoidThreeRefs reports that it handled the
        // call, nothing else runs here.
        if (PatchProxy.isSupport(CaptureFeature::class.java) && PatchProxy.applyVoidThreeRefs(orientation, flip, callback, this, CaptureFeature::class.java, "2")) {
            return
        }
        // The service must be a CameraWesterosService; any other type makes this cast throw.
        val pipeline: CameraWesterosService = westerosService as CameraWesterosService
        // With no processor the callback still fires, with null, so the caller gets an answer even
        // when nothing can be captured.
        val processor = pipeline.getProcessor() ?: run {
            callback.invoke(null)
            return
        }
        // The grabbed bitmap and the extra list go unchanged to rotateAndCallback, together with
        // the requested orientation and flip.
        processor.captureFrame({ bitmap, list -> rotateAndCallback(callback, orientation, flip, bitmap, list) })
    }
    
    /**
     * Relays a still-capture result or error to the wrapped callback; when that callback is null,
     * both are dropped.
     */
    class StillImageCallback(private val callback: CaptureCallback?) : CaptureImageController.OnCaptureImageCallback {
        override fun didFinishCaptureImage(bitmap: Bitmap?, exif: ExifInterface?) {
            if (PatchProxy.applyVoidTwoRefs(bitmap, exif, this, StillImageCallback::class.java, "1")) {
                return
            }
            callback?.didFinishCaptureImage(bitmap, exif)
        }

        override fun onCaptureImageError(errorCode: ErrorCode) {
            if (PatchProxy.applyVoidOneRefs(errorCode, this, StillImageCallback::class.java, "2")) {
                return
            }
            callback?.onCaptureImageError(errorCode)
        }
    }

    /**
     * Same relay as StillImageCallback, kept as a separate class for preview captures.
     */
    class PreviewImageCallback(private val callback: CaptureCallback?) : CaptureImageController.OnCaptureImageCallback {
        override fun didFinishCaptureImage(bitmap: Bitmap?, exif: ExifInterface?) {
            if (PatchProxy.applyVoidTwoRefs(bitmap, exif, this, PreviewImageCallback::class.java, "1")) {
                return
            }
            callback?.didFinishCaptureImage(bitmap, exif)
        }

        override fun onCaptureImageError(errorCode: ErrorCode) {
            if (PatchProxy.applyVoidOneRefs(errorCode, this, PreviewImageCallback::class.java, "2")) {
                return
            }
            callback?.onCaptureImageError(errorCode)
        }

    }
    
    fun captureImage(captureImageSize: Size, stillCaptureMode: Boolean, ignoreFlashMode: Boolean, captureCallback: CaptureCallback?) {
        if (PatchProxy.isSupport(CaptureFeature::class.java) && PatchProxy.applyVoidFourRefs(
                captureImageSize,
                stillCaptureMode,
                ignoreFlashMode,
                captureCallback,
                this,
                CaptureFeature::class.java,
                "1"
            )
        ) {
            return
        }
        // Still mode uses a still config with mute set. Otherwise a preview config carries
        // ignoreFlashMode, which the still branch never reads.
        if (stillCaptureMode) {
            val w = captureImageSize.width
            val h = captureImageSize.height
            // videoView and daenerys must both be set before this call, or the !! operators throw
            // NullPointerException.
            val displayLayout = videoView!!.displayLayout
            val captureConfig = CameraCaptureImageConfig.CaptureStillImageConfig(w, h, displayLayout)
            captureConfig.setMute(true)
            daenerys!!.captureImageController.captureStillImage(captureConfig, StillImageCallback(captureCallback))
        } else {
            val w = captureImageSize.width
            val h = captureImageSize.height
            val displayLayout = videoView!!.displayLayout
            val captureConfig = CameraCaptureImageConfig.CapturePreviewImageConfig(w, h, displayLayout)
            captureConfig.setIgnoreFlashMode(ignoreFlashMode)
            daenerys!!.captureImageController.capturePreviewImage(captureConfig, PreviewImageCallback(captureCallback))
        }
    }

    interface CaptureCallback {
        fun didFinishCaptureImage(bitmap: Bitmap?, exif: ExifInterface?)
        fun onCaptureImageError(errorCode: ErrorCode)
    }

    companion object {
        const val FEATURE_NAME = "capture"
        /**
         * Offers creation to PatchProxy first. applyFourRefs returns the PatchProxyResult class as
         * a marker when it supplies no feature, and only in that case is a plain CaptureFeature
         * built.
         */
        val FACTORY: FeatureFactory2 = object : FeatureFactory2() {
            override fun create(
                context: Context,
                westerosService: WesterosService,
                westerosConfig: WesterosConfig,
                data: FeatureData
            ): WesterosFeature? {
                val feature = PatchProxy.applyFourRefs(
                    context,
                    westerosService,
                    westerosConfig,
                    data,
                    this,
                    javaClass,
                    "1"
                )
                if (feature !== PatchProxyResult::class.java) {
                    return feature as WesterosFeature
                }
                return CaptureFeature(context, westerosService, data)
            }
        }

        /**
         * Turns a raw captured frame into the bitmap the caller receives. It builds a matrix from
         * the orientation and mirror flag and draws a filtered copy through it. It then frees the
         * source frame when a copy was made, and calls the callback exactly once on each
         * non-patched path.
         */
        private fun rotateAndCallback(
            callback: (Bitmap?) -> Unit,
            orientation: CaptureOrientation,
            mirror: Boolean,
            bitmap: Bitmap?,
            bitmaps: List<*>?
        ) {
            // If PatchProxy produces anything other than the PatchProxyResult marker, it has
            // handled the call and nothing is delivered here.
            if (PatchProxy.isSupport2(CaptureFeature::class.java, "3")) {
                val result = PatchProxy.apply(
                    arrayOf<Any?>(callback, orientation, mirror, bitmap, bitmaps),
                    null,
                    CaptureFeature::class.java,
                    "3"
                )
                if (result !== PatchProxyResult::class.java) {
                    return
                }
            }
            // A null frame is passed on as null, with the same onMethodExit call that the normal
            // path makes before returning.
            if (bitmap == null) {
                callback.invoke(null)
                PatchProxy.onMethodExit(CaptureFeature::class.java, "3")
                return
            }
            val rotateDegree = orientation.getRotateDegree()
            val matrix = Matrix()
            // Worked case: a landscape orientation whose getRotateDegree gives 90 adds a -90
            // degree rotation. A portrait orientation gets only the 180 rotation below when its
            // degree is 180, and otherwise stays unrotated.
            if (orientation.isLandscape()) {
                matrix.postRotate(-rotateDegree.toFloat())
            }
            if (rotateDegree == 180) {
                matrix.postRotate(rotateDegree.toFloat())
            }

            // Mirroring comes after rotation, so it flips across the vertical axis of the already
            // rotated image.
            if (mirror) {
                matrix.postScale(-1f, 1f)
            }

            // 拍摄出的Bitmap需要在java层根据orientation旋转
            val matrixBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            // createBitmap can return the source itself when nothing changes, and recycling it
            // then would hand the caller a dead bitmap. So the source is freed only when a new
            // bitmap was made.
            if (bitmap != matrixBitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            callback.invoke(matrixBitmap)
            PatchProxy.onMethodExit(CaptureFeature::class.java, "3")
        }


    }
}
