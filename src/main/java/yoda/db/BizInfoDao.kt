/*
 * Room data access for yoda_biz_info: a bulk insert replaces rows whose bizId already exists,
 * alongside reads of all rows, of bizId and version summaries as BizInfo, or of one row by id,
 * plus deletion by a list of ids.
 */
package yoda.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import request.BizInfo

@Dao
interface BizInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(bizInfoS: List<BizInfoDB>)

    @Query("select * from yoda_biz_info")
    fun getAll(): List<BizInfoDB>

    @Query("delete from yoda_biz_info where bizId in (:ids)")
    fun deleteByIds(ids: List<String>)

    @Query("select bizId, version from yoda_biz_info")
    fun listSummaries(): List<BizInfo>

    @Query("select * from yoda_biz_info where bizId = :id")
    fun findByBizId(id: String): BizInfoDB
}
