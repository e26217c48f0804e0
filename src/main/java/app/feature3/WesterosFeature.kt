/*
 * Base for features that work with the Westeros stack. When constructed, it copies the westeros,
 * daenerys, plugin, face magic controller and video view handles from a WesterosService. It reads
 * the shared config through that service.
 */
package app.feature3

import android.content.Context
import app.westeros.WesterosService
import com.kwai.camera.model.nano.FaceMagicAdjustConfig
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.render.IVideoView
import com.kwai.video.westeros.ResourceManager
import com.kwai.video.westeros.Westeros
import com.kwai.video.westeros.mmuplugin.MmuPlugin
import com.kwai.video.westeros.v2.faceless.FaceMagicController
import com.kwai.video.westeros.v2.ycnn.YcnnPlugin

abstract class WesterosFeature(
  val context: Context,
  val westerosService: WesterosService,
  featureData: FeatureData
) :
  Feature2(featureData) {

  /**
   * Each handle is read once at construction; if the service later replaces one, this feature
   * keeps the old value.
   */
  var westeros: Westeros? = westerosService.westeros
    private set
  var daenerys: Daenerys? = westerosService.daenerys2
    private set
  private var ycnnPlugin: YcnnPlugin? = westerosService.ycnnPlugin
  private var mmuPlugin: MmuPlugin? = westerosService.mmuPlugin
  var faceMagicController: FaceMagicController? = westerosService.faceMagicController3;
  var videoView: IVideoView? = westerosService.videoView

  /**
   * Returns null when westeros was null at construction.
   */
  fun getResourceManager(): ResourceManager? {
    return westeros?.resourceManager
  }

  // Creates the adjust config on first access so callers always get a non-null instance
  fun getFaceMagicAdjustConfig(): FaceMagicAdjustConfig {
    // The new config is stored on the service's westerosConfig, not in this feature, so other
    // readers of that config see it too.
    if (westerosService.westerosConfig.faceMagicAdjustConfig == null) {
      westerosService.westerosConfig.faceMagicAdjustConfig = FaceMagicAdjustConfig()
    }
    return westerosService.westerosConfig.faceMagicAdjustConfig
  }

}
