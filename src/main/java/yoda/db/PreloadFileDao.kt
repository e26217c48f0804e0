/*
 * Room data access for preload file records: insert replaces any row with the same name, and
 * findByName returns null when no row matches.
 */
package yoda.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PreloadFileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(preloadFileDB: PreloadFileDB)

    @Query("select * from yoda_preload_file")
    fun getAll(): List<PreloadFileDB>

    @Query("select * from yoda_preload_file where name = :name")
    fun findByName(name: String): PreloadFileDB?
}
