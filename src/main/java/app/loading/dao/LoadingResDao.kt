/*
 * Room data-access interface for the loading-resource table, keyed by md5. Both inserts use
 * REPLACE, so storing a resource whose md5 already exists overwrites that row, state included.
 * deleteByMd5 removes at most one row, since md5 is the primary key.
 */
package app.loading.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LoadingResDao {

    /**
     * 获取所有的通用加载动画资源
     */
    @Query("select * from ${LoadingResInfoDB.TABLE_NAME}")
    fun getAll(): List<LoadingResInfoDB>

    /**
     * 插入所有的通用加载动画资源
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(infos: List<LoadingResInfoDB>)

    /**
     * 插入一条通用加载动画资源
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: LoadingResInfoDB)

    /**
     * 删除所有的通用加载动画资源
     */
    @Query("delete from ${LoadingResInfoDB.TABLE_NAME}")
    fun deleteAll()

    /**
     * 删除指定的通用加载动画资源
     */
    @Query("delete from ${LoadingResInfoDB.TABLE_NAME} where md5 = :md5")
    fun deleteByMd5(md5: String)

}
