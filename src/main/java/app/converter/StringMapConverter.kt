/*
 * Room converter storing a string-to-string map as JSON. Null, empty or unparsable text reads back
 * as an empty mutable map, and a null, empty or unserializable map is stored as "".
 */
package app.converter

import app.util6.JsonUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

class StringMapConverter {

    private class StringMapTypeToken : TypeToken<Map<String, String>>()

    @TypeConverter
    fun deserialize(value: String?): MutableMap<String, String> {
        if (value.isNullOrEmpty()) { return mutableMapOf() }
        return try {
            JsonUtils.fromJsonType(value, StringMapTypeToken().type) ?: mutableMapOf()
        } catch (e: Throwable) {
            mutableMapOf()
        }
    }

    @TypeConverter
    fun serialize(value: Map<String, String>?): String {
        // Writing "" for an empty map pairs with deserialize turning "" into an empty map, so
        // emptiness round-trips.
        if (value.isNullOrEmpty()) { return "" }
        return try {
            JsonUtils.toJson(value) ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

}
