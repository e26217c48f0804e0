/*
 * Defines one row of the loading-resource table, with each field using the same name for its Room
 * column and its Gson JSON key.
 */
package app.loading.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 通用加载动画资源表
 */
@Entity(tableName = LoadingResInfoDB.TABLE_NAME)
class LoadingResInfoDB(md5: String) {

    /**
     * 下载最新资源地址
     */
    @SerializedName("newResUrl")
    @ColumnInfo(name = "newResUrl")
    @JvmField
    var newResUrl: String? = null

    /**
     * 加载动画类型
     */
    @SerializedName("animationType")
    @ColumnInfo(name = "animationType")
    @JvmField
    var animationType: String? = null

    /**
     * Primary key; under the DAO's REPLACE inserts, a later row with the same md5 replaces the
     * earlier one.
     */
    @SerializedName("md5")
    @ColumnInfo(name = "md5")
    @PrimaryKey
    @JvmField
    var md5: String = md5

    /**
     * Rows built through the constructor start in state NONE until code sets another value.
     */
    @SerializedName("state")
    @ColumnInfo(name = "state")
    @JvmField
    var state: String = "NONE"

    companion object {
        const val TABLE_NAME = "yoda_loading_res_info"
    }

}
