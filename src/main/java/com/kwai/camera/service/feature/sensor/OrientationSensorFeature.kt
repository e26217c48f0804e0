/*
 * Turns orientation changes from SensorService into FeatureDataCenter dispatches. A callback
 * registered at construction copies each reported orientation into a fresh FeatureData and
 * dispatches it. The sensorEnable flag in WesterosConfig decides whether the sensor listener is
 * registered. That flag is re-read on resume and on every setSensorEnabled call, and pause always
 * unregisters the listener.
 */
package com.kwai.camera.service.feature.sensor

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.feature.data.new
import app.feature3.Feature2
import app.feature4.FeatureDataCenter

/**
 * 屏幕方向变化检测
 */
class OrientationSensorFeature(
    val context: Context,
    featureData: FeatureData,
    val westerosConfig: WesterosConfig,
    val sensorService: SensorService
) : Feature2(featureData) {

    companion object {

        const val TAG = "SensorFeature"
    }

    private var isResumed = false

    init {
        // Runs once per instance, so reportOrientation is attached to sensorService for as long as
        // the object lives.
        registerListener()
    }

    fun registerListener() {
        sensorService.addOrientationListener(this::reportOrientation)
    }

    fun isSensorEnabled(): Boolean {
        return westerosConfig.functionControl.sensorEnable
    }

    fun setSensorEnabled(sensorEnable: Boolean) {
        westerosConfig.functionControl.sensorEnable = sensorEnable
        updateSensorState()
    }

    override fun getFeatureName(): String  = TAG

    override fun onResume() {
        super.onResume()
        isResumed = true
        updateSensorState()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Unregisters whatever sensorEnable holds, which is why onResume must go through
        // updateSensorState to register again.
        sensorService.unregisterSensorListener(context)
    }

    /**
     * Reads the flag at call time and does not look at isResumed, so setSensorEnabled(true)
     * registers even while paused.
     */
    fun updateSensorState() {
        if (isSensorEnabled()) {
            sensorService.registerSensorListener(context)
        } else {
            sensorService.unregisterSensorListener(context)
        }
    }

    private fun reportOrientation(orientation: Int) {
        // Sets orientation on the object returned by new(1) and dispatches that, leaving
        // featureData itself untouched here.
        val copyData = featureData.new(1)
        copyData.orientation = orientation
        FeatureDataCenter.dispatch(copyData)
    }

    fun addOrientationListener(listener: SensorService.OnOrientationChangeListener) {
        sensorService.addOrientationListener(listener)
    }

    fun removeOrientationListener(listener: SensorService.OnOrientationChangeListener) {
        sensorService.removeOrientationListener(listener)
    }

}
