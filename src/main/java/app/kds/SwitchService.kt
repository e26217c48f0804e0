/*
 * Declares config lookups that return either raw JsonElement values or values of a given Type,
 * each with an overload that also takes a source string, plus change-listener registration per
 * key.
 */
package app.kds

import com.kwai.kds.services.KdsExpConfigChangeListener
import com.google.gson.JsonElement
import java.lang.reflect.Type

interface SwitchService {
    fun getValue(
        source: String,
        key: String,
        defaultValue: JsonElement?
    ): JsonElement?

    fun <T : Any> getConfig(
        key: String,
        typeOfT: Type,
        defaultValue: T?
    ): T?

    fun getValue(key: String, defaultValue: JsonElement?): JsonElement?

    fun <T : Any> getConfig(
        source: String,
        key: String,
        typeOfT: Type,
        defaultValue: T?
    ): T?

    fun addListener(
        module: String,
        key: String,
        listener: KdsExpConfigChangeListener
    )

    /**
     * Unlike addListener, removal takes no module argument, only the key and the listener.
     */
    fun removeListener(
        key: String,
        listener: KdsExpConfigChangeListener
    )
}
