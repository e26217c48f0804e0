/*
 * Defines one row of the loading-animation config table, with matching column and serialized names
 * so Room and Gson share the same fields. Only loadingType is required, so a row built from a type
 * alone holds nulls and zeros until filled. Identity rests on that key alone, as REPLACE inserts
 * do.
 */
package app.loading.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 通用加载动画配置表
 */
@Entity(tableName = LoadingConfigInfoDB.TABLE_NAME)
class LoadingConfigInfoDB(loadingType: String) {

    /**
     * Primary key, stored as column id and read from the JSON key id, not loadingType.
     */
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey
    @JvmField
    var loadingType: String = loadingType

    /**
     * 加载文案内容
     */
    @SerializedName("loadingText")
    @ColumnInfo(name = "loadingText")
    @JvmField
    var loadingText: String? = null

    /**
     * 加载文案内容颜色
     */
    @SerializedName("loadingTextColor")
    @ColumnInfo(name = "loadingTextColor")
    @JvmField
    var loadingTextColor: String? = null

    /**
     * 加载页面背景颜色
     */
    @SerializedName("bgColor")
    @ColumnInfo(name = "bgColor")
    @JvmField
    var bgColor: String? = null

    /**
     * 加载超时时间
     */
    @SerializedName("timeout")
    @ColumnInfo(name = "timeout")
    @JvmField
    var timeout: Long = 0

    /**
     * 宽高
     */
    @SerializedName("width")
    @ColumnInfo(name = "width")
    @JvmField
    var width: Int = 0

    @SerializedName("height")
    @ColumnInfo(name = "height")
    @JvmField
    var height: Int = 0

    /**
     * 渲染视图的相对距离顶部
     */
    @SerializedName("offsetTop")
    @ColumnInfo(name = "offsetTop")
    @JvmField
    var offsetTop: Int = 0

    /**
     * 资源md5
     */
    @SerializedName("resMd5")
    @ColumnInfo(name = "resMd5")
    @JvmField
    var resMd5: String? = null

    /**
     * 仅按主键 loadingType 比较
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two configs with the same loadingType are equal even if their text, colors or sizes
        // differ, so a set keeps only one per type.
        return other is LoadingConfigInfoDB && loadingType == other.loadingType
    }

    override fun hashCode(): Int {
        // Hashes only the key, so it stays consistent with equals.
        return loadingType.hashCode()
    }

    override fun toString(): String {
        return "LoadingConfigInfoDB(loadingType=$loadingType)"
    }

    companion object {
        const val TABLE_NAME = "yoda_loading_config_info"
    }

}
