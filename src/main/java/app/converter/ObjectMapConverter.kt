/*
 * Room converter storing ContentItem values by string key as JSON. Null, empty or unparsable text
 * reads back as an empty mutable map, and a null, empty or unserializable map is stored as "".
 */
package app.converter

import app.util6.JsonUtils
import androidx.room.TypeConverter
import app.webcache.ContentItem
import com.google.gson.reflect.TypeToken

class ObjectMapConverter {

    /**
     * Subclassing TypeToken captures the full generic type, so each map value is parsed as a
     * ContentItem.
     */
    private class ObjectMapTypeToken : TypeToken<Map<String, ContentItem>>()

    @TypeConverter
    fun deserialize(value: String?): Map<String, ContentItem> {
        if (value.isNullOrEmpty()) { return mutableMapOf() }
        return try {
            JsonUtils.fromJsonType(value, ObjectMapTypeToken().type) ?: mutableMapOf()
        } catch (e: Throwable) {
            mutableMapOf()
        }
    }

    @TypeConverter
    fun serialize(value: Map<String, ContentItem>?): String {
        if (value.isNullOrEmpty()) { return "" }
        return try {
            JsonUtils.toJson(value) ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

}
