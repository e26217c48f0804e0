/*
 * Room converter storing a LaunchModel as JSON. Text that fails to parse reads back as null, and a
 * model that fails to serialize is written as "{}".
 */
package app.converter

import app.util6.JsonUtils
import androidx.room.TypeConverter
import com.kwai.yoda.model.LaunchModel

class LaunchModelConverter {

    @TypeConverter
    fun deserialize(value: String?): LaunchModel? {
        return try {
            return JsonUtils.fromJson(value, LaunchModel::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    @TypeConverter
    fun serialize(value: LaunchModel?): String {
        val v = value ?: "{}"
        return try {
            return JsonUtils.toJson(v) ?: "{}"
        } catch (e: Throwable) {
            "{}"
        }
    }

}
