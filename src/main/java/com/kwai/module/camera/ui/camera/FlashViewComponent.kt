/*
 * Switches the camera flash on for a capture and off afterwards, using the hardware flash when the
 * current camera supports it. For a front camera without front flash, it lights the screen instead
 * with an inflated overlay and full window brightness. Camera and facing state come from the
 * components fetched in onAttachComponentManager. openFlashWhenCapture must come before
 * closeFlashAfterCapture, because the close step only tears down an overlay that is visible.
 */
package com.kwai.module.camera.ui.camera

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.kwai.camerasdk.videoCapture.cameras.FlashController
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ViewComponent
import com.kwai.module.camera.components.camera.CameraComponent
import com.kwai.module.camera.components.camera.cameraFace.CameraFaceComponent
import com.kwai.sun.hisense.R

class FlashViewComponent(
        lifecycleOwner: LifecycleOwner,
        componentManager: ComponentManager,
        private val activity: Activity,
        private val parentView: ViewGroup = activity.window.decorView as ViewGroup
) : ViewComponent(lifecycleOwner, componentManager) {

    companion object {
        val COMPONENT_NAME = "FlashViewComponent"
    }

    var mCameraCmp: CameraComponent? = null

    var mCameraFaceCmp: CameraFaceComponent? = null

    init {
        attachLifecycle(lifecycleOwner.lifecycle)
    }

    override fun release() {

    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    override fun onAttachComponentManager(componentManager: ComponentManager) {
        // Either component may be null; every flash method uses safe calls, so a missing component
        // leaves the flash off or treated as unsupported.
        mCameraCmp = componentManager.getOrCreateComponent(CameraComponent.COMPONENT_NAME) as CameraComponent?
        mCameraFaceCmp = componentManager.getOrCreateComponent(CameraFaceComponent.COMPONENT_NAME) as CameraFaceComponent?
    }

    override fun getAttachView(): View {
        return View.inflate(parentView.context, R.layout.face_flash_view, null)
    }

    fun isFrontCamera(): Boolean {
        return mCameraFaceCmp?.isUseFontCamera ?: false
    }

    fun supportFrontFlash(): Boolean {
        return mCameraCmp?.supportFrontFlash() ?: false
    }

    fun updateFlashMode(openFlash: Boolean) {
        // Example: front camera without front flash plus openFlash=true still gives
        // FLASH_MODE_OFF; the screen flash is handled only by openFlashWhenCapture.
        if (!openFlash || (isFrontCamera() && !supportFrontFlash())) {
            mCameraCmp?.setFlashMode(FlashController.FlashMode.FLASH_MODE_OFF)
        } else {
            mCameraCmp?.setFlashMode(FlashController.FlashMode.FLASH_MODE_ON)
        }
    }

    fun openFlashWhenCapture() {
        if (isFrontCamera()) {
            if (supportFrontFlash()) {
                mCameraCmp?.setFlashMode(FlashController.FlashMode.FLASH_MODE_ON)
            } else {
                // Without hardware front flash, the screen acts as the flash: the overlay is laid
                // on top, brightness is forced to full and a warm background is set.
                showFlashView()
                changeAppBrightness(1)
                getMView()?.visibility = View.VISIBLE
                getMView()?.setBackgroundResource(R.color.color_FFFDEFDF)
            }
        } else {
            mCameraCmp?.setFlashMode(FlashController.FlashMode.FLASH_MODE_ON)
        }
    }

    fun closeFlashAfterCapture() {
        if (isFrontCamera()) {
            if (supportFrontFlash()) {
                mCameraCmp?.setFlashMode(FlashController.FlashMode.FLASH_MODE_OFF)
            } else {
                // The 200 ms delay keeps the screen lit briefly after capture, then restores
                // brightness, hides the overlay and detaches it.
                if (getMView()?.visibility == View.VISIBLE) {
                    getMView()?.postDelayed({
                        changeAppBrightness(-1)
                        getMView()?.visibility = View.GONE
                        removeFlashView()
                    }, 200)
                }
            }
        } else {
            mCameraCmp?.setFlashMode(FlashController.FlashMode.FLASH_MODE_OFF)
        }
    }


    fun removeFlashView() {
        if (getMView() != null) {
            parentView.removeView(getMView())
        }
    }

    fun showFlashView() {

        // Detaching first lets repeated calls re-add the same view, since addView throws for a
        // child that already has a parent.
        removeFlashView()

        if (getMView() == null) {
            setMView(getAttachView())
        }

        parentView.addView(getMView())
        getMView()!!.bringToFront()
    }

    /**
     * Values map as follows: -1 gives BRIGHTNESS_OVERRIDE_NONE (the user's setting), 1 gives 1.0f,
     * and 0 or other negatives give BRIGHTNESS_OVERRIDE_FULL. Reassigning window.attributes is
     * what applies the change.
     */
    fun changeAppBrightness(brightness: Int) {

        val window = activity.window
        val lp = window.attributes
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        } else {
            lp.screenBrightness = if (brightness > 0) brightness.toFloat() else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        }
        window.attributes = lp
    }


}
