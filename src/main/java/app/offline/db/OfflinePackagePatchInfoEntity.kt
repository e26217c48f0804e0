/*
 * Patch record keyed by md5 that holds a source version and a URL. It is a Room entity with its
 * own table. It is also embedded in request-info rows, where its columns take a patch_ prefix.
 */
package app.offline.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@Entity(
  tableName = OfflinePackagePatchInfoEntity.TABLE_NAME,
)
data class OfflinePackagePatchInfoEntity(
    @SerializedName("md5")
    @ColumnInfo(name = "md5")
    @PrimaryKey
    @JvmField
    val md5: String
) {

  /**
   * Defaults to 0, and url defaults to an empty string, when an instance is built without values.
   */
  @SerializedName("sourceVersion")
  @ColumnInfo(name = "sourceVersion")
  @JvmField
  var sourceVersion: Int = 0

  @SerializedName("url")
  @ColumnInfo(name = "url")
  @JvmField
  var url = ""

  /**
   * Shows only the md5 key.
   */
  override fun toString(): String = "OfflinePackagePatchInfoDB(md5=$md5)"

  companion object {
    internal const val TABLE_NAME = "yoda_offline_package_patch_info"
  }
}
