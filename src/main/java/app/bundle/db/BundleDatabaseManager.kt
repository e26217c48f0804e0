/*
 * Opens one Room database per business type and hands out its BundleDao, caching it so each type
 * is built once. init must run before getDao, because it sets the context provider and the
 * migration objects that createDatabase reads. Migrations chain schema versions 1 to 8: most add
 * columns to bundle, while 6→7 creates sub_bundle and the delete_subs trigger. A callback also
 * re-creates that trigger on every open.
 */
package app.bundle.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.kwai.kop.bundle.database.BundleDataBase

object BundleDatabaseManager {
    private lateinit var mContextProvider: ContextProvider2

    /**
     * Created in init instead of at declaration, and read only by createDatabase.
     */
    private lateinit var mMigration_1_2: Migration
    private lateinit var mMigration_2_3: Migration
    private lateinit var mMigration_3_4: Migration
    private lateinit var mMigration_4_5: Migration
    private lateinit var mMigration_5_6: Migration
    private lateinit var mMigration_6_7: Migration
    private lateinit var mMigration_7_8: Migration

    /**
     * "rt" and "native" map to fixed names; any other value, such as "live", yields
     * "kds-bundle-live".
     */
    private fun createDatabase(bizType: String): BundleDao {
        val dbName = when (bizType) {
            "rt" -> "kxb-kds-react"
            "native" -> "kxb-kds-native"
            else -> "kds-bundle-$bizType"
        }
        // Room runs the registered steps in order from the on-disk version, so a version 3 file
        // runs 3→4 through 7→8, and it fails to open when no path reaches the current version.
        return Room.databaseBuilder(mContextProvider.get(), BundleDataBase::class.java, dbName)
            .addCallback(BundleDatabaseCallback())
            .addMigrations(
                mMigration_1_2, mMigration_2_3, mMigration_3_4, mMigration_4_5, mMigration_5_6,
                mMigration_6_7, mMigration_7_8
            )
            .build().getBundleDao()
    }

    /**
     * Only the first call takes effect; later calls, even with another provider, return at once.
     */
    fun init(contextProvider: ContextProvider2) {
        if (::mContextProvider.isInitialized) {
            return
        }
        mContextProvider = contextProvider
        mMigration_1_2 = BundleMigration1To2(1, 2)
        mMigration_2_3 = BundleMigration2To3(2, 3)
        mMigration_3_4 = BundleMigration3To4(3, 4)
        mMigration_4_5 = BundleMigration4To5(4, 5)
        mMigration_5_6 = BundleMigration5To6(5, 6)
        mMigration_6_7 = BundleMigration6To7(6, 7)
        mMigration_7_8 = BundleMigration7To8(7, 8)

    }

    /**
     * New TEXT columns are nullable, so existing rows read NULL for them.
     */
    class BundleMigration1To2(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE bundle ADD COLUMN `diff_url` TEXT"
            )
            database.execSQL(
                "ALTER TABLE bundle ADD COLUMN `diff_md5` TEXT"
            )
        }
    }

    class BundleMigration2To3(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE bundle ADD COLUMN `extra_info` TEXT"
            )
        }
    }

    /**
     * SQLite requires a DEFAULT when it adds a NOT NULL column, so existing rows get 0.
     */
    class BundleMigration3To4(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE bundle ADD COLUMN `installAppVersion` INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    class BundleMigration4To5(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE bundle ADD COLUMN `filters_info` TEXT"
            )
        }
    }

    class BundleMigration5To6(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE bundle ADD COLUMN `publish_status` INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    /**
     * The composite key allows one sub-bundle per name under each main bundle id.
     */
    class BundleMigration6To7(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `sub_bundle` (\n        `main_id` TEXT NOT NULL, \n        `name` TEXT NOT NULL, \n        `urls` TEXT NOT NULL, \n        `md5` TEXT NOT NULL, \n        `download_mode` INTEGER NOT NULL,\n        `installed` INTEGER NOT NULL,\n        PRIMARY KEY(`main_id`, `name`)\n)")

            // Created here so that deleting a bundle row also deletes its sub-bundles on upgraded
            // databases.
            database.execSQL(CREATE_TRIGGER_SQL)

        }
    }

    /**
     * Existing rows default to 0, so the state = 0 queries return all of them until they are
     * marked.
     */
    class BundleMigration7To8(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE bundle ADD COLUMN `state` INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    class BundleDatabaseCallback : RoomDatabase.Callback() {
        // Makes sure the sub-bundle cleanup trigger exists.
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            // Room builds tables but not triggers from entities, so a database created fresh at
            // the current version also needs this; IF NOT EXISTS makes the repeat harmless.
            db.execSQL(CREATE_TRIGGER_SQL)
        }
    }

    /**
     * Keyed by bizType and only accessed inside the synchronized getDao.
     */
    private val daoCache = mutableMapOf<String, BundleDao>()

    /**
     * Being synchronized stops two threads from building the same database twice.
     */
    @Synchronized
    fun getDao(bizType: String): BundleDao {
        return daoCache[bizType] ?: run {
            val db = createDatabase(bizType)
            daoCache[bizType] = db
            db
        }
    }

    // Deletes a bundle's sub-bundles together with the bundle row.
    private val CREATE_TRIGGER_SQL = """
    CREATE TRIGGER IF NOT EXISTS delete_subs 
    AFTER DELETE ON bundle
    FOR EACH ROW
    BEGIN
      DELETE FROM sub_bundle WHERE main_id = old.id;
    END
""".trimIndent()
}
