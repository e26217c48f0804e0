package app.bundle.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One sub-bundle of a stored bundle version: a row of `sub_bundle`, keyed by (main_id, name) as
 * BundleDatabaseManager creates it; main_id is the owning `bundle` row's id.
 */
@Entity(tableName = "sub_bundle", primaryKeys = ["main_id", "name"])
data class BundleTaskEntity(
    @ColumnInfo(name = "main_id") val mainId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "urls") val urls: String,
    @ColumnInfo(name = "md5") val md5: String,
    @ColumnInfo(name = "download_mode") val downloadMode: Int,
    @ColumnInfo(name = "installed") val isInstalled: Boolean
)
