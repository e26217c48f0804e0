/*
 * Adapts the "CameraFeature" from the feature handler to CameraControl and CameraFlashControl.
 * Most setters forward to the feature and then publish a ComponentState tagged with one of the
 * EVENT_ID constants, so observers learn of changes. Attach registers mCameraFaceChangeListener,
 * which turns camera open changes into preview events, and release removes that same listener
 * before dropping the feature. Getters fall back to fixed defaults when no feature is set, except
 * isPreviewState, which requires one.
 */
package com.kwai.module.camera.components.camera

import android.graphics.Rect
import camera.CameraControl
import camera.CameraFlashControl
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.camerasdk.models.DisplayLayout
import com.kwai.camerasdk.videoCapture.cameras.AFAEController
import com.kwai.camerasdk.videoCapture.cameras.FlashController
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.LiveComponent

open class CameraComponent : LiveComponent(), CameraControl, CameraFlashControl {

    var mCameraFeature: CameraFeature? = null

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    override fun onAttachComponentManager(componentManager: ComponentManager) {
        // The next line's !! makes attach throw a NullPointerException if "CameraFeature" is
        // missing or is not a CameraFeature.
        mCameraFeature = componentManager.getFeatureHandler().getFeature("CameraFeature") as? CameraFeature?
        mCameraFeature!!.addCameraListener(mCameraFaceChangeListener)
    }

    override fun release() {
        mCameraFeature?.removeCameraListener(mCameraFaceChangeListener)
        mCameraFeature = null
    }

    /**
     * This is one instance created with the component, so release removes exactly the listener
     * that attach added.
     */
    val mCameraFaceChangeListener = object : CameraFeature.OnCameraListener {

        override fun onCameraOpenChanged(z: Boolean) {
            setState {
                // Inside the anonymous object, a plain this would be the listener, so the
                // component has to be named explicitly.
                ComponentState(this@CameraComponent, EVENT_ID_PREVIEW_STATE_CHANGE, z)
            }
        }
    }

    fun isPreviewState(): Boolean {
        // Unlike the other getters, this throws before attach or after release instead of
        // returning a default.
        mCameraFeature!!.let {
            return it.isPreviewState()
        }
    }

    fun isZoomSupported(): Boolean {
        return mCameraFeature?.isZoomSupported() ?: false
    }

    fun getMaxZoomSteps(): Int {
        return mCameraFeature?.getMaxZoomSteps() ?: 0
    }

    fun getSupportMaxZoom(): Float {
        return mCameraFeature?.getMaxZoom() ?: 1f
    }

    fun getSupportMinZoom(): Float {
        return mCameraFeature?.getMinZoom() ?: 1f
    }

    /**
     * The value is neither clamped nor checked against getSupportMaxZoom. The event is published
     * even with no feature: setZoom(10f) always reports 10.
     */
    fun setZoom(newVal: Float) {
        mCameraFeature?.setZoom(newVal)
        setState{
            ComponentState(this, EVENT_ID_ZOOM_CHANGE, newVal)
        }
    }

    fun getZoom(): Float {
        return mCameraFeature?.getZoom() ?: 1f
    }

    override fun getFlashMode(): FlashController.FlashMode {
        return mCameraFeature?.getFlashMode() ?: FlashController.FlashMode.FLASH_MODE_AUTO
    }

    /**
     * No state event is published for flash changes.
     */
    override fun setFlashMode(flashMode: FlashController.FlashMode) {
        mCameraFeature?.setFlashMode(flashMode)
    }

    /**
     * AUTO and OFF count as closed. With no feature, getFlashMode falls back to AUTO, so this
     * returns false.
     */
    fun isFlashOpen(): Boolean {
        val flashMode = getFlashMode()
        return flashMode == FlashController.FlashMode.FLASH_MODE_ON || flashMode == FlashController.FlashMode.FLASH_MODE_TORCH
    }

    override fun supportFrontFlash(): Boolean {
        return mCameraFeature?.supportFrontFlash() ?: false
    }

    override fun setAECompensation(newVal: Float) {
        // Exposure compensation is kept within [-1, 1]
        val value: Float = Math.min(1f, Math.max(-1f, newVal))
        mCameraFeature?.setAECompensation(value)
        // setAECompensation(1.5f) forwards and publishes 1.0, and -3f gives -1.0. The event
        // carries the clamped value even when no feature is attached.
        setState {
            ComponentState(this, EVENT_ID_EXPOSURE_CHANGE, value)
        }
    }

    override fun getAECompensation(): Float {
        return mCameraFeature?.getAECompensation() ?: 0f
    }

    override fun getMaxAECompensation(): Int {
        return mCameraFeature?.getMaxAECompensation() ?: 0
    }

    override fun getMinAECompensation(): Int {
        return mCameraFeature?.getMinAECompensation() ?: 0
    }

    override fun getExposureValueStep(): Float {
        return mCameraFeature?.getExposureValueStep() ?: 0f
    }

    override fun getAFAEMode(): AFAEController.AFAEMode {
        return mCameraFeature?.getAFAEMode() ?: AFAEController.AFAEMode.Auto
    }

    override fun setAFAEMode(mode: AFAEController.AFAEMode) {
        mCameraFeature?.setAFAEMode(mode)
        setState {
            ComponentState(this, EVENT_ID_AFAE_MODEL_CHANGE, mode)
        }
    }

    override fun setAutoFocusMeteringRegions(
        region: Array<Rect>,
        weights: IntArray,
        touchSlop: Int,
        touchDelay: Int,
        displayLayout: DisplayLayout
    ) {
        // Only the region array is published in the event. The weights, touch slop, delay and
        // layout are forwarded but not reported.
        mCameraFeature?.setAutoFocusMeteringRegions(region, weights, touchSlop, touchDelay, displayLayout)
        setState {
            ComponentState(this, EVENT_ID_AFAE_REGION_CHANGE, region)
        }
    }

    /**
     * The IDs are only unique within this component. BeautyComponent also uses 1L, so observers
     * should check which component sent a state.
     */
    companion object {

        const val EVENT_ID_PREVIEW_STATE_CHANGE = 1L
        const val EVENT_ID_EXPOSURE_CHANGE = 2L
        const val EVENT_ID_AFAE_MODEL_CHANGE = 3L
        const val EVENT_ID_AFAE_REGION_CHANGE = 4L
        const val EVENT_ID_ZOOM_CHANGE = 5L

        val COMPONENT_NAME = "CameraComponent"

        // Lets the component manager create this component by its name
        init {
            ComponentManager.registerComponentFactory(COMPONENT_NAME) {
                CameraComponent()
            }
        }
    }
}
