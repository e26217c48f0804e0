/*
 * Lets the component system change the camera resolution: attaching to a manager looks up the
 * camera feature, and setResolution forwards to it. Call setResolution only after attachment,
 * since it dereferences the feature with !!.
 */
package com.kwai.module.camera.components.camera.resolution

import androidx.lifecycle.LifecycleOwner
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.camera.service.feature.camera.ResolutionEnum
import com.kwai.module.camera.components.ComponentGroup
import com.kwai.module.camera.components.ComponentManager

open class ResolutionComponent : ComponentGroup() {
    companion object {
        @JvmField
        val COMPONENT_NAME = "ResolutionComponent"
        init {
            ComponentManager.registerComponentFactory(COMPONENT_NAME) { ResolutionComponent() }
        }
    }

    private var mCameraFeature: CameraFeature? = null

    override fun onAttachComponentManager(componentManager: ComponentManager) {
        super.onAttachComponentManager(componentManager)
        // A feature of another type throws ClassCastException here.
        mCameraFeature = mFeatureHandler?.findFeature("CameraFeature") as CameraFeature?
    }

    override fun onBindLifecycle(owner: LifecycleOwner) {
        super.onBindLifecycle(owner)
    }

    fun setResolution(resolution: ResolutionEnum) {
        val oldRe = mCameraFeature!!.resolution
        mCameraFeature!!.updateResolution(resolution)
        // Comparing before and after means re-sending the current resolution, or one the feature
        // does not adopt, calls no setState.
        if (oldRe != mCameraFeature!!.resolution) {
            setState()
        }
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }
}
