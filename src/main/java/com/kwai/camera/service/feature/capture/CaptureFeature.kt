/*
 * Wraps camera image capture as a named feature. captureImage hands a still or preview request to
 * the camera's capture controller and relays the result through a CaptureCallback.
 * getOriginalBitmap grabs the current frame from the camera controller, rotates it, optionally
 * mirrors it, and passes the new bitmap on. Instances come from the companion's FeatureFactory,
 * and captureImage, getOriginalBitmap and the callbacks first ask PatchProxy whether it handles
 * the call, returning early when it does.
 */
package com.kwai.camera.service.feature.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import com.kwai.camera.model.nano.Size
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.data.CaptureOrientation
import com.kwai.camera.service.feature.data.getRotateDegree
import com.kwai.camera.service.feature.data.isLandscape
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.westeros.WesterosService
import com.kwai.camerasdk.CaptureImageController
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.camerasdk.videoCapture.CameraCaptureImageConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import feature.BaseFeature
import feature.FeatureFactory
import westeros.CameraWesterosService

class CaptureFeature(context: Context, westerosService: WesterosService, data: FeatureData) :
    BaseFeature(context, westerosService, data) {

    companion object {
        const val NAME = "capture"

        /**
         * This single shared factory builds a new CaptureFeature on each create call unless
         * patched, and it does not use westerosConfig.
         */
        private val FACTORY: FeatureFactory = object : FeatureFactory {
            override fun create(
                context: Context,
                westerosService: WesterosService,
                westerosConfig: WesterosConfig,
                featureData: FeatureData
            ): BaseFeature {
                val result = PatchProxy.applyFourRefs(
                    context,
                    westerosService,
                    westerosConfig,
                    featureData,
                    this,
                    javaClass,
                    "1"
                )
                return if (result != PatchProxyResult::class.java) {
                    result as BaseFeature
                } else CaptureFeature(context, westerosService, featureData)
            }
        }

        fun getFeatureFactory(): FeatureFactory {
            val result = PatchProxy.apply(
                null,
                this,
                Companion::class.java,
                "1"
            )
            // Returns FACTORY unless the proxy supplies another factory.
            return if (result != PatchProxyResult::class.java) {
                return result as FeatureFactory
            } else FACTORY
        }
    }

    override fun getFeatureName(): String = NAME

    fun captureImage(
        size: Size,
        isStillImage: Boolean,
        ignoreFlash: Boolean,
        callback: CaptureCallback?
    ) {
        // When the proxy is supported and applyVoidFourRefs returns true, the proxy has handled
        // the call, so the capture below is skipped.
        if(PatchProxy.isSupport(CaptureFeature::class.java) && PatchProxy.applyVoidFourRefs(size, isStillImage, ignoreFlash, callback, this, CaptureFeature::class.java, "1")){
            return
        }
    // Still captures go out with mute set; preview captures carry the ignoreFlash choice. Both use
    // the requested size and the video view's display layout.
    if (isStillImage) {
      // getDaenerys() and getVideoView() are asserted non-null, so calling this before they exist
      // throws NullPointerException.
      getDaenerys()!!.captureImageController.captureStillImage(
          CameraCaptureImageConfig.CaptureStillImageConfig(
              size.width,
              size.height,
              getVideoView()!!.displayLayout
          ).apply {
            setMute(true)
          },
          StillImageCallback(callback)
      )
    } else {
      getDaenerys()!!.captureImageController.capturePreviewImage(
          CameraCaptureImageConfig.CapturePreviewImageConfig(
              size.width,
              size.height,
              getVideoView()!!.displayLayout
          ).apply {
            setIgnoreFlashMode(ignoreFlash)
          },
          PreviewImageCallback(callback)
      )
    }
  }

  /**
   * Forwards the controller's result or error to the caller's callback; a null callback drops
   * both.
   */
  private class PreviewImageCallback(private val callback: CaptureCallback?) :
      CaptureImageController.OnCaptureImageCallback {
    override fun didFinishCaptureImage(bitmap: Bitmap?, exif: ExifInterface?) {
      if(PatchProxy.applyVoidTwoRefs(bitmap, exif, this, PreviewImageCallback::class.java, "1")){
        return
      }
      callback?.didFinishCaptureImage(bitmap, exif)
    }

    override fun onCaptureImageError(errorCode: ErrorCode) {
      if(PatchProxy.applyVoidOneRefs(errorCode, this, PreviewImageCallback::class.java, "2")){
        return
      }
      callback?.onCaptureImageError(errorCode)
    }
  }

  fun getOriginalBitmap(
      orientation: CaptureOrientation,
      mirror: Boolean,
      callback: (Bitmap?) -> Unit
  ) {
    if(PatchProxy.isSupport(CaptureFeature::class.java) && PatchProxy.applyVoidThreeRefs(orientation, mirror, callback, this, CaptureFeature::class.java, "2")){
      return
    }
    // A WesterosService that is not a CameraWesterosService makes this cast throw
    // ClassCastException.
    val cameraController = (getWesterosService() as CameraWesterosService).getCameraController()
    // Without a camera controller, the caller still gets a reply: a null bitmap.
    if (cameraController == null) {
      callback(null)
      return
    }
    cameraController.captureCurrentFrame { bitmap, faceList ->
      if(PatchProxy.applyVoidTwoRefs(bitmap, faceList, this, CaptureFeature::class.java, "1")){
        return@captureCurrentFrame
      }
      if (bitmap == null) {
        callback(null)
        return@captureCurrentFrame
      }
      // Rotation steps apply in order: a landscape orientation is turned back by its degree, and a
      // 180-degree orientation is turned by 180. For example, a landscape orientation with degree
      // 90 gets postRotate(-90).
      val matrix = Matrix()
      val degree = orientation.getRotateDegree()
      if (orientation.isLandscape()) {
        matrix.postRotate(-degree.toFloat())
      }

      if (degree == 180) {
        matrix.postRotate(degree.toFloat())
      }

      // The horizontal flip is posted after the rotation, so it mirrors the already rotated image.
      if (mirror) {
        matrix.postScale(-1F, 1F)
      }

      Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).run {
        // The source frame is recycled only when createBitmap produced a different bitmap, so the
        // callback is never handed a recycled one.
        if (this != bitmap && !bitmap.isRecycled) {
          bitmap.recycle()
        }
        callback(this)
      }
    }
  }

  /**
   * Does the same forwarding as PreviewImageCallback, but for still captures.
   */
  private class StillImageCallback(private val callback: CaptureCallback?) :
      CaptureImageController.OnCaptureImageCallback {
    override fun didFinishCaptureImage(bitmap: Bitmap?, exif: ExifInterface?) {
      if(PatchProxy.applyVoidTwoRefs(bitmap, exif, this, StillImageCallback::class.java, "1")){
        return
      }
      callback?.didFinishCaptureImage(bitmap, exif)
    }

    override fun onCaptureImageError(errorCode: ErrorCode) {
      if(PatchProxy.applyVoidOneRefs(errorCode, this, StillImageCallback::class.java, "2")){
        return
      }
      callback?.onCaptureImageError(errorCode)
    }
  }

  /**
   * 拍照回调
   */
  interface CaptureCallback {
    /**
     * Receives the captured bitmap and its EXIF data, either of which may be null.
     */
    fun didFinishCaptureImage(bitmap: Bitmap?, exif: ExifInterface?)

    fun onCaptureImageError(errorCode: ErrorCode)
  }
}
