/*
 * Room database at schema version 8 holding bundle and bundle-task tables, converting bundle
 * source values through BundleSourceConverter and exposing one DAO.
 */
package com.kwai.kop.bundle.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.bundle.db.BundleDao
import app.bundle.db.BundleEntity2
import app.bundle.db.BundleSourceConverter
import app.bundle.db.BundleTaskEntity

@Database(entities = [BundleEntity2::class, BundleTaskEntity::class], version = 8)
@TypeConverters(BundleSourceConverter::class)
abstract class BundleDataBase : RoomDatabase() {
    abstract fun getBundleDao(): BundleDao
}
