/*
 * Bridges an orientation sensor feature into component state. On attach it finds the feature by
 * name and registers a listener that publishes each orientation change through setState, as a
 * ComponentState tagged EVENT_ID_ORIENTATION_CHANGE. release unregisters that listener, and
 * setSensorEnable toggles the sensor while a feature is held.
 */
package com.kwai.module.camera.components.sensor

import com.kwai.camera.service.feature.sensor.OrientationSensorFeature
import com.kwai.camera.service.feature.sensor.SensorService
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.LiveComponent

open class SensorComponent : LiveComponent() {

    companion object {
        val COMPONENT_NAME = "SensorComponent"

        init {
            ComponentManager.registerComponentFactory(COMPONENT_NAME) {
                SensorComponent()
            }
        }

        const val EVENT_ID_ORIENTATION_CHANGE = 1L
    }

    /**
     * Kept as one field so that release removes the same instance that attach added.
     */
    private val mOrientationChangeListener = SensorService.OnOrientationChangeListener {
        setState({
            ComponentState(this, EVENT_ID_ORIENTATION_CHANGE, it)
        })
    }

    var mSensorFeature: OrientationSensorFeature? = null

    override fun onAttachComponentManager(manager: ComponentManager) {
        // The safe cast gives null for a missing or differently typed feature, and then nothing is
        // registered.
        mSensorFeature = manager.getFeatureHandler().getFeature(
            "SensorFeature"
        ) as? OrientationSensorFeature?
        mSensorFeature?.addOrientationListener(mOrientationChangeListener)
    }

    override fun release() {
        mSensorFeature?.removeOrientationListener(mOrientationChangeListener)
        mSensorFeature = null
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    fun setSensorEnable(enable: Boolean) {
        mSensorFeature?.setSensorEnabled(enable)
    }

}
