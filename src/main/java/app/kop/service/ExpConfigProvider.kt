/*
 * Reads experiment config by key, either typed through a reflective Type or as a raw JsonElement,
 * taking a default value; supports per-key change listeners.
 */
package app.kop.service

import com.kwai.kop.services.KopExpConfigChangeListener
import java.lang.reflect.Type
import com.google.gson.JsonElement

interface ExpConfigProvider {
  fun <T> getConfig(key: String, typeOfT: Type, defaultValue: T?): T?
  fun getConfigNode(key: String, defaultValue: JsonElement?): JsonElement?
  fun registerConfigListener(key: String, kopExpConfigChangeListener: KopExpConfigChangeListener)
}
