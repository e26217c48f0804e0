/*
 * Room entity for the yoda_preload_file table, keyed by file name, recording a preload file's md5,
 * download URL and local file path. Equality and hashCode use only the name, matching the primary
 * key.
 */
package yoda.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.kwai.yoda.model.AppConfigParams

/**
 * 预加载文件记录，以文件名为主键
 */
@Entity(tableName = PreloadFileDB.TABLE_NAME)
class PreloadFileDB(
    @PrimaryKey
    @ColumnInfo(name = "name")
    @JvmField
    val name: String
) {
    @ColumnInfo(name = "md5")
    @JvmField
    var md5: String = ""

    @ColumnInfo(name = "url")
    @JvmField
    var url: String = ""

    @ColumnInfo(name = "filepath")
    @JvmField
    var filepath: String = ""

    override fun toString(): String {
        return "PreloadFileItemDB(name=$name)"
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is PreloadFileDB && name == other.name
    }

    companion object {
        const val TABLE_NAME = "yoda_preload_file"

        @JvmStatic
        fun fromPreloadInfo(info: AppConfigParams.PreloadFileInfo): PreloadFileDB {
            return PreloadFileDB(info.mName).also {
                it.md5 = info.mMd5
                it.url = info.mUrl
            }
        }
    }
}
