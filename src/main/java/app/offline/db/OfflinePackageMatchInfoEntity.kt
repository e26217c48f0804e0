/*
 * Room entity and Gson model for one row of the match-info table, with hyId as the primary key.
 * Each scalar field maps to a column and a JSON key of the same name. The two map fields have
 * columns but no SerializedName. fromRequestInfo builds a row from a request-info entity by
 * copying its load type, version, package type, flags and domain file map. size, fileCount,
 * installMode and contentJson keep their defaults there.
 */
package app.offline.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.webcache.ContentItem
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@Entity(tableName = OfflinePackageMatchInfoEntity.TABLE_NAME)
data class OfflinePackageMatchInfoEntity(
    @SerializedName("hyId")
    @ColumnInfo(name = "hyId")
    @PrimaryKey
    @JvmField
    val hyId: String
) {

  @SerializedName("loadType")
  @ColumnInfo(name = "loadType")
  @JvmField
  var loadType: Int = 0

  @SerializedName("packageType")
  @ColumnInfo(name = "packageType")
  @JvmField
  var packageType: Int = 0

  /**
   * -1 stands for a version that has not been set. fromRequestInfo always replaces it with the
   * request's version.
   */
  @SerializedName("version")
  @ColumnInfo(name = "version")
  @JvmField
  var version: Int = -1

  @SerializedName("installMode")
  @ColumnInfo(name = "installMode")
  @JvmField
  var installMode: Int = 0

  /**
   * Stays -1 until something assigns it, because fromRequestInfo leaves it unset.
   */
  @SerializedName("size")
  @ColumnInfo(name = "size")
  @JvmField
  var size: Long = -1

  @SerializedName("fileCount")
  @ColumnInfo(name = "fileCount")
  @JvmField
  var fileCount: Long = 0

  @ColumnInfo(name = "contentJson")
  @JvmField
  var contentJson: MutableMap<String, ContentItem> = mutableMapOf()

  @SerializedName("isImportant")
  @ColumnInfo(name = "isImportant")
  @JvmField
  var isImportant: Boolean = false

  @SerializedName("isCommon")
  @ColumnInfo(name = "isCommon")
  @JvmField
  var isCommon: Boolean = false

  @ColumnInfo(name = "domainFileJson")
  @JvmField
  var domainFileJson: MutableMap<String, String> = mutableMapOf()

  /**
   * Shows only hyId and leaves out the maps and counts.
   */
  override fun toString(): String = "OfflinePackageMatchInfoDB(hyId=$hyId)"

  companion object {
    /**
     * The DAO queries import this name statically, so changing it changes the table every query
     * uses.
     */
    internal const val TABLE_NAME = "yoda_offline_package_match_info"

    @JvmStatic
    fun fromRequestInfo(requestInfo: OfflinePackageRequestInfoEntity): OfflinePackageMatchInfoEntity {
      return OfflinePackageMatchInfoEntity(requestInfo.hyId).apply {
        loadType = requestInfo.loadType
        // The same map instance is assigned, not a copy, so a later change to either entity's map
        // shows up in both.
        domainFileJson = requestInfo.domainFileJson
        version = requestInfo.version
        packageType = requestInfo.packageType
        isImportant = requestInfo.important
        isCommon = requestInfo.common
      }
    }
  }
}
