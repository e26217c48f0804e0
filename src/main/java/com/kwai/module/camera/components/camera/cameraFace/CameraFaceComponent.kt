/*
 * Switches between the front and back camera through a camera feature taken from the component
 * manager, and reports lens changes as component state events. Attaching looks up the feature and
 * registers a listener. Release removes the listener and clears the feature, so after that
 * switchCameraFace does nothing.
 */
package com.kwai.module.camera.components.camera.cameraFace

import androidx.lifecycle.LifecycleOwner
import camera.CameraComponent
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.LiveComponent
import log.Logger

/**
 * 前后摄像机切换功能封装
 * 不负责其它业务
 */
class CameraFaceComponent : LiveComponent(), CameraComponent {

    companion object {
        /**
         * The factory is registered when the companion object is first initialized, for example on
         * the first read of COMPONENT_NAME.
         */
        val COMPONENT_NAME: String = "CameraFaceComponent".also {
            ComponentManager.registerComponentFactory(it) {
                CameraFaceComponent()
            }
        }

        const val EVENT_ID_PREPARE_CHANGE_CAMERA_FONT = 1L//准备改本镜头
        const val EVENT_ID_CAMERA_FRONT_CHANGED = 2L//前后摄像机镜头 发生变化
    }

    override val componentName: String
        get() = COMPONENT_NAME

    var mCameraFeature: CameraFeature? = null

    override fun switchCameraFace() {
        // Returns quietly before attach or after release.
        var cameraFeature = mCameraFeature ?: return
        val frontCamera = cameraFeature.isFrontCamera()

        cameraFeature.switchCameraFace()

        // The front flag is read before and after the switch, so a switch that leaves it unchanged
        // publishes no prepare event.
        if (frontCamera != cameraFeature.isFrontCamera()) {
            setState {
                ComponentState(this, EVENT_ID_PREPARE_CHANGE_CAMERA_FONT)
            }
        }
    }

    override fun onAttachComponentManager(manager: ComponentManager) {
        mCameraFeature = manager.featureHandler.getFeature(
            "CameraFeature"
        ) as? CameraFeature
        // Throws if the lookup returned null or a feature that is not a CameraFeature.
        mCameraFeature!!.addCameraListener(mCameraFaceChangeListener)
    }

    override fun onBindLifecycle(owner: LifecycleOwner) {
        super.onBindLifecycle(owner)
    }

    override fun release() {
        mCameraFeature?.removeCameraListener(mCameraFaceChangeListener)
        mCameraFeature = null
    }


    fun isUseFontCamera(): Boolean {
        // Throws when called before attach or after release.
        return mCameraFeature!!.isFrontCamera()
    }

    private val mCameraFaceChangeListener: CameraFeature.OnCameraListener =
        object : CameraFeature.OnCameraListener {

            // The changed event carries the new front flag as its payload.
            override fun onCameraFaceChanged(frontCamera: Boolean) {
                Logger.log("Component", "frontCamera=$frontCamera")
                setState {
                    ComponentState(this@CameraFaceComponent, EVENT_ID_CAMERA_FRONT_CHANGED, frontCamera)
                }
            }
        }
}
