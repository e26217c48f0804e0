/*
 * Room entity for the yoda_biz_info table, keyed by bizId. Each row holds a version that starts at
 * 0, an untyped data payload, optional launch options, a name and a URL.
 */
package yoda.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.kwai.yoda.model.LaunchModel

@Entity(tableName = BizInfoDB.TABLE_NAME)
class BizInfoDB(
    @ColumnInfo(name = "bizId")
    @PrimaryKey
    @JvmField
    val bizId: String
) {
    @ColumnInfo(name = "version")
    @JvmField
    var version: Int = 0
    @ColumnInfo(name = "data")
    @JvmField
    var data: Any? = null
    @ColumnInfo(name = "launchOptions")
    @JvmField
    var launchOptions: LaunchModel? = null
    @ColumnInfo(name = "bizName")
    @JvmField
    var bizName: String = ""
    @ColumnInfo(name = "url")
    @JvmField
    var url: String = ""

    /**
     * Equality and hashCode both read only bizId, so two rows with the same id match in sets and
     * maps whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is BizInfoDB && bizId == other.bizId
    }

    override fun hashCode(): Int {
        return bizId.hashCode()
    }

    override fun toString(): String {
        return "BizInfoDB(bizId=$bizId)"
    }

    companion object {
        const val TABLE_NAME = "yoda_biz_info"
    }
}
