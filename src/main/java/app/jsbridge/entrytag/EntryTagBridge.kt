/*
 * Bridges web-page requests about entry tags to the Azeroth logger. handleCall parses a JSON
 * string, reads its type and params fields, and dispatches to one of four methods that set a
 * pending tag, consume tags, clear tags or read them. Each of these methods returns the logger's
 * current entry tags, so the caller sees the state after the change. Errors are swallowed unless
 * throwOnError is set; it is fixed from debug mode when the bridge is created.
 */
package app.jsbridge.entrytag

import android.app.Activity
import com.google.gson.JsonElement
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.logger.LoggerUtils
import com.kwai.middleware.azeroth.logger.PendingEntryTag
import com.kwai.middleware.azeroth.utils.CommonUtils
import json.JsonUtils

open class EntryTagBridge {
    /**
     * Read once at construction, so later changes to debug mode do not affect this bridge.
     */
    private var throwOnError = Azeroth.get().isDebugMode
    private var entryTagSource = "H5"

    /**
     * Clears tags for the page tag derived from the activity and params; subPage defaults to an
     * empty string and containSelf to false.
     */
    open fun clearEntryTag2(activity: Activity?, data: JsonElement) : List<Map<String, JsonElement>>{
        try {
            val param = data.asJsonObject
            Azeroth.get().logger
                .clearEntryTag(
                LoggerUtils.getPageTag(
                    activity,
                    param
                ), JsonUtils.getString(param, "subPage", ""), JsonUtils.getBoolean(param, "containSelf", false))
        } catch (e: Exception) {
            Azeroth.get().isDebugMode
            if (throwOnError) {
                throw e
            }
        }
        // Reached both after success and after a swallowed error, so a failed clear still returns
        // the current tags.
        return Azeroth.get().logger.entryTags
    }

    open fun consumeEntryTag2(activity: Activity?, data: JsonElement) : List<Map<String, JsonElement>>{
        try {
            val param = data.asJsonObject
            Azeroth.get().logger
                .consumeEntryTag(
                LoggerUtils.getPageTag(
                    activity,
                    param
                ), JsonUtils.getString(param, "subPage", ""))
        } catch (e: Exception) {
            Azeroth.get().isDebugMode
            if (throwOnError) {
                throw e
            }
        }
        return Azeroth.get().logger.entryTags
    }

    /**
     * When reading fails and errors are not rethrown, an empty list is returned instead of the
     * tags.
     */
    open fun getEntryTags() : List<Map<String, JsonElement>>{
        try {
            return Azeroth.get().logger.entryTags
        } catch (e: Exception) {
            Azeroth.get().isDebugMode
            if (throwOnError) {
                throw e
            }
        }
        return emptyList()
    }

    open fun handleCall(activity: Activity?, params: String?, reuse: Boolean) : List<Map<String, JsonElement>>{
        try {
            val k = JsonUtils.JSON_PARSER.parse(params)
            val data = k.asJsonObject
            val type = JsonUtils.getString(data, "type", "")
            // Shadows the String parameter. It is null when the field is absent, and the !! below
            // then throws for every type except getEntryTags.
            val params = JsonUtils.getJsonElement(data, "params")
            return when (type) {
                "setPendingEntryTag" -> setPendingEntryTag2(activity, params!!)
                "getEntryTags" -> getEntryTags()
                "consumeEntryTag" -> consumeEntryTag2(activity, params!!)
                "clearEntryTag" -> clearEntryTag2(activity, params!!)
                else -> throw IllegalArgumentException("type don't exist mapping")
            }
        } catch (e: Exception) {
            // Only handleCall reports to the exception handler. In debug mode, an error rethrown
            // by an action method is caught here, reported, then thrown again.
            Azeroth2.exceptionHandler.handleException(e)
            if (throwOnError) {
                throw e
            }
        }
        return emptyList()
    }

    open fun setPendingEntryTag2(activity: Activity?, data: JsonElement) : List<Map<String, JsonElement>>{
        try {
            val param = data.asJsonObject
            val entryTag = JsonUtils.getJsonElement(param, "entryTag")
            // Turns the entryTag object into a string-to-JSON map using the EntryTagMapType token.
            val entryTagMap = CommonUtils.GSON.fromJson<Map<String, JsonElement>>(entryTag, EntryTagMapType().type)
            Azeroth.get().logger
                .setPendingEntryTag(
                    PendingEntryTag.builder().pageTag(
                    LoggerUtils.getPageTag(
                        activity,
                        param
                    )
                ).entryTag(entryTagMap).build())
        } catch (e: Exception) {
            Azeroth.get().isDebugMode
            if (throwOnError) {
                throw e
            }
        }
        return Azeroth.get().logger.entryTags
    }

    companion object {
        const val TAG = "JsBridgeEntryTagHelper"
    }
}
