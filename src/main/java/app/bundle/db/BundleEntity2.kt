package app.bundle.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.kwai.kop.model.KopBundleSource

/**
 * One stored version of a bundle: a row of `bundle`, in the column order BundleDaoImpl binds and reads.
 */
@Entity(tableName = "bundle")
data class BundleEntity2(
    @ColumnInfo(name = "bundle_id") val bundleId: String,
    @ColumnInfo(name = "version_code") val versionCode: Int,
    @ColumnInfo(name = "version_name") val versionName: String?,
    @ColumnInfo(name = "task_id") val taskId: Long,
    @ColumnInfo(name = "extra_info") val extraInfo: String?,
    @ColumnInfo(name = "filters_info") val filtersInfo: String?,
    @ColumnInfo(name = "publish_status") val publishStatus: Int,
    @ColumnInfo(name = "source") val source: KopBundleSource,
    @ColumnInfo(name = "installAppVersion") val installAppVersion: Long,
    @ColumnInfo(name = "install_dir_path") val installDirPath: String?,
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "zip_md5") val zipMd5: String?,
    @ColumnInfo(name = "zip_file_path") val zipFilePath: String?,
    @ColumnInfo(name = "diff_url") val diffUrl: String?,
    @ColumnInfo(name = "diff_md5") val diffMd5: String?,
    @ColumnInfo(name = "state") val state: Int
) {
    /** The table keeps no separate name: a bundle is named by its bundle id. */
    @Ignore
    val name: String = bundleId
}
