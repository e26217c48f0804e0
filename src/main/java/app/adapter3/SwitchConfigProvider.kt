/*
 * Adapts SwitchConfigManagerImpl to the kop ExpConfigProvider interface with typed lookups, raw
 * JSON lookups and change listeners. Each method first lets PatchProxy supply a result. The
 * lookups return the caller's default when the manager, the config or the value is null. Any
 * Throwable is logged under the kop-switch tag and the default is returned.
 */
package app.adapter3

import app.kop.service.ExpConfigProvider
import app.logging2.Logger2
import app.switchconfig.SwitchConfigManagerImpl
import com.kwai.kop.services.KopExpConfigChangeListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SwitchConfigProvider : ExpConfigProvider {

  override fun <T : Any?> getConfig(key: String, typeOfT: Type, defaultValue: T?): T? {
    val patchProxy = PatchProxy.applyThreeRefs(key, typeOfT, defaultValue, this, SwitchConfigProvider::class.java, "3")
    if (patchProxy != PatchProxyResult::class.java) {
      return patchProxy as T
    }

    try {
      // getValue decodes the stored config into typeOfT, with defaultValue as its own fallback,
      // and a null at any step of the chain also yields defaultValue.
      return SwitchConfigManagerImpl.getInstance()?.getConfig(key)?.getValue(typeOfT, defaultValue as Any?) as T?
        ?: defaultValue
    } catch (e: Throwable) {
      Logger2.ImLogger.exception("kop-switch", "key = $key", e)
      return defaultValue
    }
  }

  override fun getConfigNode(key: String, defaultNode: JsonElement?): JsonElement? {
    val patchProxy = PatchProxy.applyTwoRefs(key, defaultNode, this, SwitchConfigProvider::class.java, "2")
    if (patchProxy != PatchProxyResult::class.java) {
      return patchProxy as JsonElement?
    }

    try {
      // Here the argument-free getValue() returns the JsonElement as stored, or defaultNode when
      // any step of the chain is null.
      return SwitchConfigManagerImpl.getInstance()?.getConfig(key)?.getValue() ?: defaultNode
    } catch (e: Throwable) {
      Logger2.ImLogger.exception("kop-switch", "key = $key", e)
      return defaultNode
    }
  }

  override fun registerConfigListener(key: String, expConfigChangeListener: KopExpConfigChangeListener) {
    if (PatchProxy.applyVoidTwoRefs(key, expConfigChangeListener, this, SwitchConfigProvider::class.java, "1")) return

    // The callback forwards only config.getValue() to the kop listener, and the tag goes no
    // further than the patch check. onMethodExit is reached only when that check does not return
    // early.
    SwitchConfigManagerImpl.getInstance().addListener(key, { tag, config ->
      if (PatchProxy.applyVoidThreeRefsWithListener(expConfigChangeListener, tag, config, null, SwitchConfigProvider::class.java, "4")) return@addListener

      expConfigChangeListener.onConfigChanged(config.getValue())

      PatchProxy.onMethodExit(SwitchConfigProvider::class.java, "4")
    })
  }
}
