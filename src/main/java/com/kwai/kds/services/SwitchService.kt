package com.kwai.kds.services

import app.switchconfig.SwitchConfigListener
import app.switchconfig.SwitchConfigManagerImpl
import app.switchconfig.SwitchConfigSource
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * KDS switches read from the app's switch configs (KSwitch): without a source, the default one;
 * with one, the source of that name.
 */
class SwitchService : app.kds.SwitchService {

    /** Each KDS listener's switch listener, by key, so that removeListener finds it. */
    private val listeners = ConcurrentHashMap<String, MutableMap<KdsExpConfigChangeListener, SwitchConfigListener>>()

    private fun source(name: String?): SwitchConfigSource {
        val manager = SwitchConfigManagerImpl.getInstance()
        return if (name.isNullOrEmpty()) manager else manager.getSource(name)
    }

    override fun getValue(source: String, key: String, defaultValue: JsonElement?): JsonElement? =
        source(source).getValue(key, JsonElement::class.java, defaultValue)

    override fun <T : Any> getConfig(key: String, typeOfT: Type, defaultValue: T?): T? =
        source(null).getValue(key, typeOfT, defaultValue)

    override fun getValue(key: String, defaultValue: JsonElement?): JsonElement? =
        source(null).getValue(key, JsonElement::class.java, defaultValue)

    override fun <T : Any> getConfig(source: String, key: String, typeOfT: Type, defaultValue: T?): T? =
        source(source).getValue(key, typeOfT, defaultValue)

    override fun addListener(module: String, key: String, listener: KdsExpConfigChangeListener) {
        val switchListener = SwitchConfigListener { _, config ->
            listener.onConfigChanged(config?.getValue(JsonElement::class.java, null))
        }
        listeners.getOrPut(key) { ConcurrentHashMap() }[listener] = switchListener
        source(null).addListener(key, switchListener)
    }

    override fun removeListener(key: String, listener: KdsExpConfigChangeListener) {
        val switchListener = listeners[key]?.remove(listener) ?: return
        source(null).removeListener(key, switchListener)
    }
}
