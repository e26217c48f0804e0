/*
 * Room schema migrations that take the database from version 1 up to 5, one step at a time. Each
 * step only creates new tables and unique indexes and leaves existing tables alone. The private
 * Migration objects are exposed through public getters. Room applies them in version order, so an
 * old database goes through 1→2→3→4→5 in sequence. Every step except 4→5 writes a debug line under
 * TAG before its SQL runs.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalmevik.framework.common.tools.modules.base.log.LogManager

object DbMigrations {

    /**
     * Logger tag used by the debug line at the start of the first three migrations.
     */
    const val TAG = "Migrate"

    /**
     * Each getter returns the single private instance declared below, so repeated reads give the
     * same Migration object.
     */
    val Migration1To2: Migration
        get() = MIGRATION_1_2

    val Migration2To3: Migration
        get() = MIGRATION_2_3

    val Migration3To4: Migration
        get() = MIGRATION_3_4

    val Migration4To5: Migration
        get() = MIGRATION_4_5

    /**
     * Adds mySticker and myMv. Both tables share the same columns except for the name of their
     * leading text column: stickerData in one and data in the other.
     */
    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            LogManager.getTaggedLogger(TAG).debug("MIGRATION_1_2 ==>")
            //用户贴纸表 新增
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `mySticker` (`stickerData` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` TEXT, `fav` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `version` TEXT, `newVersion` TEXT)"
            )
            // Unique on materialId, so one row per material. SQLite treats NULLs as distinct in
            // unique indexes, so several rows with a null materialId are still accepted.
            database.execSQL("CREATE UNIQUE INDEX `index_mySticker_materialId` ON `mySticker` (`materialId`)")

            //myMv 表 新增
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `myMv` (`data` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` TEXT, `fav` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `version` TEXT, `newVersion` TEXT)"
            )
            // Same uniqueness rule as the sticker index, applied to myMv.
            database.execSQL("CREATE UNIQUE INDEX `index_myMv_materialId` ON `myMv` (`materialId`)")
        }
    }

    /**
     * Adds myEmoticon, which carries a groupId column, and emoticonPersonal, which has the shared
     * columns only. Each gets a unique materialId index.
     */
    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            LogManager.getTaggedLogger(TAG).debug("MIGRATION_2_3 ==>")
            //用户表情数据表 新增
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `myEmoticon` (`groupId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` TEXT, `fav` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `version` TEXT, `newVersion` TEXT)"
            )
            database.execSQL("CREATE UNIQUE INDEX `index_myEmoticon_materialId` ON `myEmoticon` (`materialId`)")

            //个人化数据表 新增
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `emoticonPersonal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` TEXT, `fav` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `version` TEXT, `newVersion` TEXT)"
            )
            database.execSQL("CREATE UNIQUE INDEX `index_emoticonPersonal_materialId` ON `emoticonPersonal` (`materialId`)")
        }
    }

    /**
     * 迁移 Room 数据库从 V3 到 V4
     */
    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        // Creates my_data, where materialId is NOT NULL. Its unique index spans (materialId,
        // downloadType), so one material may appear once for each download type. For example,
        // ("a", 1) and ("a", 2) can coexist, but a second ("a", 1) is rejected.
        override fun migrate(database: SupportSQLiteDatabase) {
            LogManager.getTaggedLogger(TAG).debug("MIGRATION_3_4 ==>")
            // 创建新的表  用户下载数据
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `my_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` TEXT NOT NULL, `downloadType` INTEGER NOT NULL, `extraString` TEXT, `materialVersionId` TEXT)"
            )

            // 创建索引(materialId, downloadType)
            database.execSQL("CREATE UNIQUE INDEX `index_my_data_materialId_downloadType` ON `my_data` (`materialId`, `downloadType`)")
        }
    }

    /**
     * 迁移 Room 数据库从 V4 到 V5
     */
    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        // Creates family_avatar with no index. Unlike the other steps, it logs nothing. appVersion
        // is a nullable INTEGER, while gender and ctime must be present.
        override fun migrate(database: SupportSQLiteDatabase) {
            // 创建新的表  我的家庭-头像表
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `family_avatar` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `path` TEXT, `maskPath` TEXT, `avatarSrcPath` TEXT, `gender` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `appVersion` INTEGER, `other` TEXT)"
            )
        }
    }
}
