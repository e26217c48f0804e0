/*
 * Builds a FeatureManager for one WesterosConfig. A single FeatureData made from the config is
 * shared by every feature, and features are added according to the functionControl flags. The
 * finished manager is then registered with FeatureDataCenter. The order of addition matters
 * because FeatureManager dispatches lifecycle calls in list order. release() clears
 * FeatureDataCenter and is the counterpart of the registration done at the end of
 * createFeatureManager.
 */
package app.feature3

import android.content.Context
import app.beauty.BeautyFeature
import app.beauty.FilterFeature
import app.camera.capture.CaptureFeature
import app.feature4.FeatureDataCenter
import record.RecordFeature
import app.sticker3.StickerFeature
import app.westeros.WesterosService
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.camera.CameraFeature
import com.kwai.camera.service.feature.data.createFeatureData
import com.kwai.camera.service.feature.sensor.OrientationSensorFeature
import com.kwai.camera.service.feature.sensor.SensorService
import effect.EffectFeature

object FeatureFactory {

  fun createFeatureManager(
    context: Context,
    westerosService: WesterosService,
    westerosConfig: WesterosConfig,
    sensorService: SensorService
  ): FeatureManager {
    val data = createFeatureData(westerosConfig)
    val manager = FeatureManager()
    val functionControl = westerosConfig.functionControl
    // Capture also needs the camera feature: with cameraEnable false and captureEnable true, both
    // CameraFeature and CaptureFeature are still added, with camera first.
    if (functionControl.cameraEnable || functionControl.captureEnable) {
      manager.addFeature(
        CameraFeature.factory().create(
          context,
          westerosService,
          westerosConfig,
          data
        )
      )
    }
    if (functionControl.captureEnable) {
      manager.addFeature(
        CaptureFeature.factory().create(
          context,
          westerosService,
          westerosConfig,
          data
        )
      )
    }
    if (functionControl.recordEnable) {
      manager.addFeature(
        RecordFeature.factory().create(
          context,
          westerosService,
          westerosConfig,
          data
        )
      )
    }
    if (functionControl.sensorEnable) {
      manager.addFeature(OrientationSensorFeature(context, data, westerosConfig, sensorService))
    }

    // Beauty, effect, filter and sticker features are added unconditionally, after all the
    // flag-controlled ones.
    manager.addFeature(
      BeautyFeature.factory().create(
        context,
        westerosService,
        westerosConfig,
        data
      )
    )
    manager.addFeature(
      EffectFeature.factory().create(
        context,
        westerosService,
        westerosConfig,
        data
      )
    )
    manager.addFeature(
      FilterFeature.factory().create(
        context,
        westerosService,
        westerosConfig,
        data
      )
    )
    manager.addFeature(
      StickerFeature.factory().create(
        context,
        westerosService,
        westerosConfig,
        data
      )
    )
    // Called only after every feature has been added to the manager.
    FeatureDataCenter.registerAll(manager)
    return manager
  }

  fun release() {
    FeatureDataCenter.clear()
  }

}
