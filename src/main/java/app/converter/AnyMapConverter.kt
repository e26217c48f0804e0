/*
 * Room type converter for a loosely typed column: JSON objects read back as string-keyed maps, any
 * other text stays a string, and strings are written back verbatim.
 */
package app.converter

import app.util6.JsonUtils
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

class AnyMapConverter {

    @TypeConverter
    fun deserialize(value: String?): Any {
        return try {
            JsonUtils.fromJsonType<Map<String, Any?>>(
                value,
                TypeToken.getParameterized(
                    MutableMap::class.java,
                    String::class.java,
                    Any::class.java
                ).type
            )
        } catch (e: Throwable) {
            // Not a JSON object: keep the raw value
            value ?: ""
        }
    }

    @TypeConverter
    fun serialize(value: Any?): String {
        // Writing a String as-is lets a raw value kept by deserialize's fallback round-trip
        // unchanged instead of being encoded again.
        return if (value is String) {
            value
        } else {
            try {
                JsonUtils.toJson(value)
            } catch (e: Throwable) {
                ""
            }
        }
    }
}
