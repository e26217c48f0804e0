/*
 * Builds the feature data passed to features in two ways: from a Westeros configuration, or by
 * copying an existing record with a new from value.
 */
package com.kwai.camera.service.feature.data

import camera.CameraSettings2
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.data.nano.FeatureData

fun WesterosConfig.createFeatureData(): FeatureData {
    val featureData = FeatureData().apply {
        orientation = 0
        // Uses 2 whenever the capture config, its resolution config or the resolution is null.
        resolution = (captureConfig?.resolutionConfig?.resolution ?: 2)
        recordSpeed = CameraSettings2.getRecordSpeed(this@createFeatureData)
        from = 0
    }
    return featureData
}

/**
 * Copies only recordSpeed, resolution and orientation, so other fields keep FeatureData's
 * defaults.
 */
fun FeatureData.new_(from: Int) = FeatureData().apply {
    this.recordSpeed = this@new_.recordSpeed
    this.resolution = this@new_.resolution
    this.orientation = this@new_.orientation
    this.from = from
}
