/*
 * Room access to request-info rows keyed by hyId. It can read all rows, insert with replace, and
 * delete one row or all rows.
 */
package app.offline.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.offline.db.OfflinePackageRequestInfoEntity.Companion.TABLE_NAME

@Dao
interface OfflinePackageRequestInfoDao {

  @Query("select * from $TABLE_NAME")
  fun getAll(): List<OfflinePackageRequestInfoEntity>

  /**
   * REPLACE overwrites any row with the same hyId, and that includes its embedded patch_ columns.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(item: OfflinePackageRequestInfoEntity)

  @Query("delete from $TABLE_NAME")
  fun deleteAll()

  @Query("delete from $TABLE_NAME where hyId = :id")
  fun deleteById(id: String)
}
