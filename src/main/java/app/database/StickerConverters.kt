/*
 * Room type converters that turn StickerEntity into JSON text and back, and map RedSpotType and
 * DataCacheType to and from their int values. The JSON conversion depends on FeatureFlags. When
 * the flag is off, reading returns a fresh empty StickerEntity and writing stores an empty string.
 * Data handled while the flag is off therefore does not round-trip.
 */
package app.database

import androidx.room.TypeConverter
import app.util6.JsonUtils
import app.db.FeatureFlags
import com.caltetix.android.sticker.db.entity.DataCacheType
import com.caltetix.android.sticker.db.entity.RedSpotType
import com.caltetix.android.sticker.model.StickerEntity

/**
 * Description:
 * Room type converter, 用于StickerEntity 与 String类型之间的转换
 */
class StickerConverters {

    /**
     * Description: 解析json 字段
     * @param stickerData : Room 中保存的 JSON 字符串
     * @return 解析得到的 StickerEntity；未启用时返回空的 StickerEntity
     */

    @TypeConverter
    fun stickerFromJson(stickerData: String): StickerEntity? {
        return if (FeatureFlags.INSTANCE.isFeatureEnabled()) {
            JsonUtils.fromJson(stickerData, StickerEntity::class.java)
        } else {
            StickerEntity()
        }
    }

    @TypeConverter
    fun stickerToJson(entity: StickerEntity?): String {
        return if (FeatureFlags.INSTANCE.isFeatureEnabled()) {
            JsonUtils.getGson().toJson(entity)
        } else ""
    }

    @TypeConverter
    fun intToRedSpotType(value: Int): RedSpotType? {
        return RedSpotType.valueOf(value)
    }

    @TypeConverter
    fun redSpotTypeToInt(redSpotType: RedSpotType): Int {
        return redSpotType.value
    }

    @TypeConverter
    fun intToDataCacheType(value: Int): DataCacheType? {
        // Scans every DataCacheType value in order. An int that matches none gives null instead of
        // throwing.
        return DataCacheType.values().firstOrNull { it.value == value }
    }

    @TypeConverter
    fun dataCacheTypeToInt(type: DataCacheType): Int {
        return type.value
    }
}
