/*
 * Groups the camera face, capture and camera components under the name "CameraGroupComponent" by
 * adding their names to the list the base group builds. On attach, it runs the group's own attach
 * first and then looks up "CameraFeature", which cameraFeature exposes read-only. bindLifecycle
 * only delegates to the base group.
 */
package com.kwai.module.camera.components.camera

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.module.camera.components.ComponentGroup
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.camera.cameraFace.CameraFaceComponent
import com.kwai.module.camera.components.camera.capture.CaptureComponent

open class CameraComposeComponent : ComponentGroup() {

    var mCameraFeature: CameraFeature? = null

    /**
     * This is null until attach, and also when the lookup fails. No release override here clears
     * it.
     */
    val cameraFeature: CameraFeature?
        get() {
            return mCameraFeature
        }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    /**
     * The three names are appended after whatever the base group adds, in this fixed order.
     */
    override fun getChildComponent(cmpNames: MutableList<String>) {
        super.getChildComponent(cmpNames)
        cmpNames.add(CameraFaceComponent.COMPONENT_NAME)
        cmpNames.add(CaptureComponent.COMPONENT_NAME)
        // CameraComponent.COMPONENT_NAME is not const, so reading it initializes that class, which
        // runs its companion's factory registration.
        cmpNames.add(CameraComponent.COMPONENT_NAME)
    }

    override fun onAttachComponentManager(componentManager: ComponentManager) {
        // The base attach runs before the feature lookup.
        super.onAttachComponentManager(componentManager)
        mCameraFeature = componentManager.getFeatureHandler().getFeature("CameraFeature") as? CameraFeature?
    }

    override fun bindLifecycle(owner: LifecycleOwner, observer: Observer<ComponentState>) {
        super.bindLifecycle(owner, observer)
    }

    companion object {
        /**
         * The registered name differs from the class name, so lookups must use this exact string.
         */
        val COMPONENT_NAME = "CameraGroupComponent"

        // Lets the component manager create this component by its name
        init {
            ComponentManager.registerComponentFactory(COMPONENT_NAME) {
                CameraComposeComponent()
            }
        }
    }
}
