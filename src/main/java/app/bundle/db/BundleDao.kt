/*
 * Room data access for the bundle table, where each BundleEntity row comes back with its
 * sub_bundle rows attached. Queries with state = 0 return only rows not yet flipped by
 * markPublished or markPublishedByBundleIds, which set state to 1. Per-bundle lookups sort by
 * version_code descending, so the first element is the newest version.
 */
package app.bundle.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface BundleDao {

    @Query("SELECT * FROM bundle")
    @Transaction
    fun getAll(): List<BundleEntity>

    /**
     * Stored versions 3, 1 and 2 come back as 3, 2, 1; the list is empty for an unknown id.
     */
    @Query("SELECT * FROM bundle WHERE bundle_id = :bundleId order by version_code desc")
    @Transaction
    fun getVersionsDesc(bundleId: String): List<BundleEntity>

    @Query("SELECT * FROM bundle WHERE bundle_id = :bundleId and version_code = :versionCode")
    @Transaction
    fun getBundleVersion(bundleId: String, versionCode: Int): BundleEntity?

    @Query("SELECT * FROM bundle WHERE bundle_id IN (:bundleIds) and state = 0")
    @Transaction
    fun getBundlesByIds(bundleIds: List<String>): List<BundleEntity>

    /**
     * Both lists are written in one call, and a row whose primary key already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBundles(mainBundles: List<BundleEntity2>, subBundles: List<BundleTaskEntity>)

    /**
     * PluginEntity acts as a partial BundleTaskEntity that is matched by primary key; rows with no
     * match are left unchanged.
     */
    @Update(entity = BundleTaskEntity::class)
    fun updateBundles(pluginLists: List<PluginEntity>)

    /**
     * Deletes by primary key, and the delete_subs trigger removes the matching sub_bundle rows.
     */
    @Delete
    fun deleteBundles(bundles: List<BundleEntity2>)

    @Query("DELETE FROM bundle")
    fun deleteAll()

    @Query("SELECT * FROM bundle WHERE bundle_id = :bundleId and state = 0 order by version_code desc")
    @Transaction
    fun getPendingVersionsDesc(bundleId: String): List<BundleEntity>

    @Query("SELECT * FROM bundle where state = 0")
    @Transaction
    fun getAllPending(): List<BundleEntity>

    @Query("SELECT * FROM bundle WHERE bundle_id = :bundleId and version_code = :versionCode and state = 0")
    @Transaction
    fun getPendingBundle(bundleId: String, versionCode: Int): BundleEntity?

    @Query("UPDATE bundle SET state = 1 where id in (:primaryKeys) ")
    fun markPublished(primaryKeys: List<String>)

    /**
     * Marks every version of each listed bundle id, not only the newest one.
     */
    @Query("UPDATE bundle SET state = 1 where bundle_id IN (:bundleIds)")
    fun markPublishedByBundleIds(bundleIds: List<String>)
}
