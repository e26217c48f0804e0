/*
 * Provides one process-wide Room database over four entity tables, built lazily by getDatabase
 * with migrations up to version 5, and runs its queries on the shared disk-IO executor. When the
 * file is first created, a callback calls getDatabase again on that executor and posts true to
 * changeLiveData, so observers learn that a fresh database exists.
 */
package com.caltetix.android.sticker.db

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.async.Async
import app.db.cache.DataCacheDao
import app.db.cache.MyDataDao
import app.db.cache.RedSpotDao
import app.db.cache.StickerDao
import app.database.DbMigrations
import app.database.StickerConverters
import com.caltetix.android.sticker.db.entity.DataCache
import com.caltetix.android.sticker.db.entity.MyData
import com.caltetix.android.sticker.db.entity.RedSpot
import com.caltetix.android.sticker.db.entity.StickerEntity2

@Database(
    entities = [
        RedSpot::class, DataCache::class, StickerEntity2::class,
        MyData::class
    ],
    version = 5,
    exportSchema = true
)
@TypeConverters(
    StickerConverters::class,
)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees the fully built instance that
         * another thread stored in getDatabase.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked: the outer test skips locking once the database is built, and the
            // inner test stops two racing first callers from building two databases.
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        instance = buildDatabase(context.applicationContext)
                    }
                }
            }
            return instance!!
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context, AppDatabase::class.java, "m2u_db"
            )
                .setQueryExecutor(Async.getDiskIO())
                .addMigrations(
                    DbMigrations.Migration1To2,
                    DbMigrations.Migration2To3,
                    DbMigrations.Migration3To4,
                    DbMigrations.Migration4To5
                )
                .addCallback(DbCallback(context))
                .build()
        }

        // Called after the database has been created
        private fun onCreated(context: Context, database: AppDatabase) {}

        class DbCallback(private val context: Context) : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                LogManager.getTaggedLogger("AppDatabase").debug("onCreate ==>")
                // Room calls onCreate only when the database file is first made; the follow-up
                // work moves to the disk-IO executor so it runs off the callback's thread.
                Async.getDiskIO().execute {
                    val database = getDatabase(context)
                    onCreated(context, database)
                    database.notifyChanged()
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                LogManager.getTaggedLogger("AppDatabase").debug("onOpen ==>")
            }
        }
    }

    abstract fun getStickerDao(): StickerDao
    abstract fun getCateDao(): MyDataDao
    abstract fun getFavorDao(): RedSpotDao
    abstract fun getMvDao(): DataCacheDao

    val changeLiveData = MutableLiveData<Boolean>()
    private fun notifyChanged() {
        // postValue may be called from the executor thread, and the value reaches observers on the
        // main thread.
        changeLiveData.postValue(true)
    }
}
