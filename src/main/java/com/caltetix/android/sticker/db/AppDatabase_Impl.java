/*
 * Defines the schema, validation and access points of a Room database with four tables: redSpot,
 * data_cache, mySticker and my_data. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops, validates and opens those tables, and hands it to the configured SQLite helper
 * factory. createInvalidationTracker lists the same four tables so observers learn when they
 * change, and clearAllTables empties them in one transaction. The four getters lazily build one
 * DAO implementation each, caching it in a volatile field shared by every caller of this instance.
 */
package com.caltetix.android.sticker.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.cache.DataCacheDao;
import app.db.cache.DataCacheDaoImpl;
import app.db.cache.MyDataDao;
import app.db.cache.MyDataDaoImpl;
import app.db.cache.RedSpotDao;
import app.db.cache.RedSpotDaoImpl;
import app.db.cache.StickerDao;
import app.db.cache.StickerDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Holds the DataCacheDaoImpl handed out by getMvDao; it stays null until the first call and is
    // volatile so other threads see it once it is published.
    public volatile DataCacheDao redSpotDao;

    // Holds the StickerDaoImpl handed out by getStickerDao, created lazily under the instance
    // lock.
    public volatile StickerDao myDataDao;

    // Holds the MyDataDaoImpl handed out by getCateDao, created lazily under the instance lock.
    public volatile MyDataDao dataCacheDao;

    // Holds the RedSpotDaoImpl handed out by getFavorDao, created lazily under the instance lock.
    public volatile RedSpotDao myStickerDao;

    // Room calls this once while the database is set up and uses the returned helper for every
    // later connection, so schema creation, validation and open hooks all run through the delegate
    // built here.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is built with schema version 5, which RoomOpenHelper compares with the
        // stored version to decide between creating, migrating or opening the file as it is.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only for a brand-new file, and also after dropAllTables during a
                // destructive migration; IF NOT EXISTS keeps it from failing when a table is
                // already there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `redSpot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `businessId` TEXT, `click_time` INTEGER NOT NULL, `material_update_time` INTEGER NOT NULL, `type` INTEGER, `host` TEXT, `scene` INTEGER NOT NULL, `other` TEXT)");
                // SQLite treats NULLs as distinct in a unique index, so several rows with a null
                // businessId or null type can coexist, while two rows with businessId "a" and type
                // 1 cannot.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_redSpot_businessId_type` ON `redSpot` (`businessId`, `type`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `data_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataId` TEXT, `data` TEXT, `desc` TEXT, `url` TEXT, `ctime` INTEGER NOT NULL, `utime` INTEGER NOT NULL, `type` INTEGER, `host` TEXT, `appVersion` INTEGER, `other` TEXT)");
                // Both type and host are nullable, so uniqueness is enforced only for rows where
                // both values are present.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_data_cache_type_host` ON `data_cache` (`type`, `host`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mySticker` (`stickerData` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` TEXT, `fav` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `version` TEXT, `newVersion` TEXT)");
                // materialId is nullable here, so at most one row per non-null materialId is
                // allowed but any number of rows may have a null one.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mySticker_materialId` ON `mySticker` (`materialId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `materialId` TEXT NOT NULL, `downloadType` INTEGER NOT NULL, `extraString` TEXT, `materialVersionId` TEXT)");
                // Both key columns are NOT NULL in my_data, so each (materialId, downloadType)
                // pair can appear only once, with no null exception.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_my_data_materialId_downloadType` ON `my_data` (`materialId`, `downloadType`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored under id 42 must equal the first hash passed to RoomOpenHelper
                // below; INSERT OR REPLACE lets this run again after a drop without a
                // duplicate-key error.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6fb3964d2a98951da29b4964c18c8ad')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `redSpot`");
                _db.execSQL("DROP TABLE IF EXISTS `data_cache`");
                _db.execSQL("DROP TABLE IF EXISTS `mySticker`");
                _db.execSQL("DROP TABLE IF EXISTS `my_data`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Notifies registered callbacks once the tables for a new database have been created.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the invalidation tracker is initialised, because
                // the tracker runs its setup against this connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Drops any FTS sync triggers before migrations run, so that altered tables do not
            // trip over stale triggers.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected description of each table and compares it with what
            // TableInfo.read finds in the file, returning a failure for the first table that
            // differs; later tables are not checked once one fails.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsRedSpot = new HashMap<String, TableInfo.Column>(8);
                // The third argument is the not-null flag and the fourth the primary-key position,
                // so 1 marks id as the table's only key column while 0 marks ordinary columns.
                _columnsRedSpot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRedSpot.put("businessId", new TableInfo.Column("businessId", "TEXT", false, 0, null, 1));
                _columnsRedSpot.put("click_time", new TableInfo.Column("click_time", "INTEGER", true, 0, null, 1));
                _columnsRedSpot.put("material_update_time", new TableInfo.Column("material_update_time", "INTEGER", true, 0, null, 1));
                _columnsRedSpot.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsRedSpot.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, 1));
                _columnsRedSpot.put("scene", new TableInfo.Column("scene", "INTEGER", true, 0, null, 1));
                _columnsRedSpot.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRedSpot = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRedSpot = new HashSet<TableInfo.Index>(1);
                // The true flag marks the index unique; a missing index or a different column
                // order makes the comparison below fail.
                _indicesRedSpot.add(new TableInfo.Index("index_redSpot_businessId_type", true, Arrays.asList("businessId", "type")));
                final TableInfo _infoRedSpot = new TableInfo("redSpot", _columnsRedSpot, _foreignKeysRedSpot, _indicesRedSpot);
                final TableInfo _existingRedSpot = TableInfo.read(_db, "redSpot");
                // The comparison covers columns, foreign keys and indices, so any drift in these
                // makes the open fail with both the expected and the found layout in the message.
                if (!_infoRedSpot.equals(_existingRedSpot)) {
                    return new RoomOpenHelper.ValidationResult(false, "redSpot(com.caltetix.android.sticker.db.entity.RedSpotRecord).\n"
                            + " Expected:\n" + _infoRedSpot + "\n"
                            + " Found:\n" + _existingRedSpot);
                }
                final HashMap<String, TableInfo.Column> _columnsDataCache = new HashMap<String, TableInfo.Column>(11);
                _columnsDataCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDataCache.put("dataId", new TableInfo.Column("dataId", "TEXT", false, 0, null, 1));
                _columnsDataCache.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                _columnsDataCache.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
                _columnsDataCache.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsDataCache.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, 1));
                _columnsDataCache.put("utime", new TableInfo.Column("utime", "INTEGER", true, 0, null, 1));
                _columnsDataCache.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsDataCache.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, 1));
                _columnsDataCache.put("appVersion", new TableInfo.Column("appVersion", "INTEGER", false, 0, null, 1));
                _columnsDataCache.put("other", new TableInfo.Column("other", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDataCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDataCache = new HashSet<TableInfo.Index>(1);
                _indicesDataCache.add(new TableInfo.Index("index_data_cache_type_host", true, Arrays.asList("type", "host")));
                final TableInfo _infoDataCache = new TableInfo("data_cache", _columnsDataCache, _foreignKeysDataCache, _indicesDataCache);
                final TableInfo _existingDataCache = TableInfo.read(_db, "data_cache");
                if (!_infoDataCache.equals(_existingDataCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "data_cache(com.caltetix.android.sticker.db.entity.DataCacheRecord).\n"
                            + " Expected:\n" + _infoDataCache + "\n"
                            + " Found:\n" + _existingDataCache);
                }
                final HashMap<String, TableInfo.Column> _columnsMySticker = new HashMap<String, TableInfo.Column>(8);
                _columnsMySticker.put("stickerData", new TableInfo.Column("stickerData", "TEXT", false, 0, null, 1));
                _columnsMySticker.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMySticker.put("materialId", new TableInfo.Column("materialId", "TEXT", false, 0, null, 1));
                _columnsMySticker.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
                _columnsMySticker.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0, null, 1));
                _columnsMySticker.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsMySticker.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
                _columnsMySticker.put("newVersion", new TableInfo.Column("newVersion", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMySticker = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMySticker = new HashSet<TableInfo.Index>(1);
                _indicesMySticker.add(new TableInfo.Index("index_mySticker_materialId", true, Arrays.asList("materialId")));
                final TableInfo _infoMySticker = new TableInfo("mySticker", _columnsMySticker, _foreignKeysMySticker, _indicesMySticker);
                final TableInfo _existingMySticker = TableInfo.read(_db, "mySticker");
                if (!_infoMySticker.equals(_existingMySticker)) {
                    return new RoomOpenHelper.ValidationResult(false, "mySticker(com.caltetix.android.sticker.db.entity.MyStickerRecord).\n"
                            + " Expected:\n" + _infoMySticker + "\n"
                            + " Found:\n" + _existingMySticker);
                }
                final HashMap<String, TableInfo.Column> _columnsMyData = new HashMap<String, TableInfo.Column>(5);
                _columnsMyData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Unlike in mySticker, materialId is declared not-null here, matching the NOT NULL
                // in the CREATE statement; a file where the column allows NULL fails validation.
                _columnsMyData.put("materialId", new TableInfo.Column("materialId", "TEXT", true, 0, null, 1));
                _columnsMyData.put("downloadType", new TableInfo.Column("downloadType", "INTEGER", true, 0, null, 1));
                _columnsMyData.put("extraString", new TableInfo.Column("extraString", "TEXT", false, 0, null, 1));
                _columnsMyData.put("materialVersionId", new TableInfo.Column("materialVersionId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyData = new HashSet<TableInfo.Index>(1);
                _indicesMyData.add(new TableInfo.Index("index_my_data_materialId_downloadType", true, Arrays.asList("materialId", "downloadType")));
                final TableInfo _infoMyData = new TableInfo("my_data", _columnsMyData, _foreignKeysMyData, _indicesMyData);
                final TableInfo _existingMyData = TableInfo.read(_db, "my_data");
                if (!_infoMyData.equals(_existingMyData)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_data(com.caltetix.android.sticker.db.entity.MyEntity).\n"
                            + " Expected:\n" + _infoMyData + "\n"
                            + " Found:\n" + _existingMyData);
                }
                // Reached only when all four tables match, which lets RoomOpenHelper finish
                // opening the database.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b6fb3964d2a98951da29b4964c18c8ad", "c7514c06fec4d4c88966466e2a7400ca");
        // The helper gets the context, file name and the RoomOpenHelper callback, so opening
        // through it triggers the create, migrate and validate steps above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // Which SQLite implementation backs the helper is decided by the factory carried in the
        // configuration.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here is an FTS shadow table and no views are
        // declared.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers registered for any of these four table names are notified when writes through
        // this database change them.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "redSpot","data_cache","mySticker","my_data");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // Running all four deletes in one transaction means a failure part way leaves every
            // table untouched instead of some emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `redSpot`");
            _db.execSQL("DELETE FROM `data_cache`");
            _db.execSQL("DELETE FROM `mySticker`");
            _db.execSQL("DELETE FROM `my_data`");
            // Without this mark, endTransaction in the finally block rolls the deletes back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves the freed pages into the main file so the following
            // VACUUM can reclaim them.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside an open transaction, so it is skipped when the caller
            // wrapped this method in an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock keeps two racing threads from each creating a DataCacheDaoImpl.
    @Override
    public DataCacheDao getMvDao() {
        if (redSpotDao != null) {
            return redSpotDao;
        } else {
            synchronized(this) {
                if(redSpotDao == null) {
                    redSpotDao = new DataCacheDaoImpl(this);
                }
                return redSpotDao;
            }
        }
    }

    // Same lazy, locked creation as getMvDao, returning one StickerDaoImpl stored in myDataDao.
    @Override
    public StickerDao getStickerDao() {
        if (myDataDao != null) {
            return myDataDao;
        } else {
            synchronized(this) {
                if(myDataDao == null) {
                    myDataDao = new StickerDaoImpl(this);
                }
                return myDataDao;
            }
        }
    }

    // Same lazy, locked creation, returning one MyDataDaoImpl stored in dataCacheDao.
    @Override
    public MyDataDao getCateDao() {
        if (dataCacheDao != null) {
            return dataCacheDao;
        } else {
            synchronized(this) {
                if(dataCacheDao == null) {
                    dataCacheDao = new MyDataDaoImpl(this);
                }
                return dataCacheDao;
            }
        }
    }

    // Same lazy, locked creation, returning one RedSpotDaoImpl stored in myStickerDao.
    @Override
    public RedSpotDao getFavorDao() {
        if (myStickerDao != null) {
            return myStickerDao;
        } else {
            synchronized(this) {
                if(myStickerDao == null) {
                    myStickerDao = new RedSpotDaoImpl(this);
                }
                return myStickerDao;
            }
        }
    }
}
