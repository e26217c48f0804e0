/*
 * Room entity and Gson model for one package's request state, keyed by hyId, with an optional
 * patch stored inline in patch_-prefixed columns. fromItem copies a PackageUpdateInfo into a new
 * entity and then calls updateStatus, so the copied status is always replaced by one derived from
 * loadType. status moves among the strings NONE, PENDING, DOWNLOADING and DOWNLOADED. The
 * predicate methods combine status, loadType, throttled, important and the global restricted
 * config to decide whether a download should start.
 */
package app.offline.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.webcache.PackageUpdateInfo
import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.Azeroth2
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@Entity(
  tableName = OfflinePackageRequestInfoEntity.TABLE_NAME
)
data class OfflinePackageRequestInfoEntity(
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

  @SerializedName("version")
  @ColumnInfo(name = "version")
  @JvmField
  var version: Int = -1

  @SerializedName("packageUrl")
  @ColumnInfo(name = "packageUrl")
  @JvmField
  var packageUrl: String = ""

  @SerializedName("checksum")
  @ColumnInfo(name = "checksum")
  @JvmField
  var checksum: String = ""

  @SerializedName("isImportant")
  @ColumnInfo(name = "isImportant")
  @JvmField
  var important: Boolean = false

  /**
   * Only the strings compared below are read here, so any other value counts as neither pending,
   * downloading nor downloaded.
   */
  @SerializedName("status")
  @ColumnInfo(name = "status")
  @JvmField
  var status: String = "NONE"

  @SerializedName("updateMode")
  @ColumnInfo(name = "updateMode")
  @JvmField
  var updateMode: Int = 1

  @SerializedName("domainFileJson")
  @ColumnInfo(name = "domainFileJson")
  @JvmField
  var domainFileJson = mutableMapOf<String, String>()

  @SerializedName("throttled")
  @ColumnInfo(name = "throttled")
  @JvmField
  var throttled: Boolean = false

  @SerializedName("isCommon")
  @ColumnInfo(name = "isCommon")
  @JvmField
  var common: Boolean = false

  @SerializedName("patch")
  @Embedded(prefix = "patch_")
  @JvmField
  var patch: OfflinePackagePatchInfoEntity? = null

  @SerializedName("downloadCostTime")
  @JvmField
  var downloadCostTime: Long = 0L

  /**
   * return true if packageUrl is empty
   */
  fun isPackageUrlEmpty(): Boolean {
    return packageUrl.isEmpty()
  }

  fun isDownloaded() : Boolean = status == "DOWNLOADED"

  fun isDownloading(): Boolean = status == "DOWNLOADING"

  fun isLoadTypeThree(): Boolean = loadType == 3

  fun isLoadTypeTwo(): Boolean = loadType == 2

  /**
   * Load types 2 and 3 become PENDING and every other load type becomes NONE. Any earlier status,
   * DOWNLOADED included, is discarded.
   */
  fun updateStatus() {
    status = if (isLoadTypeThree() || isLoadTypeTwo()) "PENDING" else "NONE"
  }

  /**
   * Applies only to load type 3. It is true when the row is not throttled, status is PENDING or
   * NONE, and either the config is not restricted or the package is important. Example: loadType
   * 3, status NONE, restricted config and important false give false.
   */
  fun needsDownload(): Boolean {
    if (throttled) return false
    return isLoadTypeThreePending() && (!Azeroth2.INSTANCE.getConfig().isRestricted() || important)
  }

  /**
   * Rejects throttled rows, rows that are downloading or downloaded, any load type 3 row, and a
   * pending type 2 row unless allowPending is true. It then applies the same
   * restricted-or-important gate. Example: loadType 2, status PENDING, allowPending true and an
   * unrestricted config give true.
   */
  fun canDownload(allowPending: Boolean): Boolean {
    if (throttled) return false
    if (isDownloading()
      || isDownloaded()
      || isLoadTypeThree()
      || (isLoadTypeTwoPending() && !allowPending)
    ) return false

    return !Azeroth2.INSTANCE.getConfig().isRestricted() || important
  }

  fun isUpdateModeTwo(): Boolean = updateMode == 2

  /**
   * NONE counts as pending too, so a row still at its initial status qualifies.
   */
  fun isLoadTypeThreePending(): Boolean = isLoadTypeThree() && (status == "PENDING" || status == "NONE")

  fun isLoadTypeTwoPending(): Boolean = isLoadTypeTwo() && (status == "PENDING" || status == "NONE")

  override fun toString(): String = "OfflinePackageRequestInfoDB(hyId=$hyId)"

  companion object {
    internal const val TABLE_NAME = "yoda_offline_package_request_info"

    @JvmStatic
    fun fromItem(item: PackageUpdateInfo): OfflinePackageRequestInfoEntity {
      return OfflinePackageRequestInfoEntity(item.hyId).apply {
        version = item.version
        loadType = item.loadType
        packageType = item.packageType
        packageUrl = item.packageUrl
        checksum = item.checksum
        important = item.important
        updateMode = item.updateMode
        domainFileJson = item.domainFileJson()
        status = item.status
        throttled = item.throttled
        common = item.common
        // patch stays null when the item carries none.
        item.patch?.let { packagePatch ->
          patch = OfflinePackagePatchInfoEntity(packagePatch.md5).apply {
            sourceVersion = packagePatch.sourceVersion
            url = packagePatch.url
          }
        }
      }.also {
        it.updateStatus()
      }
    }
  }
}
