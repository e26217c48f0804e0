/*
 * Wraps a camera controller as a Westeros feature: the companion factory derives a capture config
 * from the Westeros config, and onCreate opens the camera with it, creating the controller once
 * and attaching it to daenerys as its media source. Controller state and init-time events are
 * relayed through two private callback objects to registered listener lists, each call guarded so
 * one throwing listener does not stop the rest. The first received frame marks the camera open
 * and, if a face switch is pending, reports the new face, while pausing stops preview and marks it
 * closed. Resolution and face changes rebuild the config through its builder and push it to the
 * live controller, and most getters fall back to fixed defaults when no controller exists.
 */
package com.kwai.camera.service.feature.camera

import android.content.Context
import android.graphics.Rect
import app.feature3.FeatureFactory2
import app.feature3.WesterosFeature
import app.feature4.FeatureDataCenter
import app.westeros.WesterosService
import camera.CanvasReadyEvent
import camera.CanvasTouchEvent
import camera.CameraControl
import camera.CameraFaceSwitcher
import camera.CameraSettings2
import com.kwai.camera.model.nano.CaptureConfig
import com.kwai.camera.model.nano.ResolutionConfig
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.data.new_
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camerasdk.CameraControllerFactory
import com.kwai.camerasdk.models.DaenerysCaptureConfig
import com.kwai.camerasdk.models.DisplayLayout
import com.kwai.camerasdk.models.ErrorCode
import com.kwai.camerasdk.videoCapture.CameraController
import com.kwai.camerasdk.videoCapture.cameras.AFAEController
import com.kwai.camerasdk.videoCapture.cameras.FlashController
import com.kwai.module.component.logbridge.LogPrinter
import util.MathUtils
import kotlin.math.abs

class CameraFeature(context: Context, westerosService: WesterosService, data: FeatureData) :
    WesterosFeature(context, westerosService, data), CanvasReadyEvent, CanvasTouchEvent,
    CameraFaceSwitcher, CameraControl {

    companion object {
        const val TAG = "CameraFeature"
        /**
         * Builds the feature and then fills daenerysConfig, captureConfig and westerosConfig on it
         * before returning, so openCamera and updateResolution later see the derived values rather
         * than the property defaults.
         */
        val FACTORY: FeatureFactory2 = object : FeatureFactory2 {
            override fun create(
                context: Context,
                westerosService: WesterosService,
                westerosConfig: WesterosConfig,
                featureData: FeatureData
            ): WesterosFeature {
                val feature = CameraFeature(context, westerosService, featureData)

                val previewSize = CameraSettings2.computePreviewSize(context, westerosConfig)
                val capturePictureSize = CameraSettings2.computeCaptureSize(context, westerosConfig)
                val cameraApiVersion = CameraSettings2.getCameraApiVersion2()
                // A missing captureConfig means the back camera is used.
                val useFrontCamera = westerosConfig.captureConfig?.useFrontCamera ?: false
                // Message is built but not logged.
                "klog CameraFeature create capturePictureSize = $capturePictureSize"
                // The frame's longest edge becomes the minimum preview size passed to the builder.
                val frameMaxEdge = CameraSettings2.getFrameMaxEdge(CameraSettings2.getFrame(westerosConfig))
                val aspectRatio = CameraSettings2.getAspectRatio(westerosConfig)
                // One flag drives two picture options: taking pictures by aspect ratio and using
                // the maximum capture size.
                val useCaptureNewStrategy =
                    westerosConfig.captureConfig?.useCaptureNewStrategy ?: false
                val zslEnabled = CameraSettings2.isZslEnabled(westerosConfig)
                // The maximum preview size is the longer preview edge, so a 720x1280 preview gives
                // 1280; face-detect auto exposure defaults to on when captureConfig is absent.
                val daenerysCaptureConfig =
                    CameraSettings2.getDaenerysCaptureConfigBuilder2()
                        .setCameraApiVersion(cameraApiVersion)
                        .setTargetFps(CameraSettings2.getFps2(westerosConfig))
                        .setResolutionWidth(previewSize.width)
                        .setResolutionHeight(previewSize.height)
                        .setResolutionMaxPreviewSize(
                            Math.max(
                                previewSize.width, previewSize.height
                            )
                        )
                        .setUseFrontCamera(useFrontCamera)
                        .setCapturePictureWidth(capturePictureSize.width)
                        .setCapturePictureHeight(capturePictureSize.height)
                        .setEnableCaptureImageUseZeroShutterLagIfSupport(zslEnabled)
                        .setEnableFaceDetectAutoExposure(
                            westerosConfig.captureConfig?.enableFaceDetectAutoExposure ?: true
                        )
                        .setResolutionMinPreviewSize(frameMaxEdge)
                        .setDisableSetAdaptedCameraFps(CameraSettings2.isDisableAdaptedCameraFps2())
                        .setUseAspectRatioForTakePicture(useCaptureNewStrategy)
                        .setAspectRatio(aspectRatio)
                        .setTakePictureWithoutExif(false)
                        .setUseYuvOutputForCamera2TakePicture(CameraSettings2.isYuvOutputForTakePicture)
                        .setUseMaxCaptureSizeForTakePicture(useCaptureNewStrategy)
                        .build() as DaenerysCaptureConfig
                feature.daenerysConfig = daenerysCaptureConfig
                // Falling back to a fresh CaptureConfig lets later code write useFrontCamera and
                // resolutionConfig without null checks on the config itself.
                feature.captureConfig = westerosConfig.captureConfig ?: CaptureConfig()
                feature.westerosConfig = westerosConfig
                return feature
            }
        }

    }

    /**
     * Set by the factory; reading it before assignment throws
     * UninitializedPropertyAccessException, as updateResolution and the factory-built config
     * depend on it.
     */
    lateinit var westerosConfig: WesterosConfig
    /**
     * True from a face switch request until the next first frame is received; together with
     * lastSwitchTime it rejects overlapping switches.
     */
    private var switching = false
    private var lastSwitchTime: Long = 0
    private var cameraController: CameraController? = null
    /**
     * Set true on the first received frame and false on pause; exposed through isCameraOpen.
     */
    private var cameraOpen = false
    /**
     * Listeners that the private stateCallback relays to; cleared in onDestroy.
     */
    private val stateCallbacks: MutableList<CameraController.StateCallback> = ArrayList()
    private val initTimeCallbacks: MutableList<CameraController.OnCameraInitTimeCallback> =
        ArrayList()
    private val faceChangeListeners: MutableList<OnCameraListener> = ArrayList()

    /**
     * Placeholder built from the default builder; the factory replaces it with the config derived
     * from the Westeros config.
     */
    var daenerysConfig: DaenerysCaptureConfig =
        CameraSettings2.getDaenerysCaptureConfigBuilder2().build() as DaenerysCaptureConfig
    var captureConfig: CaptureConfig = CaptureConfig()

    /**
     * Window in milliseconds during which a pending switch blocks a new one.
     */
    private val switchIntervalMs = 60000
    private var shouldResumePreview = true

    /**
     * Single callback registered with the controller that fans each event out to stateCallbacks,
     * printing and skipping any listener that throws.
     */
    private val stateCallback: CameraController.StateCallback = object : CameraController.StateCallback {
        override fun onOpenCameraFailed(errorCode: ErrorCode, exception: Exception) {
           stateCallbacks.forEach {
               try {
                   it.onOpenCameraFailed(errorCode, exception)
               }catch(e:Exception){
                   e.printStackTrace()
               }
           }
        }

        override fun onStateChange(cameraController: CameraController, cameraState: CameraController.CameraState, cameraState1: CameraController.CameraState) {
            stateCallbacks.forEach {
                try {
                    it.onStateChange(cameraController, cameraState, cameraState1)
                }catch(e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Fans init-time events out to initTimeCallbacks, silently dropping listener exceptions.
     */
    private val initTimeCallback: CameraController.OnCameraInitTimeCallback = object : CameraController.OnCameraInitTimeCallback {
        override fun onCameraPrepareOpen(time: Long) {
            initTimeCallbacks.forEach {
                try {
                    it.onCameraPrepareOpen(time)
                }catch(e:Exception){
                }
            }
        }

        override fun onReceivedFirstFrame(openTime: Long, firstFrameTime: Long) {
            initTimeCallbacks.forEach {
                try {
                    it.onReceivedFirstFrame(openTime, firstFrameTime)
                }catch(e:Exception){
                }
            }
            // The first frame after a switch is what completes it: dispatchFaceChanged clears
            // switching, then the camera is reported open.
            dispatchFaceChanged()
            dispatchCameraOpenChanged(true)
        }
    }


    val isCameraOpen: Boolean
        get() = cameraOpen

    interface OnCameraListener {
        fun onCameraFaceChanged(isFront: Boolean)
        fun onCameraOpenChanged(isOpen: Boolean)
    }

    /**
     * Adding the same listener twice is ignored, so each listener gets one call per event.
     */
    fun addCameraListener(cameraFaceChangeListener: OnCameraListener) {
        if (!faceChangeListeners.contains(cameraFaceChangeListener)) {
            faceChangeListeners.add(cameraFaceChangeListener)
        }
    }

    fun removeCameraListener(cameraFaceChangeListener: OnCameraListener) {
        faceChangeListeners.remove(cameraFaceChangeListener)
    }

    /**
     * The controller is created only once and reused across calls; each call still re-attaches it
     * to daenerys and notifies the service.
     */
    private fun openCamera() {
        if (cameraController == null) {
            cameraController = CameraControllerFactory.create(context, daenerysConfig, stateCallback)
            cameraController!!.setOnCameraInitTimeCallback(initTimeCallback)
        }
        // If daenerys is null, the controller is created but not attached as a media source.
        daenerys?.let {
            it.setCameraMediaSource(cameraController!!)
        }
        westerosService.notifyCameraOpened()
    }

    private fun dispatchFaceChanged() {
        // Only reports a face change while a switch is pending, so ordinary first frames after
        // resume do not fire onCameraFaceChanged.
        if (!switching) return
        switching = false
        val isFront = daenerysConfig.useFrontCamera
        faceChangeListeners.forEach {
            try {
                it.onCameraFaceChanged(isFront)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Updates cameraOpen before notifying, so listeners that read isCameraOpen see the new value.
     */
    private fun dispatchCameraOpenChanged(isOpen: Boolean) {
        cameraOpen = isOpen
        faceChangeListeners.forEach {
            try {
                it.onCameraOpenChanged(isOpen)
            } catch (ignored: Exception) {
            }
        }
    }

    fun resumeCameraPreview() {
        cameraController?.resumePreview()
    }

    fun startCamera() {
        openCamera()
    }

    /**
     * Stores the chosen resolution in captureConfig, creating resolutionConfig if absent, then
     * recomputes preview and picture sizes from it.
     */
    override fun updateResolution(resolution: ResolutionEnum) {
        if (captureConfig.resolutionConfig == null) {
            captureConfig.resolutionConfig = ResolutionConfig()
        }
        captureConfig.resolutionConfig.resolution = resolution.value
        val previewSize = CameraSettings2.computePreviewSize(context, westerosConfig, captureConfig.resolutionConfig)
        val capturePictureSize = CameraSettings2.computeCaptureSize(context, westerosConfig, captureConfig.resolutionConfig)
        // Message is built but not logged.
        "klog CameraFeature updateResolution capturePictureSize = $capturePictureSize"
        val aspectRatio = CameraSettings2.getAspectRatio(westerosConfig)
        val updatedConfig = daenerysConfig.toBuilder()
            .setAspectRatio(aspectRatio)
            .setResolutionWidth(previewSize.width)
            .setResolutionHeight(previewSize.height)
            .setCapturePictureWidth(capturePictureSize.width)
            .setCapturePictureHeight(capturePictureSize.height)
            .setResolutionMaxPreviewSize(MathUtils.max(previewSize.width, previewSize.height))
            .build() as DaenerysCaptureConfig
        // Preview is stopped around the config update and resumed afterwards; with no controller
        // all three calls are skipped but the feature data is still dispatched.
        cameraController?.stopPreview()
        cameraController?.updateDaenerysCaptureConfig(updatedConfig)
        cameraController?.resumePreview()

        // Publishes the new resolution value through FeatureDataCenter after the camera has been
        // updated.
        val cameraFeatureData = new_(data, 1)
        cameraFeatureData.resolution = resolution.value
        FeatureDataCenter.dispatch(cameraFeatureData)
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        startCamera()
    }

    /**
     * Disposes and drops the controller and empties all three listener lists, so a later
     * openCamera would create a new controller with no listeners.
     */
    override fun onDestroy(context: Context) {
        super.onDestroy(context)
        westeros?.setOnLowLightDetectionListener(null)
        cameraController?.dispose()
        cameraController = null
        stateCallbacks.clear()
        initTimeCallbacks.clear()
        faceChangeListeners.clear()
    }

    override fun onPause() {
        super.onPause()
        pauseCamera()
    }

    /**
     * shouldResumePreview gates resuming; it starts true and is not changed by the code in this
     * class.
     */
    override fun onResume() {
        super.onResume()
        if(shouldResumePreview) {
            resumeCameraPreview()
        }
    }

    /**
     * Marks the camera closed as soon as preview is stopped; it is reopened only by the next
     * first-frame callback.
     */
    fun pauseCamera() {
        cameraController?.stopPreview()
        dispatchCameraOpenChanged(false)
    }

    override fun switchCameraFace() {
        // Example: a switch at t=0 with no first frame yet makes a call at t=30000 return here,
        // while a call at t=61000 proceeds; once switching is cleared any call proceeds.
        if (switching && abs(System.currentTimeMillis() - lastSwitchTime) < switchIntervalMs) {
            LogPrinter.e(TAG, "摄像头正在切换中...")
            return
        }
        val isFront = daenerysConfig.useFrontCamera
        daenerysConfig = daenerysConfig.toBuilder().
        setUseFrontCamera(!isFront).build() as DaenerysCaptureConfig
        // Both configs are flipped together so isFrontCamera and the builder-based config agree.
        captureConfig.useFrontCamera = !isFront
        cameraController?.switchCamera(!isFront)
        // Set after the controller call, so the pending state begins even when no controller
        // exists.
        switching = true
        lastSwitchTime = System.currentTimeMillis()
    }

    /**
     * Reads captureConfig, which switchCameraFace keeps in step with daenerysConfig.
     */
    fun isFrontCamera(): Boolean {
        return captureConfig.useFrontCamera
    }

    override fun setAutoFocusMeteringRegions(
        region: Array<Rect>,
        weights: IntArray,
        x: Int,
        y: Int,
        displayLayout: DisplayLayout
    ) {
        cameraController?.setAFAEMeteringRegions(region, weights, x, y, displayLayout)
    }

    override fun supportFrontFlash(): Boolean {
        // Reports whether the current camera has a flash, false with no controller.
        return cameraController?.hasFlash() ?: false
    }

    fun isZoomSupported(): Boolean {
        return cameraController?.isZoomSupported ?: false
    }

    /**
     * Zoom getters return 1.0 when there is no controller, meaning no zoom.
     */
    fun getMaxZoom(): Float {
        return cameraController?.maxZoom ?: 1.0f
    }

    fun getMinZoom(): Float {
        return cameraController?.minZoom ?: 1.0f
    }

    fun getZoom(): Float {
        return cameraController?.zoom ?: 1.0f
    }

    fun setZoom(zoom: Float) {
        // With no controller this returns Unit, so the call is a no-op.
        return cameraController?.setZoom(zoom) ?: Unit
    }

    override val featureName: String
        get() = TAG

    override fun getFlashMode(): FlashController.FlashMode {
        // Without a controller the reported defaults are auto flash, auto AFAE and zero exposure
        // values.
        return cameraController?.flashMode ?: FlashController.FlashMode.FLASH_MODE_AUTO
    }

    override fun getAFAEMode(): AFAEController.AFAEMode {
        return cameraController?.afaeMode ?: AFAEController.AFAEMode.Auto
    }

    override fun getMinAECompensation(): Int {
        return cameraController?.minAECompensation ?: 0
    }

    override fun getMaxAECompensation(): Int {
        return cameraController?.maxAECompensation ?: 0
    }

    override fun getExposureValueStep(): Float {
        return cameraController?.exposureValueStep ?: 0f
    }

    override fun getAECompensation(): Float {
        return cameraController?.aeCompensation ?: 0f
    }

    override fun setFlashMode(flashMode: FlashController.FlashMode) {
        cameraController?.flashMode = flashMode
    }

    /**
     * Auto re-enables automatic focus and exposure; Tap switches to tap mode and leaves the
     * metering regions to setAutoFocusMeteringRegions.
     */
    override fun setAFAEMode(mode: AFAEController.AFAEMode) {
        when (mode) {
            AFAEController.AFAEMode.Auto -> cameraController?.setAFAEAutoMode(true)
            AFAEController.AFAEMode.Tap -> cameraController?.setAFAETapMode()
        }
    }

    override fun setAECompensation(compensation: Float) {
        cameraController?.aeCompensation = compensation
    }

    /**
     * Falls back to 9x16 when no resolutionConfig has been set.
     */
    val resolution: ResolutionEnum
        get() =
            captureConfig.resolutionConfig?.let { ResolutionEnum.fromValue(it.resolution) }
                ?: ResolutionEnum._9x16

    /**
     * Zero steps when there is no controller.
     */
    fun getMaxZoomSteps(): Int {
        return cameraController?.maxZoomSteps ?: 0
    }
}
