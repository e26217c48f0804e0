/*
 * Reads configuration switches by optional project name and key, either as a fixed type, as JSON,
 * or as any reflected Type, and lets callers subscribe to value changes through listeners
 * identified the same way.
 */
package app.valdaza

import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener
import com.google.gson.JsonElement
import java.lang.reflect.Type

interface SwitchValueService {

    /**
     * Defaults declared here apply to every implementation, since Kotlin overrides cannot
     * redeclare them; getIntValue, getObjectValue and getValue give defaultValue no default, so
     * callers must pass it.
     */
    fun getStringValue(projectName: String?=null, key: String, defaultValue: String?=null): String?

    fun getIntValue(projectName: String?=null, key: String, defaultValue: Int): Int

    /**
     * Get object switch.
     */
    fun getObjectValue(
            projectName: String?=null, key: String,
            defaultValue: JsonElement?
    ): JsonElement?

    /**
     * Get boolean switch.
     */
    fun getBooleanValue(projectName: String? = null, key: String, defaultValue: Boolean = false): Boolean

    /**
     * Get long switch.
     */
    fun getLongValue(projectName: String? = null, key: String, defaultValue: Long = 0): Long

    /**
     * Support javabean.
     */
    fun <T> getValue(
            projectName: String? = null, key: String, typeOfT: Type,
            defaultValue: T?
    ): T?

    fun <T> addObserver(
            projectName: String? = null, key: String, typeOfT: Type,
            defaultValue: T? = null, listener: IKwaiSwitchValueChangeListener<T?>
    )

    /**
     * Unlike addObserver, no parameter has a default here, so callers pass projectName and
     * defaultValue explicitly, even when null.
     */
    fun <T> removeObserver(
            projectName: String?, key: String,
            typeOfT: Type, defaultValue: T?, listener: IKwaiSwitchValueChangeListener<T?>
    )

    fun <T> addObserverIfAbsent(
            projectName: String?, key: String,
            typeOfT: Type, defaultValue: T?,
            listener: IKwaiSwitchValueChangeListener<T?>
    ): Boolean

}
