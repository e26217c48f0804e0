/*
 * Room access to the match-info table keyed by hyId. It offers reads of all rows, of one row or of
 * a set of ids, an insert that replaces on conflict, and deletes of one row or of every row.
 */
package app.offline.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.offline.db.OfflinePackageMatchInfoEntity.Companion.TABLE_NAME

@Dao
interface OfflinePackageMatchInfoDao {

  @Query("select * from $TABLE_NAME")
  fun getAll(): List<OfflinePackageMatchInfoEntity>

  /**
   * With REPLACE, inserting an entity whose hyId already exists overwrites that row instead of
   * failing, so this call also acts as an update.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(item: OfflinePackageMatchInfoEntity)

  /**
   * Ids that have no row are left out of the result, so the list can be shorter than the array.
   */
  @Query("select * from $TABLE_NAME where hyId in (:hyIds)")
  fun getByHyIds(hyIds: Array<String>): List<OfflinePackageMatchInfoEntity>

  /**
   * Returns null when no row has that hyId.
   */
  @Query("select * from $TABLE_NAME where hyId = :hyId")
  fun getByHyId(hyId: String): OfflinePackageMatchInfoEntity?

  @Query("delete from $TABLE_NAME")
  fun deleteAll()

  @Query("delete from $TABLE_NAME where hyId = :id")
  fun deleteById(id: String)
}
