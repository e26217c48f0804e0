/*
 * Room data-access interface for the loading-config table; Room generates the implementation. Both
 * inserts use REPLACE, so a row whose id already exists overwrites the stored one instead of
 * failing. deleteByLoadingType matches the id column, which LoadingConfigInfoDB fills from
 * loadingType.
 */
package app.loading.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LoadingConfigDao {
    /**
     * 获取所有的通用加载动画配置
     */
    @Query("select * from ${LoadingConfigInfoDB.TABLE_NAME}")
    fun getAll(): List<LoadingConfigInfoDB>

    /**
     * 插入所有的通用加载动画配置
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(infos: List<LoadingConfigInfoDB>)

    /**
     * 插入一条通用加载动画配置
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: LoadingConfigInfoDB)

    /**
     * 删除所有的通用加载动画配置
     */
    @Query("delete from ${LoadingConfigInfoDB.TABLE_NAME}")
    fun deleteAll()

    /**
     * 删除指定的通用加载动画配置
     */
    @Query("delete from ${LoadingConfigInfoDB.TABLE_NAME} where id = :loadingType")
    fun deleteByLoadingType(loadingType: String)


}
