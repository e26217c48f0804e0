/*
 * Registers a React Native package with no native modules and no module infos, only one view
 * manager exposed to JavaScript as IMVFrameAnimImageView.
 */
package krn.animview

import com.facebook.react.bridge.ModuleSpec
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.zalmevik.component.krn.module.animview.ImvAnimFrameViewManager
import krnpackage.BasePackage
import java.util.Collections

class AnimFrameViewPackage : BasePackage() {

  override fun getReactModuleInfos(): MutableMap<String, ReactModuleInfo> {
    return Collections.emptyMap()
  }

  override fun createKrnNativeModules(reactContext: ReactApplicationContext?): MutableList<ModuleSpec> {
    return Collections.emptyList()
  }

  override fun createKrnViewManagers(reactContext: ReactApplicationContext?): MutableList<ModuleSpec> {
    val list = mutableListOf<ModuleSpec>()
    // The spec takes a factory lambda, so ImvAnimFrameViewManager is built only when the bridge
    // asks for it, not when this list is created.
    list.add(ModuleSpec.viewManagerSpec({ createAnimFrameViewManager() }, "IMVFrameAnimImageView"))
    return list
  }

  private fun createAnimFrameViewManager(): NativeModule = ImvAnimFrameViewManager()
}
