package com.kwai.kop.bundle.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.bundle.db.BundleDao;
import app.bundle.db.BundleDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The implementation Room loads by name for BundleDataBase (schema version 8): the `bundle` and
 * `sub_bundle` tables of BundleEntity2 and BundleTaskEntity, in the column order BundleDaoImpl binds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BundleDataBase_Impl extends BundleDataBase {
    private volatile BundleDao bundleDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `bundle` (`bundle_id` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `version_name` TEXT, `task_id` INTEGER NOT NULL, `extra_info` TEXT, `filters_info` TEXT, `publish_status` INTEGER NOT NULL, `source` INTEGER NOT NULL, `installAppVersion` INTEGER NOT NULL, `install_dir_path` TEXT, `id` TEXT NOT NULL, `url` TEXT NOT NULL, `zip_md5` TEXT, `zip_file_path` TEXT, `diff_url` TEXT, `diff_md5` TEXT, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sub_bundle` (`main_id` TEXT NOT NULL, `name` TEXT NOT NULL, `urls` TEXT NOT NULL, `md5` TEXT NOT NULL, `download_mode` INTEGER NOT NULL, `installed` INTEGER NOT NULL, PRIMARY KEY(`main_id`, `name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1b0c3e8f2a4b6c9d7e0f1a2b3c4d5e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `bundle`");
                _db.execSQL("DROP TABLE IF EXISTS `sub_bundle`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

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

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsBundle = new HashMap<String, TableInfo.Column>(17);
                column(_columnsBundle, "bundle_id", "TEXT", true, 0);
                column(_columnsBundle, "version_code", "INTEGER", true, 0);
                column(_columnsBundle, "version_name", "TEXT", false, 0);
                column(_columnsBundle, "task_id", "INTEGER", true, 0);
                column(_columnsBundle, "extra_info", "TEXT", false, 0);
                column(_columnsBundle, "filters_info", "TEXT", false, 0);
                column(_columnsBundle, "publish_status", "INTEGER", true, 0);
                column(_columnsBundle, "source", "INTEGER", true, 0);
                column(_columnsBundle, "installAppVersion", "INTEGER", true, 0);
                column(_columnsBundle, "install_dir_path", "TEXT", false, 0);
                column(_columnsBundle, "id", "TEXT", true, 1);
                column(_columnsBundle, "url", "TEXT", true, 0);
                column(_columnsBundle, "zip_md5", "TEXT", false, 0);
                column(_columnsBundle, "zip_file_path", "TEXT", false, 0);
                column(_columnsBundle, "diff_url", "TEXT", false, 0);
                column(_columnsBundle, "diff_md5", "TEXT", false, 0);
                column(_columnsBundle, "state", "INTEGER", true, 0);
                final TableInfo _infoBundle = new TableInfo("bundle", _columnsBundle, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingBundle = TableInfo.read(_db, "bundle");
                if (!_infoBundle.equals(_existingBundle)) {
                    return new RoomOpenHelper.ValidationResult(false, "bundle(app.bundle.db.BundleEntity2).\n"
                            + " Expected:\n" + _infoBundle + "\n"
                            + " Found:\n" + _existingBundle);
                }
                final HashMap<String, TableInfo.Column> _columnsSubBundle = new HashMap<String, TableInfo.Column>(6);
                column(_columnsSubBundle, "main_id", "TEXT", true, 1);
                column(_columnsSubBundle, "name", "TEXT", true, 2);
                column(_columnsSubBundle, "urls", "TEXT", true, 0);
                column(_columnsSubBundle, "md5", "TEXT", true, 0);
                column(_columnsSubBundle, "download_mode", "INTEGER", true, 0);
                column(_columnsSubBundle, "installed", "INTEGER", true, 0);
                final TableInfo _infoSubBundle = new TableInfo("sub_bundle", _columnsSubBundle, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingSubBundle = TableInfo.read(_db, "sub_bundle");
                if (!_infoSubBundle.equals(_existingSubBundle)) {
                    return new RoomOpenHelper.ValidationResult(false, "sub_bundle(app.bundle.db.BundleTaskEntity).\n"
                            + " Expected:\n" + _infoSubBundle + "\n"
                            + " Found:\n" + _existingSubBundle);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5d1b0c3e8f2a4b6c9d7e0f1a2b3c4d5e", "8c2f1e0d9b7a6c5e4d3c2b1a0f9e8d7c");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    private static void column(HashMap<String, TableInfo.Column> columns, String name, String type, boolean notNull, int primaryKeyPosition) {
        columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bundle", "sub_bundle");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `bundle`");
            _db.execSQL("DELETE FROM `sub_bundle`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BundleDao getBundleDao() {
        if (bundleDao != null) {
            return bundleDao;
        }
        synchronized (this) {
            if (bundleDao == null) {
                bundleDao = new BundleDaoImpl(this);
            }
            return bundleDao;
        }
    }
}
