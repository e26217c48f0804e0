/*
 * Stores and loads bundle rows and their sub_bundle rows in SQLite through the Room library.
 * Writes go through adapters and a shared statement built once in the constructor, and each write
 * runs in its own transaction. Reads run a SELECT on bundle, collect each row's id, hand those ids
 * to fillSubBundles to load the sub_bundle rows whose main_id matches, and then pair each bundle
 * row with its list. Rows with state 0 are what getAllPending, getBundlesByIds and the pending
 * lookups return, and the two mark methods set state to 1. Each method except the constructor
 * first offers its arguments to PatchProxy and skips its own work when that call says so.
 */
package app.bundle.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwai.kop.model.KopBundleSource;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Holds one RoomDatabase and five reusable write helpers that are created together in the
 * constructor. All reads build their query per call, so the only state shared across calls is in
 * these final fields. A maintainer adding a column must change the matching bind method, its
 * createQuery text and every read method's column lookups together, because each one names columns
 * by hand.
 */
public final class BundleDaoImpl implements BundleDao {
  /**
   * Every method passes through this instance for its transaction calls, and for compileStatement
   * in the two mark methods. Writes and reads both call beginTransaction and endTransaction on it,
   * so they can nest inside a transaction a caller has already opened.
   */
  public final RoomDatabase database;

  /**
   * Writes the 17 columns of a BundleEntity2 into bundle. insertBundles uses it, and getAll and
   * the other read methods later read the same 17 columns back in the same order.
   */
  public final EntityInsertionAdapter<BundleEntity2> bundleInsertionAdapter;

  /**
   * Writes the six sub_bundle columns of a BundleTaskEntity. fillSubBundles reads the same six
   * columns back and rebuilds BundleTaskEntity objects from them.
   */
  public final EntityInsertionAdapter<BundleTaskEntity> subBundleInsertionAdapter;

  /**
   * Deletes bundle rows one entity at a time, matching only on the entity's id. It does not touch
   * sub_bundle.
   */
  public final EntityDeletionOrUpdateAdapter<BundleEntity2> bundleDeletionAdapter;

  /**
   * Updates the installed flag of sub_bundle rows from PluginEntity objects. The rows are located
   * by the pair main_id and name, so only those three fields of the entity are read.
   */
  public final EntityDeletionOrUpdateAdapter<PluginEntity> subBundleUpdateAdapter;

  /**
   * Clears the whole bundle table. A SharedSQLiteStatement lets the same compiled statement be
   * reused by every deleteAll call, as long as each acquire is matched by a release.
   */
  public final SharedSQLiteStatement clearBundleStatement;

  /**
   * Only creates the five helpers and ties each to the given database. No SQL is run here, and
   * Room compiles each helper's statement only when that statement is first acquired.
   */
  public BundleDaoImpl(RoomDatabase database) {
    this.database = database;
    this.bundleInsertionAdapter = new EntityInsertionAdapter<BundleEntity2>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, BundleEntity2 entity) {
        // When PatchProxy reports that it handled the call, the method returns with no parameters
        // bound. Every bind method in this constructor begins with the same check.
        if (PatchProxy.applyVoidTwoRefs(statement, entity, this, getClass(), "1")) {
          return;
        }
        // Nullable strings are bound as SQL NULL, because Android's bindString rejects a null
        // value. The same null-or-string pattern repeats for every object column below.
        if (entity.getBundleId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBundleId());
        }
        // Primitive getters cannot be null, so they are bound directly. version_code and task_id
        // go into parameters 2 and 4.
        statement.bindLong(2, entity.getVersionCode());
        if (entity.getVersionName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVersionName());
        }
        statement.bindLong(4, entity.getTaskId());
        if (entity.getExtraInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getExtraInfo());
        }
        if (entity.getFiltersInfo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFiltersInfo());
        }
        statement.bindLong(7, entity.getPublishStatus());
        // The source object is stored as an integer chosen by BundleSourceConverter.sourceToInt.
        // The read methods turn it back with intToSource, so the two converter methods must stay
        // inverse to each other.
        statement.bindLong(8, BundleSourceConverter.sourceToInt(entity.getSource()));
        statement.bindLong(9, entity.getInstallAppVersion());
        if (entity.getInstallDirPath() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getInstallDirPath());
        }
        // The id column is parameter 11. The delete adapter, the relation lookup in the read
        // methods and markPublished all key on this column.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUrl());
        }
        if (entity.getZipMd5() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getZipMd5());
        }
        if (entity.getZipFilePath() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getZipFilePath());
        }
        if (entity.getDiffUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDiffUrl());
        }
        if (entity.getDiffMd5() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDiffMd5());
        }
        // state is the 17th and last parameter. It is the value the pending queries test against 0
        // and the mark methods set to 1.
        statement.bindLong(17, entity.getState());
      }

      @Override
      public String createQuery() {
        // The column list order fixes each parameter index used in bind above, so inserting a
        // column in the middle renumbers every later bind call. OR REPLACE makes a row that
        // clashes on a unique constraint replace the stored row instead of failing the batch.
        return "INSERT OR REPLACE INTO `bundle` (`bundle_id`,`version_code`,`version_name`,`task_id`,`extra_info`,`filters_info`,`publish_status`,`source`,`installAppVersion`,`install_dir_path`,`id`,`url`,`zip_md5`,`zip_file_path`,`diff_url`,`diff_md5`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.subBundleInsertionAdapter = new EntityInsertionAdapter<BundleTaskEntity>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, BundleTaskEntity entity) {
        // Same early exit as the bundle adapter. When PatchProxy takes the call, nothing is bound
        // for this entity.
        if (PatchProxy.applyVoidTwoRefs(statement, entity, this, getClass(), "1")) {
          return;
        }
        // main_id links the row to a bundle row's id. fillSubBundles groups sub_bundle rows by
        // exactly this string.
        if (entity.getMainId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMainId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUrls() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrls());
        }
        if (entity.getMd5() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMd5());
        }
        // download_mode is an int and is bound as a long without any conversion.
        statement.bindLong(5, entity.getDownloadMode());
        // The boolean is stored as 1 or 0. fillSubBundles reads it back as true for any nonzero
        // value, so the round trip keeps the flag.
        statement.bindLong(6, entity.isInstalled() ? 1L : 0L);
      }

      @Override
      public String createQuery() {
        // Six placeholders match the six bind calls above in order. OR REPLACE lets a repeated
        // insert of the same key overwrite the row instead of aborting insertBundles.
        return "INSERT OR REPLACE INTO `sub_bundle` (`main_id`,`name`,`urls`,`md5`,`download_mode`,`installed`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.bundleDeletionAdapter = new EntityDeletionOrUpdateAdapter<BundleEntity2>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, BundleEntity2 entity) {
        // When PatchProxy takes the call, no id is bound for this delete.
        if (PatchProxy.applyVoidTwoRefs(statement, entity, this, getClass(), "1")) {
          return;
        }
        // Only the id is bound. A null id binds NULL, and since `id = NULL` is never true in SQL,
        // that entity deletes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }

      @Override
      public String createQuery() {
        // One row is deleted per entity, matched on id. Child rows in sub_bundle stay in place
        // because this statement names only bundle.
        return "DELETE FROM `bundle` WHERE `id` = ?";
      }
    };
    this.subBundleUpdateAdapter = new EntityDeletionOrUpdateAdapter<PluginEntity>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, PluginEntity entity) {
        // Same early exit as the other adapters, so no parameters are bound when PatchProxy takes
        // the call.
        if (PatchProxy.applyVoidTwoRefs(statement, entity, this, getClass(), "1")) {
          return;
        }
        // Parameters 1 to 3 fill the SET clause, and parameters 4 and 5 fill the WHERE clause.
        // main_id and name are bound twice with the same values, so the row keeps its key and only
        // installed really changes.
        if (entity.getMainId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMainId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // installed is written as 1 or 0, which matches the encoding used by the insertion
        // adapter.
        statement.bindLong(3, entity.isInstalled() ? 1L : 0L);
        if (entity.getMainId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMainId());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and stop the statement. A PluginEntity that
        // matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `sub_bundle` SET `main_id` = ?,`name` = ?,`installed` = ? WHERE `main_id` = ? AND `name` = ?";
      }
    };
    this.clearBundleStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every bundle row. sub_bundle rows are left in place, so later reads still find
        // them for any bundle id that is inserted again.
        return "DELETE FROM bundle";
      }
    };
  }

  /**
   * Returns the classes this DAO depends on, which is empty unless PatchProxy supplies a list.
   */
  public static List<Class<?>> getDependencyClasses() {
    // PatchProxy returns the PatchProxyResult.class sentinel when it does not handle the call. Any
    // other value is cast and returned in place of the method's own result, and the same test
    // appears in every read method below.
    Object cached = PatchProxy.apply(null, null, BundleDaoImpl.class, "14");
    if (cached != PatchProxyResult.class) {
      return (List) cached;
    }
    return Collections.emptyList();
  }

  @Override
  public void insertBundles(List<BundleEntity2> bundles, List<BundleTaskEntity> subBundleTasks) {
    // A true result means PatchProxy handled the call, so neither list is written.
    if (PatchProxy.applyVoidTwoRefs(bundles, subBundleTasks, this, BundleDaoImpl.class, "1")) {
      return;
    }
    // setTransactionSuccessful() is reached only when both batches return without throwing. endTransaction() runs in finally on every
    // path. Keep both batches inside this one try, so that a failure in the second still skips setTransactionSuccessful()
    // for the first.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each entity is bound and inserted in list order through the adapter's reused statement.
      // Because of OR REPLACE, a later entity in the list wins over an earlier one that has the
      // same key.
      bundleInsertionAdapter.insert(bundles);
      subBundleInsertionAdapter.insert(subBundleTasks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteBundles(List<BundleEntity2> entities) {
    if (PatchProxy.applyVoidOneRefs(entities, this, BundleDaoImpl.class, "2")) {
      return;
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple binds and runs the delete for each entity and returns the affected count,
      // which is not used here. An empty list runs no delete.
      bundleDeletionAdapter.handleMultiple(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateBundles(List<PluginEntity> subBundles) {
    if (PatchProxy.applyVoidOneRefs(subBundles, this, BundleDaoImpl.class, "3")) {
      return;
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each PluginEntity runs one UPDATE keyed by its main_id and name. The affected-row count is
      // discarded.
      subBundleUpdateAdapter.handleMultiple(subBundles);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    if (PatchProxy.applyVoid(null, this, BundleDaoImpl.class, "4")) {
      return;
    }
    database.assertNotSuspendingTransaction();
    // Taken before beginTransaction() and handed back in finally after endTransaction(), so the statement is returned even if
    // executeUpdateDelete() throws. Do not use it after release.
    final SupportSQLiteStatement statement = clearBundleStatement.acquire();
    database.beginTransaction();
    try {
      // Deletes every row of bundle in one statement. The count of deleted rows is ignored.
      statement.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearBundleStatement.release(statement);
    }
  }

  @Override
  public List<BundleEntity> getAll() {
    Object cached = PatchProxy.apply(null, this, BundleDaoImpl.class, "5");
    if (cached != PatchProxyResult.class) {
      return (List) cached;
    }
    // There is no WHERE clause, so rows with any state are returned, unlike getAllPending.
    final String _sql = "SELECT * FROM bundle";
    // The query takes zero arguments. The pooled RoomSQLiteQuery must be released in the inner
    // finally and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Both the bundle SELECT and the sub_bundle SELECT inside fillSubBundles run within this one
    // transaction, so the children are read together with the parents they belong to.
    database.beginTransaction();
    try {
      // The cursor stays open across both passes and the fillSubBundles call, and the inner
      // finally closes it.
      final Cursor cursor = DBUtil.query(database, _statement, true, null);
      try {
        // Column positions are looked up by name once, before any row is read. A missing column
        // throws here, so a renamed column fails before any partial result is built.
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_id");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
        final int _cursorIndexOfFiltersInfo = CursorUtil.getColumnIndexOrThrow(cursor, "filters_info");
        final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(cursor, "publish_status");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        final int _cursorIndexOfInstallAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "installAppVersion");
        final int _cursorIndexOfInstallDirPath = CursorUtil.getColumnIndexOrThrow(cursor, "install_dir_path");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfZipMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "zip_md5");
        final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "zip_file_path");
        final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(cursor, "diff_url");
        final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "diff_md5");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        // Maps each bundle id to the list of sub bundles that fillSubBundles will fill in.
        // ArrayMap accepts a null key, so a row with a null id still gets an entry.
        final ArrayMap<String, ArrayList<BundleTaskEntity>> _collectionSubBundles = new ArrayMap<>();
        // First pass: it records each row's id. An id seen twice keeps the list created the first
        // time, so all rows sharing an id share one list.
        while (cursor.moveToNext()) {
          final String _key = cursor.getString(_cursorIndexOfId);
          if (_collectionSubBundles.get(_key) == null) {
            _collectionSubBundles.put(_key, new ArrayList<BundleTaskEntity>());
          }
        }
        // Rewinds to before the first row. Without this, the second loop's moveToNext would find
        // the cursor already past the end and return an empty list.
        cursor.moveToPosition(-1);
        // Fills the lists in place, because the map's values are the same ArrayList objects that
        // the second pass looks up.
        fillSubBundles(_collectionSubBundles);
        // Sized to the row count, because the second pass adds exactly one entry per row.
        final List<BundleEntity> _result = new ArrayList<BundleEntity>(cursor.getCount());
        // Second pass: one BundleEntity is built per row, in cursor order.
        while (cursor.moveToNext()) {
          final BundleEntity2 _tmpBundleEntity;
          // The embedded BundleEntity2 is built unless all 17 columns are NULL. A row that is NULL
          // in every column becomes a BundleEntity holding a null entity and still carrying its
          // list.
          if (!(cursor.isNull(_cursorIndexOfBundleId) && cursor.isNull(_cursorIndexOfVersionCode) && cursor.isNull(_cursorIndexOfVersionName) && cursor.isNull(_cursorIndexOfTaskId) && cursor.isNull(_cursorIndexOfExtraInfo) && cursor.isNull(_cursorIndexOfFiltersInfo) && cursor.isNull(_cursorIndexOfPublishStatus) && cursor.isNull(_cursorIndexOfSource) && cursor.isNull(_cursorIndexOfInstallAppVersion) && cursor.isNull(_cursorIndexOfInstallDirPath) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfZipMd5) && cursor.isNull(_cursorIndexOfZipFilePath) && cursor.isNull(_cursorIndexOfDiffUrl) && cursor.isNull(_cursorIndexOfDiffMd5) && cursor.isNull(_cursorIndexOfState))) {
            final String _tmpBundleId;
            if (cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = cursor.getString(_cursorIndexOfBundleId);
            }
            final int _tmpVersionCode;
            // Primitive columns are read without a null test, unlike the string columns around
            // them.
            _tmpVersionCode = cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpTaskId;
            _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
            final String _tmpExtraInfo;
            if (cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = cursor.getString(_cursorIndexOfExtraInfo);
            }
            final String _tmpFiltersInfo;
            if (cursor.isNull(_cursorIndexOfFiltersInfo)) {
              _tmpFiltersInfo = null;
            } else {
              _tmpFiltersInfo = cursor.getString(_cursorIndexOfFiltersInfo);
            }
            final int _tmpPublishStatus;
            _tmpPublishStatus = cursor.getInt(_cursorIndexOfPublishStatus);
            final KopBundleSource _tmpSource;
            final int _tmpSourceValue;
            _tmpSourceValue = cursor.getInt(_cursorIndexOfSource);
            // The stored integer goes back through BundleSourceConverter, the inverse of
            // sourceToInt in the insertion adapter.
            _tmpSource = BundleSourceConverter.intToSource(_tmpSourceValue);
            final long _tmpInstallAppVersion;
            _tmpInstallAppVersion = cursor.getLong(_cursorIndexOfInstallAppVersion);
            final String _tmpInstallDirPath;
            if (cursor.isNull(_cursorIndexOfInstallDirPath)) {
              _tmpInstallDirPath = null;
            } else {
              _tmpInstallDirPath = cursor.getString(_cursorIndexOfInstallDirPath);
            }
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpZipMd5;
            if (cursor.isNull(_cursorIndexOfZipMd5)) {
              _tmpZipMd5 = null;
            } else {
              _tmpZipMd5 = cursor.getString(_cursorIndexOfZipMd5);
            }
            final String _tmpZipFilePath;
            if (cursor.isNull(_cursorIndexOfZipFilePath)) {
              _tmpZipFilePath = null;
            } else {
              _tmpZipFilePath = cursor.getString(_cursorIndexOfZipFilePath);
            }
            final String _tmpDiffUrl;
            if (cursor.isNull(_cursorIndexOfDiffUrl)) {
              _tmpDiffUrl = null;
            } else {
              _tmpDiffUrl = cursor.getString(_cursorIndexOfDiffUrl);
            }
            final String _tmpDiffMd5;
            if (cursor.isNull(_cursorIndexOfDiffMd5)) {
              _tmpDiffMd5 = null;
            } else {
              _tmpDiffMd5 = cursor.getString(_cursorIndexOfDiffMd5);
            }
            final int _tmpState;
            _tmpState = cursor.getInt(_cursorIndexOfState);
            // The constructor arguments follow the same column order as the insertion adapter's
            // bind calls.
            _tmpBundleEntity = new BundleEntity2(_tmpBundleId,_tmpVersionCode,_tmpVersionName,_tmpTaskId,_tmpExtraInfo,_tmpFiltersInfo,_tmpPublishStatus,_tmpSource,_tmpInstallAppVersion,_tmpInstallDirPath,_tmpId,_tmpUrl,_tmpZipMd5,_tmpZipFilePath,_tmpDiffUrl,_tmpDiffMd5,_tmpState);
          } else  {
            _tmpBundleEntity = null;
          }
          // The first pass created an entry for every id, so this lookup returns the list that
          // fillSubBundles filled for this row's id.
          final ArrayList<BundleTaskEntity> _tmpSubBundlesCollection = _collectionSubBundles.get(cursor.getString(_cursorIndexOfId));
          final ArrayList<BundleTaskEntity> _tmpSubBundles = _tmpSubBundlesCollection != null ? _tmpSubBundlesCollection : new ArrayList<BundleTaskEntity>();
          // Each result holds its bundle row together with the sub_bundle rows whose main_id
          // equals that row's id.
          _result.add(new BundleEntity(_tmpBundleEntity,_tmpSubBundles));
        }
        // Reached only after every row has been built. The inner finally then closes the cursor
        // and releases the query, and the outer finally runs endTransaction() on every path.
        database.setTransactionSuccessful();
        // The return value is computed before the finally blocks run. Those blocks then close the
        // cursor, release the query and end the transaction, in that order.
        return _result;
      } finally {
        cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<BundleEntity> getAllPending() {
    Object cached = PatchProxy.apply(null, this, BundleDaoImpl.class, "6");
    if (cached != PatchProxyResult.class) {
      return (List) cached;
    }
    // The literal 0 in the SQL is the only difference from getAll, and the query still takes no
    // bound arguments.
    final String _sql = "SELECT * FROM bundle where state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The query runs inside the transaction opened just above, so this read and the child read
      // in fillSubBundles happen within one transaction.
      final Cursor cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_id");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
        final int _cursorIndexOfFiltersInfo = CursorUtil.getColumnIndexOrThrow(cursor, "filters_info");
        final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(cursor, "publish_status");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        final int _cursorIndexOfInstallAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "installAppVersion");
        final int _cursorIndexOfInstallDirPath = CursorUtil.getColumnIndexOrThrow(cursor, "install_dir_path");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfZipMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "zip_md5");
        final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "zip_file_path");
        final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(cursor, "diff_url");
        final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "diff_md5");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        // Keys are bundle ids taken from the state-0 rows only, so children of other rows are
        // never loaded here.
        final ArrayMap<String, ArrayList<BundleTaskEntity>> _collectionSubBundles = new ArrayMap<>();
        while (cursor.moveToNext()) {
          final String _key = cursor.getString(_cursorIndexOfId);
          if (_collectionSubBundles.get(_key) == null) {
            _collectionSubBundles.put(_key, new ArrayList<BundleTaskEntity>());
          }
        }
        // Rewinds the cursor so the building loop sees every row again from the start.
        cursor.moveToPosition(-1);
        // One sub_bundle query runs for up to 999 ids, and more ids are split into several queries
        // inside fillSubBundles.
        fillSubBundles(_collectionSubBundles);
        final List<BundleEntity> _result = new ArrayList<BundleEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final BundleEntity2 _tmpBundleEntity;
          // A row that is NULL in every column yields a null embedded entity, the same rule getAll
          // applies.
          if (!(cursor.isNull(_cursorIndexOfBundleId) && cursor.isNull(_cursorIndexOfVersionCode) && cursor.isNull(_cursorIndexOfVersionName) && cursor.isNull(_cursorIndexOfTaskId) && cursor.isNull(_cursorIndexOfExtraInfo) && cursor.isNull(_cursorIndexOfFiltersInfo) && cursor.isNull(_cursorIndexOfPublishStatus) && cursor.isNull(_cursorIndexOfSource) && cursor.isNull(_cursorIndexOfInstallAppVersion) && cursor.isNull(_cursorIndexOfInstallDirPath) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfZipMd5) && cursor.isNull(_cursorIndexOfZipFilePath) && cursor.isNull(_cursorIndexOfDiffUrl) && cursor.isNull(_cursorIndexOfDiffMd5) && cursor.isNull(_cursorIndexOfState))) {
            final String _tmpBundleId;
            if (cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = cursor.getString(_cursorIndexOfBundleId);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpTaskId;
            _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
            final String _tmpExtraInfo;
            if (cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = cursor.getString(_cursorIndexOfExtraInfo);
            }
            final String _tmpFiltersInfo;
            if (cursor.isNull(_cursorIndexOfFiltersInfo)) {
              _tmpFiltersInfo = null;
            } else {
              _tmpFiltersInfo = cursor.getString(_cursorIndexOfFiltersInfo);
            }
            final int _tmpPublishStatus;
            _tmpPublishStatus = cursor.getInt(_cursorIndexOfPublishStatus);
            final KopBundleSource _tmpSource;
            final int _tmpSourceValue;
            _tmpSourceValue = cursor.getInt(_cursorIndexOfSource);
            _tmpSource = BundleSourceConverter.intToSource(_tmpSourceValue);
            final long _tmpInstallAppVersion;
            _tmpInstallAppVersion = cursor.getLong(_cursorIndexOfInstallAppVersion);
            final String _tmpInstallDirPath;
            if (cursor.isNull(_cursorIndexOfInstallDirPath)) {
              _tmpInstallDirPath = null;
            } else {
              _tmpInstallDirPath = cursor.getString(_cursorIndexOfInstallDirPath);
            }
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpZipMd5;
            if (cursor.isNull(_cursorIndexOfZipMd5)) {
              _tmpZipMd5 = null;
            } else {
              _tmpZipMd5 = cursor.getString(_cursorIndexOfZipMd5);
            }
            final String _tmpZipFilePath;
            if (cursor.isNull(_cursorIndexOfZipFilePath)) {
              _tmpZipFilePath = null;
            } else {
              _tmpZipFilePath = cursor.getString(_cursorIndexOfZipFilePath);
            }
            final String _tmpDiffUrl;
            if (cursor.isNull(_cursorIndexOfDiffUrl)) {
              _tmpDiffUrl = null;
            } else {
              _tmpDiffUrl = cursor.getString(_cursorIndexOfDiffUrl);
            }
            final String _tmpDiffMd5;
            if (cursor.isNull(_cursorIndexOfDiffMd5)) {
              _tmpDiffMd5 = null;
            } else {
              _tmpDiffMd5 = cursor.getString(_cursorIndexOfDiffMd5);
            }
            final int _tmpState;
            _tmpState = cursor.getInt(_cursorIndexOfState);
            _tmpBundleEntity = new BundleEntity2(_tmpBundleId,_tmpVersionCode,_tmpVersionName,_tmpTaskId,_tmpExtraInfo,_tmpFiltersInfo,_tmpPublishStatus,_tmpSource,_tmpInstallAppVersion,_tmpInstallDirPath,_tmpId,_tmpUrl,_tmpZipMd5,_tmpZipFilePath,_tmpDiffUrl,_tmpDiffMd5,_tmpState);
          } else  {
            _tmpBundleEntity = null;
          }
          // The list was filled by fillSubBundles, and rows sharing an id get the same list
          // object.
          final ArrayList<BundleTaskEntity> _tmpSubBundlesCollection = _collectionSubBundles.get(cursor.getString(_cursorIndexOfId));
          final ArrayList<BundleTaskEntity> _tmpSubBundles = _tmpSubBundlesCollection != null ? _tmpSubBundlesCollection : new ArrayList<BundleTaskEntity>();
          _result.add(new BundleEntity(_tmpBundleEntity,_tmpSubBundles));
        }
        // Marks the read transaction as successful so endTransaction commits instead of rolling
        // back. A read-only transaction has nothing to undo either way.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<BundleEntity> getBundlesByIds(List<String> bundleIds) {
    Object cached = PatchProxy.applyOneRefs(bundleIds, this, BundleDaoImpl.class, "7");
    if (cached != PatchProxyResult.class) {
      return (List) cached;
    }
    // The IN list is built at run time because its length depends on the input. For three ids the
    // SQL becomes `SELECT * FROM bundle WHERE bundle_id IN (?,?,?) and state = 0`.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM bundle WHERE bundle_id IN (");
    // One placeholder is added per list element, duplicates included. A repeated id still matches
    // each row only once, because SQL IN tests membership.
    final int _inputSize = bundleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and state = 0");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, so acquire sizes the bound-argument array
    // to match.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQL parameter indices start at 1, so the first id goes into slot 1.
    int _argIndex = 1;
    for (String _item : bundleIds) {
      // A null element binds NULL, which never equals any bundle_id in SQL, so it matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The arguments are bound before the transaction starts. Only the query and the building of
    // the result run inside it.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The cursor holds only rows matching both the id list and state 0.
      final Cursor cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_id");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
        final int _cursorIndexOfFiltersInfo = CursorUtil.getColumnIndexOrThrow(cursor, "filters_info");
        final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(cursor, "publish_status");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        final int _cursorIndexOfInstallAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "installAppVersion");
        final int _cursorIndexOfInstallDirPath = CursorUtil.getColumnIndexOrThrow(cursor, "install_dir_path");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfZipMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "zip_md5");
        final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "zip_file_path");
        final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(cursor, "diff_url");
        final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "diff_md5");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        // Keys are the row ids, not the bundle_ids passed in, because sub_bundle.main_id refers to
        // the id column.
        final ArrayMap<String, ArrayList<BundleTaskEntity>> _collectionSubBundles = new ArrayMap<>();
        while (cursor.moveToNext()) {
          final String _key = cursor.getString(_cursorIndexOfId);
          if (_collectionSubBundles.get(_key) == null) {
            _collectionSubBundles.put(_key, new ArrayList<BundleTaskEntity>());
          }
        }
        // Rewinds so the second loop starts again at the first row.
        cursor.moveToPosition(-1);
        // Loads the children for all collected ids before any BundleEntity is built.
        fillSubBundles(_collectionSubBundles);
        final List<BundleEntity> _result = new ArrayList<BundleEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final BundleEntity2 _tmpBundleEntity;
          // A row that is NULL in every column maps to a null embedded entity, as in the other
          // readers.
          if (!(cursor.isNull(_cursorIndexOfBundleId) && cursor.isNull(_cursorIndexOfVersionCode) && cursor.isNull(_cursorIndexOfVersionName) && cursor.isNull(_cursorIndexOfTaskId) && cursor.isNull(_cursorIndexOfExtraInfo) && cursor.isNull(_cursorIndexOfFiltersInfo) && cursor.isNull(_cursorIndexOfPublishStatus) && cursor.isNull(_cursorIndexOfSource) && cursor.isNull(_cursorIndexOfInstallAppVersion) && cursor.isNull(_cursorIndexOfInstallDirPath) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfZipMd5) && cursor.isNull(_cursorIndexOfZipFilePath) && cursor.isNull(_cursorIndexOfDiffUrl) && cursor.isNull(_cursorIndexOfDiffMd5) && cursor.isNull(_cursorIndexOfState))) {
            final String _tmpBundleId;
            if (cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = cursor.getString(_cursorIndexOfBundleId);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpTaskId;
            _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
            final String _tmpExtraInfo;
            if (cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = cursor.getString(_cursorIndexOfExtraInfo);
            }
            final String _tmpFiltersInfo;
            if (cursor.isNull(_cursorIndexOfFiltersInfo)) {
              _tmpFiltersInfo = null;
            } else {
              _tmpFiltersInfo = cursor.getString(_cursorIndexOfFiltersInfo);
            }
            final int _tmpPublishStatus;
            _tmpPublishStatus = cursor.getInt(_cursorIndexOfPublishStatus);
            final KopBundleSource _tmpSource;
            final int _tmpSourceValue;
            _tmpSourceValue = cursor.getInt(_cursorIndexOfSource);
            _tmpSource = BundleSourceConverter.intToSource(_tmpSourceValue);
            final long _tmpInstallAppVersion;
            _tmpInstallAppVersion = cursor.getLong(_cursorIndexOfInstallAppVersion);
            final String _tmpInstallDirPath;
            if (cursor.isNull(_cursorIndexOfInstallDirPath)) {
              _tmpInstallDirPath = null;
            } else {
              _tmpInstallDirPath = cursor.getString(_cursorIndexOfInstallDirPath);
            }
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpZipMd5;
            if (cursor.isNull(_cursorIndexOfZipMd5)) {
              _tmpZipMd5 = null;
            } else {
              _tmpZipMd5 = cursor.getString(_cursorIndexOfZipMd5);
            }
            final String _tmpZipFilePath;
            if (cursor.isNull(_cursorIndexOfZipFilePath)) {
              _tmpZipFilePath = null;
            } else {
              _tmpZipFilePath = cursor.getString(_cursorIndexOfZipFilePath);
            }
            final String _tmpDiffUrl;
            if (cursor.isNull(_cursorIndexOfDiffUrl)) {
              _tmpDiffUrl = null;
            } else {
              _tmpDiffUrl = cursor.getString(_cursorIndexOfDiffUrl);
            }
            final String _tmpDiffMd5;
            if (cursor.isNull(_cursorIndexOfDiffMd5)) {
              _tmpDiffMd5 = null;
            } else {
              _tmpDiffMd5 = cursor.getString(_cursorIndexOfDiffMd5);
            }
            final int _tmpState;
            _tmpState = cursor.getInt(_cursorIndexOfState);
            _tmpBundleEntity = new BundleEntity2(_tmpBundleId,_tmpVersionCode,_tmpVersionName,_tmpTaskId,_tmpExtraInfo,_tmpFiltersInfo,_tmpPublishStatus,_tmpSource,_tmpInstallAppVersion,_tmpInstallDirPath,_tmpId,_tmpUrl,_tmpZipMd5,_tmpZipFilePath,_tmpDiffUrl,_tmpDiffMd5,_tmpState);
          } else  {
            _tmpBundleEntity = null;
          }
          final ArrayList<BundleTaskEntity> _tmpSubBundlesCollection = _collectionSubBundles.get(cursor.getString(_cursorIndexOfId));
          final ArrayList<BundleTaskEntity> _tmpSubBundles = _tmpSubBundlesCollection != null ? _tmpSubBundlesCollection : new ArrayList<BundleTaskEntity>();
          // One BundleEntity is added per matching row, so a bundle_id with several versions
          // contributes several entries.
          _result.add(new BundleEntity(_tmpBundleEntity,_tmpSubBundles));
        }
        // Lets endTransaction commit. The finally blocks below still close the cursor and release
        // the query.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<BundleEntity> getVersionsDesc(String targetBundleId) {
    Object cached = PatchProxy.applyOneRefs(targetBundleId, this, BundleDaoImpl.class, "9");
    if (cached != PatchProxyResult.class) {
      return (List) cached;
    }
    // No state filter is applied here, so this covers rows in any state, unlike
    // getPendingVersionsDesc.
    final String _sql = "SELECT * FROM bundle WHERE bundle_id = ? order by version_code desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null bundle id binds NULL. Since `bundle_id = NULL` is never true, the result is then an
    // empty list.
    if (targetBundleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, targetBundleId);
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The query runs within this method's transaction, together with the child query from
      // fillSubBundles.
      final Cursor cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_id");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
        final int _cursorIndexOfFiltersInfo = CursorUtil.getColumnIndexOrThrow(cursor, "filters_info");
        final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(cursor, "publish_status");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        final int _cursorIndexOfInstallAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "installAppVersion");
        final int _cursorIndexOfInstallDirPath = CursorUtil.getColumnIndexOrThrow(cursor, "install_dir_path");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfZipMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "zip_md5");
        final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "zip_file_path");
        final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(cursor, "diff_url");
        final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "diff_md5");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        // Each version row has its own id, so each row gets its own child list here.
        final ArrayMap<String, ArrayList<BundleTaskEntity>> _collectionSubBundles = new ArrayMap<>();
        while (cursor.moveToNext()) {
          final String _key = cursor.getString(_cursorIndexOfId);
          if (_collectionSubBundles.get(_key) == null) {
            _collectionSubBundles.put(_key, new ArrayList<BundleTaskEntity>());
          }
        }
        // Rewinds the cursor. Without this the ordered rows would not be read a second time.
        cursor.moveToPosition(-1);
        // Children are loaded for every version row at once rather than one query per version.
        fillSubBundles(_collectionSubBundles);
        final List<BundleEntity> _result = new ArrayList<BundleEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final BundleEntity2 _tmpBundleEntity;
          // A row whose 17 columns are all NULL gets a null embedded entity but keeps its place in
          // the order.
          if (!(cursor.isNull(_cursorIndexOfBundleId) && cursor.isNull(_cursorIndexOfVersionCode) && cursor.isNull(_cursorIndexOfVersionName) && cursor.isNull(_cursorIndexOfTaskId) && cursor.isNull(_cursorIndexOfExtraInfo) && cursor.isNull(_cursorIndexOfFiltersInfo) && cursor.isNull(_cursorIndexOfPublishStatus) && cursor.isNull(_cursorIndexOfSource) && cursor.isNull(_cursorIndexOfInstallAppVersion) && cursor.isNull(_cursorIndexOfInstallDirPath) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfZipMd5) && cursor.isNull(_cursorIndexOfZipFilePath) && cursor.isNull(_cursorIndexOfDiffUrl) && cursor.isNull(_cursorIndexOfDiffMd5) && cursor.isNull(_cursorIndexOfState))) {
            final String _tmpBundleId;
            if (cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = cursor.getString(_cursorIndexOfBundleId);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpTaskId;
            _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
            final String _tmpExtraInfo;
            if (cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = cursor.getString(_cursorIndexOfExtraInfo);
            }
            final String _tmpFiltersInfo;
            if (cursor.isNull(_cursorIndexOfFiltersInfo)) {
              _tmpFiltersInfo = null;
            } else {
              _tmpFiltersInfo = cursor.getString(_cursorIndexOfFiltersInfo);
            }
            final int _tmpPublishStatus;
            _tmpPublishStatus = cursor.getInt(_cursorIndexOfPublishStatus);
            final KopBundleSource _tmpSource;
            final int _tmpSourceValue;
            _tmpSourceValue = cursor.getInt(_cursorIndexOfSource);
            _tmpSource = BundleSourceConverter.intToSource(_tmpSourceValue);
            final long _tmpInstallAppVersion;
            _tmpInstallAppVersion = cursor.getLong(_cursorIndexOfInstallAppVersion);
            final String _tmpInstallDirPath;
            if (cursor.isNull(_cursorIndexOfInstallDirPath)) {
              _tmpInstallDirPath = null;
            } else {
              _tmpInstallDirPath = cursor.getString(_cursorIndexOfInstallDirPath);
            }
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpZipMd5;
            if (cursor.isNull(_cursorIndexOfZipMd5)) {
              _tmpZipMd5 = null;
            } else {
              _tmpZipMd5 = cursor.getString(_cursorIndexOfZipMd5);
            }
            final String _tmpZipFilePath;
            if (cursor.isNull(_cursorIndexOfZipFilePath)) {
              _tmpZipFilePath = null;
            } else {
              _tmpZipFilePath = cursor.getString(_cursorIndexOfZipFilePath);
            }
            final String _tmpDiffUrl;
            if (cursor.isNull(_cursorIndexOfDiffUrl)) {
              _tmpDiffUrl = null;
            } else {
              _tmpDiffUrl = cursor.getString(_cursorIndexOfDiffUrl);
            }
            final String _tmpDiffMd5;
            if (cursor.isNull(_cursorIndexOfDiffMd5)) {
              _tmpDiffMd5 = null;
            } else {
              _tmpDiffMd5 = cursor.getString(_cursorIndexOfDiffMd5);
            }
            final int _tmpState;
            _tmpState = cursor.getInt(_cursorIndexOfState);
            _tmpBundleEntity = new BundleEntity2(_tmpBundleId,_tmpVersionCode,_tmpVersionName,_tmpTaskId,_tmpExtraInfo,_tmpFiltersInfo,_tmpPublishStatus,_tmpSource,_tmpInstallAppVersion,_tmpInstallDirPath,_tmpId,_tmpUrl,_tmpZipMd5,_tmpZipFilePath,_tmpDiffUrl,_tmpDiffMd5,_tmpState);
          } else  {
            _tmpBundleEntity = null;
          }
          final ArrayList<BundleTaskEntity> _tmpSubBundlesCollection = _collectionSubBundles.get(cursor.getString(_cursorIndexOfId));
          final ArrayList<BundleTaskEntity> _tmpSubBundles = _tmpSubBundlesCollection != null ? _tmpSubBundlesCollection : new ArrayList<BundleTaskEntity>();
          // Rows are appended in cursor order, which keeps the descending version_code order from
          // the SQL.
          _result.add(new BundleEntity(_tmpBundleEntity,_tmpSubBundles));
        }
        // Marks the transaction successful. The return value is computed before the finally blocks
        // close the cursor and end the transaction.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<BundleEntity> getPendingVersionsDesc(String targetBundleId) {
    Object cached = PatchProxy.applyOneRefs(targetBundleId, this, BundleDaoImpl.class, "8");
    if (cached != PatchProxyResult.class) {
      return (List) cached;
    }
    // Both filters apply together: the bundle_id must match and state must be 0.
    final String _sql = "SELECT * FROM bundle WHERE bundle_id = ? and state = 0 order by version_code desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which matches no row, so the result is an empty list.
    if (targetBundleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, targetBundleId);
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The query opens its cursor inside the transaction started above, as the other readers do.
      final Cursor cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_id");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
        final int _cursorIndexOfFiltersInfo = CursorUtil.getColumnIndexOrThrow(cursor, "filters_info");
        final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(cursor, "publish_status");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        final int _cursorIndexOfInstallAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "installAppVersion");
        final int _cursorIndexOfInstallDirPath = CursorUtil.getColumnIndexOrThrow(cursor, "install_dir_path");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfZipMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "zip_md5");
        final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "zip_file_path");
        final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(cursor, "diff_url");
        final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "diff_md5");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        // Each collected key is a row id, which sub_bundle.main_id points to.
        final ArrayMap<String, ArrayList<BundleTaskEntity>> _collectionSubBundles = new ArrayMap<>();
        while (cursor.moveToNext()) {
          final String _key = cursor.getString(_cursorIndexOfId);
          if (_collectionSubBundles.get(_key) == null) {
            _collectionSubBundles.put(_key, new ArrayList<BundleTaskEntity>());
          }
        }
        // Rewinds the cursor for the second, building pass.
        cursor.moveToPosition(-1);
        // Fills each key's list in place before the results are assembled.
        fillSubBundles(_collectionSubBundles);
        final List<BundleEntity> _result = new ArrayList<BundleEntity>(cursor.getCount());
        while (cursor.moveToNext()) {
          final BundleEntity2 _tmpBundleEntity;
          // All-NULL rows become a null embedded entity, matching the other readers.
          if (!(cursor.isNull(_cursorIndexOfBundleId) && cursor.isNull(_cursorIndexOfVersionCode) && cursor.isNull(_cursorIndexOfVersionName) && cursor.isNull(_cursorIndexOfTaskId) && cursor.isNull(_cursorIndexOfExtraInfo) && cursor.isNull(_cursorIndexOfFiltersInfo) && cursor.isNull(_cursorIndexOfPublishStatus) && cursor.isNull(_cursorIndexOfSource) && cursor.isNull(_cursorIndexOfInstallAppVersion) && cursor.isNull(_cursorIndexOfInstallDirPath) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfZipMd5) && cursor.isNull(_cursorIndexOfZipFilePath) && cursor.isNull(_cursorIndexOfDiffUrl) && cursor.isNull(_cursorIndexOfDiffMd5) && cursor.isNull(_cursorIndexOfState))) {
            final String _tmpBundleId;
            if (cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = cursor.getString(_cursorIndexOfBundleId);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpTaskId;
            _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
            final String _tmpExtraInfo;
            if (cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = cursor.getString(_cursorIndexOfExtraInfo);
            }
            final String _tmpFiltersInfo;
            if (cursor.isNull(_cursorIndexOfFiltersInfo)) {
              _tmpFiltersInfo = null;
            } else {
              _tmpFiltersInfo = cursor.getString(_cursorIndexOfFiltersInfo);
            }
            final int _tmpPublishStatus;
            _tmpPublishStatus = cursor.getInt(_cursorIndexOfPublishStatus);
            final KopBundleSource _tmpSource;
            final int _tmpSourceValue;
            _tmpSourceValue = cursor.getInt(_cursorIndexOfSource);
            _tmpSource = BundleSourceConverter.intToSource(_tmpSourceValue);
            final long _tmpInstallAppVersion;
            _tmpInstallAppVersion = cursor.getLong(_cursorIndexOfInstallAppVersion);
            final String _tmpInstallDirPath;
            if (cursor.isNull(_cursorIndexOfInstallDirPath)) {
              _tmpInstallDirPath = null;
            } else {
              _tmpInstallDirPath = cursor.getString(_cursorIndexOfInstallDirPath);
            }
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpZipMd5;
            if (cursor.isNull(_cursorIndexOfZipMd5)) {
              _tmpZipMd5 = null;
            } else {
              _tmpZipMd5 = cursor.getString(_cursorIndexOfZipMd5);
            }
            final String _tmpZipFilePath;
            if (cursor.isNull(_cursorIndexOfZipFilePath)) {
              _tmpZipFilePath = null;
            } else {
              _tmpZipFilePath = cursor.getString(_cursorIndexOfZipFilePath);
            }
            final String _tmpDiffUrl;
            if (cursor.isNull(_cursorIndexOfDiffUrl)) {
              _tmpDiffUrl = null;
            } else {
              _tmpDiffUrl = cursor.getString(_cursorIndexOfDiffUrl);
            }
            final String _tmpDiffMd5;
            if (cursor.isNull(_cursorIndexOfDiffMd5)) {
              _tmpDiffMd5 = null;
            } else {
              _tmpDiffMd5 = cursor.getString(_cursorIndexOfDiffMd5);
            }
            final int _tmpState;
            _tmpState = cursor.getInt(_cursorIndexOfState);
            _tmpBundleEntity = new BundleEntity2(_tmpBundleId,_tmpVersionCode,_tmpVersionName,_tmpTaskId,_tmpExtraInfo,_tmpFiltersInfo,_tmpPublishStatus,_tmpSource,_tmpInstallAppVersion,_tmpInstallDirPath,_tmpId,_tmpUrl,_tmpZipMd5,_tmpZipFilePath,_tmpDiffUrl,_tmpDiffMd5,_tmpState);
          } else  {
            _tmpBundleEntity = null;
          }
          final ArrayList<BundleTaskEntity> _tmpSubBundlesCollection = _collectionSubBundles.get(cursor.getString(_cursorIndexOfId));
          final ArrayList<BundleTaskEntity> _tmpSubBundles = _tmpSubBundlesCollection != null ? _tmpSubBundlesCollection : new ArrayList<BundleTaskEntity>();
          // One entry is added per pending version row, in descending version_code order.
          _result.add(new BundleEntity(_tmpBundleEntity,_tmpSubBundles));
        }
        // Commits the read transaction when endTransaction runs in the outer finally.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public BundleEntity getBundleVersion(String targetBundleId, int targetVersionCode) {
    // The PatchProxy call is made only when isSupport reports support for this class. Otherwise
    // the method goes straight to the query.
    if(PatchProxy.isSupport(BundleDaoImpl.class)){
      // The int version code is boxed for the call. A non-sentinel answer is cast to BundleEntity
      // and returned.
      Object cached = PatchProxy.applyTwoRefs(targetBundleId, targetVersionCode,this, BundleDaoImpl.class, "10");
      if (cached != PatchProxyResult.class) {
        return (BundleEntity) cached;
      }
    }
    // There is no ORDER BY, so if several rows matched, which one comes first is not fixed by the
    // SQL.
    final String _sql = "SELECT * FROM bundle WHERE bundle_id = ? and version_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null id binds NULL and matches nothing, so the method returns null.
    if (targetBundleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, targetBundleId);
    }
    // The version code goes into the second placeholder, and bindLong widens the int without any
    // loss.
    final int _argIndex = 2;
    _statement.bindLong(_argIndex, targetVersionCode);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The query opens its cursor inside this method's transaction, along with the child query
      // that fillSubBundles runs.
      final Cursor cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_id");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
        final int _cursorIndexOfFiltersInfo = CursorUtil.getColumnIndexOrThrow(cursor, "filters_info");
        final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(cursor, "publish_status");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        final int _cursorIndexOfInstallAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "installAppVersion");
        final int _cursorIndexOfInstallDirPath = CursorUtil.getColumnIndexOrThrow(cursor, "install_dir_path");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfZipMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "zip_md5");
        final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "zip_file_path");
        final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(cursor, "diff_url");
        final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "diff_md5");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        // The first pass still visits every matching row, so children are loaded even for rows the
        // method will not return.
        final ArrayMap<String, ArrayList<BundleTaskEntity>> _collectionSubBundles = new ArrayMap<>();
        while (cursor.moveToNext()) {
          final String _key = cursor.getString(_cursorIndexOfId);
          if (_collectionSubBundles.get(_key) == null) {
            _collectionSubBundles.put(_key, new ArrayList<BundleTaskEntity>());
          }
        }
        // Rewinds the cursor, though moveToFirst below would also reposition it.
        cursor.moveToPosition(-1);
        // Fills the child lists before the first row is turned into a result.
        fillSubBundles(_collectionSubBundles);
        final BundleEntity _result;
        // Only the first row is used. An empty cursor makes the method return null instead of
        // throwing.
        if (cursor.moveToFirst()) {
          final BundleEntity2 _tmpBundleEntity;
          // If every column of the first row is NULL, the returned BundleEntity holds a null
          // embedded entity rather than the method returning null.
          if (!(cursor.isNull(_cursorIndexOfBundleId) && cursor.isNull(_cursorIndexOfVersionCode) && cursor.isNull(_cursorIndexOfVersionName) && cursor.isNull(_cursorIndexOfTaskId) && cursor.isNull(_cursorIndexOfExtraInfo) && cursor.isNull(_cursorIndexOfFiltersInfo) && cursor.isNull(_cursorIndexOfPublishStatus) && cursor.isNull(_cursorIndexOfSource) && cursor.isNull(_cursorIndexOfInstallAppVersion) && cursor.isNull(_cursorIndexOfInstallDirPath) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfZipMd5) && cursor.isNull(_cursorIndexOfZipFilePath) && cursor.isNull(_cursorIndexOfDiffUrl) && cursor.isNull(_cursorIndexOfDiffMd5) && cursor.isNull(_cursorIndexOfState))) {
            final String _tmpBundleId;
            if (cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = cursor.getString(_cursorIndexOfBundleId);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpTaskId;
            _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
            final String _tmpExtraInfo;
            if (cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = cursor.getString(_cursorIndexOfExtraInfo);
            }
            final String _tmpFiltersInfo;
            if (cursor.isNull(_cursorIndexOfFiltersInfo)) {
              _tmpFiltersInfo = null;
            } else {
              _tmpFiltersInfo = cursor.getString(_cursorIndexOfFiltersInfo);
            }
            final int _tmpPublishStatus;
            _tmpPublishStatus = cursor.getInt(_cursorIndexOfPublishStatus);
            final KopBundleSource _tmpSource;
            final int _tmpSourceValue;
            _tmpSourceValue = cursor.getInt(_cursorIndexOfSource);
            _tmpSource = BundleSourceConverter.intToSource(_tmpSourceValue);
            final long _tmpInstallAppVersion;
            _tmpInstallAppVersion = cursor.getLong(_cursorIndexOfInstallAppVersion);
            final String _tmpInstallDirPath;
            if (cursor.isNull(_cursorIndexOfInstallDirPath)) {
              _tmpInstallDirPath = null;
            } else {
              _tmpInstallDirPath = cursor.getString(_cursorIndexOfInstallDirPath);
            }
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpZipMd5;
            if (cursor.isNull(_cursorIndexOfZipMd5)) {
              _tmpZipMd5 = null;
            } else {
              _tmpZipMd5 = cursor.getString(_cursorIndexOfZipMd5);
            }
            final String _tmpZipFilePath;
            if (cursor.isNull(_cursorIndexOfZipFilePath)) {
              _tmpZipFilePath = null;
            } else {
              _tmpZipFilePath = cursor.getString(_cursorIndexOfZipFilePath);
            }
            final String _tmpDiffUrl;
            if (cursor.isNull(_cursorIndexOfDiffUrl)) {
              _tmpDiffUrl = null;
            } else {
              _tmpDiffUrl = cursor.getString(_cursorIndexOfDiffUrl);
            }
            final String _tmpDiffMd5;
            if (cursor.isNull(_cursorIndexOfDiffMd5)) {
              _tmpDiffMd5 = null;
            } else {
              _tmpDiffMd5 = cursor.getString(_cursorIndexOfDiffMd5);
            }
            final int _tmpState;
            _tmpState = cursor.getInt(_cursorIndexOfState);
            _tmpBundleEntity = new BundleEntity2(_tmpBundleId,_tmpVersionCode,_tmpVersionName,_tmpTaskId,_tmpExtraInfo,_tmpFiltersInfo,_tmpPublishStatus,_tmpSource,_tmpInstallAppVersion,_tmpInstallDirPath,_tmpId,_tmpUrl,_tmpZipMd5,_tmpZipFilePath,_tmpDiffUrl,_tmpDiffMd5,_tmpState);
          } else  {
            _tmpBundleEntity = null;
          }
          final ArrayList<BundleTaskEntity> _tmpSubBundlesCollection = _collectionSubBundles.get(cursor.getString(_cursorIndexOfId));
          final ArrayList<BundleTaskEntity> _tmpSubBundles = _tmpSubBundlesCollection != null ? _tmpSubBundlesCollection : new ArrayList<BundleTaskEntity>();
          // Pairs the first row with the list filled for its id.
          _result = new BundleEntity(_tmpBundleEntity,_tmpSubBundles);
        } else {
          // A null return means no row matched both the bundle_id and the version_code.
          _result = null;
        }
        // Commits before returning. The finally blocks close the cursor, release the query and end
        // the transaction.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public BundleEntity getPendingBundle(String targetBundleId, int targetVersionCode) {
    // Same guard as getBundleVersion: PatchProxy is asked only when isSupport is true.
    if(PatchProxy.isSupport(BundleDaoImpl.class)){
      Object cached = PatchProxy.applyTwoRefs(targetBundleId, targetVersionCode,this, BundleDaoImpl.class, "11");
      if (cached != PatchProxyResult.class) {
        return (BundleEntity) cached;
      }
    }
    // Three conditions must all hold: bundle_id, version_code and state 0.
    final String _sql = "SELECT * FROM bundle WHERE bundle_id = ? and version_code = ? and state = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null id binds NULL, which matches no row, so the method returns null.
    if (targetBundleId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, targetBundleId);
    }
    // The version code fills the second placeholder, after the bundle id.
    final int _argIndex = 2;
    _statement.bindLong(_argIndex, targetVersionCode);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The cursor is opened inside the transaction started just above, as in getBundleVersion.
      final Cursor cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(cursor, "bundle_id");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
        final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(cursor, "extra_info");
        final int _cursorIndexOfFiltersInfo = CursorUtil.getColumnIndexOrThrow(cursor, "filters_info");
        final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(cursor, "publish_status");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
        final int _cursorIndexOfInstallAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "installAppVersion");
        final int _cursorIndexOfInstallDirPath = CursorUtil.getColumnIndexOrThrow(cursor, "install_dir_path");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
        final int _cursorIndexOfZipMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "zip_md5");
        final int _cursorIndexOfZipFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "zip_file_path");
        final int _cursorIndexOfDiffUrl = CursorUtil.getColumnIndexOrThrow(cursor, "diff_url");
        final int _cursorIndexOfDiffMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "diff_md5");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
        // The map gets one key for each matching row's id.
        final ArrayMap<String, ArrayList<BundleTaskEntity>> _collectionSubBundles = new ArrayMap<>();
        while (cursor.moveToNext()) {
          final String _key = cursor.getString(_cursorIndexOfId);
          if (_collectionSubBundles.get(_key) == null) {
            _collectionSubBundles.put(_key, new ArrayList<BundleTaskEntity>());
          }
        }
        // Rewinds the cursor so moveToFirst below reads the first row.
        cursor.moveToPosition(-1);
        // Loads the children before the single result is built.
        fillSubBundles(_collectionSubBundles);
        final BundleEntity _result;
        // Only the first matching row becomes the result, and an empty cursor yields null.
        if (cursor.moveToFirst()) {
          final BundleEntity2 _tmpBundleEntity;
          // All-NULL rows give a BundleEntity with a null embedded entity, not a null result.
          if (!(cursor.isNull(_cursorIndexOfBundleId) && cursor.isNull(_cursorIndexOfVersionCode) && cursor.isNull(_cursorIndexOfVersionName) && cursor.isNull(_cursorIndexOfTaskId) && cursor.isNull(_cursorIndexOfExtraInfo) && cursor.isNull(_cursorIndexOfFiltersInfo) && cursor.isNull(_cursorIndexOfPublishStatus) && cursor.isNull(_cursorIndexOfSource) && cursor.isNull(_cursorIndexOfInstallAppVersion) && cursor.isNull(_cursorIndexOfInstallDirPath) && cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfZipMd5) && cursor.isNull(_cursorIndexOfZipFilePath) && cursor.isNull(_cursorIndexOfDiffUrl) && cursor.isNull(_cursorIndexOfDiffMd5) && cursor.isNull(_cursorIndexOfState))) {
            final String _tmpBundleId;
            if (cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = cursor.getString(_cursorIndexOfBundleId);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpVersionName;
            if (cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = cursor.getString(_cursorIndexOfVersionName);
            }
            final long _tmpTaskId;
            _tmpTaskId = cursor.getLong(_cursorIndexOfTaskId);
            final String _tmpExtraInfo;
            if (cursor.isNull(_cursorIndexOfExtraInfo)) {
              _tmpExtraInfo = null;
            } else {
              _tmpExtraInfo = cursor.getString(_cursorIndexOfExtraInfo);
            }
            final String _tmpFiltersInfo;
            if (cursor.isNull(_cursorIndexOfFiltersInfo)) {
              _tmpFiltersInfo = null;
            } else {
              _tmpFiltersInfo = cursor.getString(_cursorIndexOfFiltersInfo);
            }
            final int _tmpPublishStatus;
            _tmpPublishStatus = cursor.getInt(_cursorIndexOfPublishStatus);
            final KopBundleSource _tmpSource;
            final int _tmpSourceValue;
            _tmpSourceValue = cursor.getInt(_cursorIndexOfSource);
            _tmpSource = BundleSourceConverter.intToSource(_tmpSourceValue);
            final long _tmpInstallAppVersion;
            _tmpInstallAppVersion = cursor.getLong(_cursorIndexOfInstallAppVersion);
            final String _tmpInstallDirPath;
            if (cursor.isNull(_cursorIndexOfInstallDirPath)) {
              _tmpInstallDirPath = null;
            } else {
              _tmpInstallDirPath = cursor.getString(_cursorIndexOfInstallDirPath);
            }
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUrl;
            if (cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpZipMd5;
            if (cursor.isNull(_cursorIndexOfZipMd5)) {
              _tmpZipMd5 = null;
            } else {
              _tmpZipMd5 = cursor.getString(_cursorIndexOfZipMd5);
            }
            final String _tmpZipFilePath;
            if (cursor.isNull(_cursorIndexOfZipFilePath)) {
              _tmpZipFilePath = null;
            } else {
              _tmpZipFilePath = cursor.getString(_cursorIndexOfZipFilePath);
            }
            final String _tmpDiffUrl;
            if (cursor.isNull(_cursorIndexOfDiffUrl)) {
              _tmpDiffUrl = null;
            } else {
              _tmpDiffUrl = cursor.getString(_cursorIndexOfDiffUrl);
            }
            final String _tmpDiffMd5;
            if (cursor.isNull(_cursorIndexOfDiffMd5)) {
              _tmpDiffMd5 = null;
            } else {
              _tmpDiffMd5 = cursor.getString(_cursorIndexOfDiffMd5);
            }
            final int _tmpState;
            _tmpState = cursor.getInt(_cursorIndexOfState);
            _tmpBundleEntity = new BundleEntity2(_tmpBundleId,_tmpVersionCode,_tmpVersionName,_tmpTaskId,_tmpExtraInfo,_tmpFiltersInfo,_tmpPublishStatus,_tmpSource,_tmpInstallAppVersion,_tmpInstallDirPath,_tmpId,_tmpUrl,_tmpZipMd5,_tmpZipFilePath,_tmpDiffUrl,_tmpDiffMd5,_tmpState);
          } else  {
            _tmpBundleEntity = null;
          }
          final ArrayList<BundleTaskEntity> _tmpSubBundlesCollection = _collectionSubBundles.get(cursor.getString(_cursorIndexOfId));
          final ArrayList<BundleTaskEntity> _tmpSubBundles = _tmpSubBundlesCollection != null ? _tmpSubBundlesCollection : new ArrayList<BundleTaskEntity>();
          // The result pairs the row with the children whose main_id equals its id.
          _result = new BundleEntity(_tmpBundleEntity,_tmpSubBundles);
        } else {
          // No pending row matched the bundle_id and version_code.
          _result = null;
        }
        // Commits the read transaction before returning the single result.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void markPublished(List<String> bundleIds) {
    // When PatchProxy handles the call, no row is updated.
    if (PatchProxy.applyVoidOneRefs(bundleIds, this, BundleDaoImpl.class, "12")) {
      return;
    }
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For two ids the built SQL is `UPDATE bundle SET state = 1 where id in (?,?) `, and the
    // trailing space does not change its meaning.
    _stringBuilder.append("UPDATE bundle SET state = 1 where id in (");
    StringUtil.appendPlaceholders(_stringBuilder, bundleIds.size());
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The SQL is built, compiled and bound before beginTransaction(). Only executeUpdateDelete() and setTransactionSuccessful() sit inside the try.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // Parameters are bound in list order starting at 1, one for each placeholder added above.
    int _argIndex = 1;
    for (String _item : bundleIds) {
      // A null element binds NULL, which matches no id, so that element updates nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      // The number of rows changed is returned by the call but not used.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void markPublishedByBundleIds(List<String> bundleIds) {
    // A true result means PatchProxy handled the call, so no update runs.
    if (PatchProxy.applyVoidOneRefs(bundleIds, this, BundleDaoImpl.class, "13")) {
      return;
    }
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ids a and b the SQL becomes `UPDATE bundle SET state = 1 where bundle_id IN (?,?)`.
    _stringBuilder.append("UPDATE bundle SET state = 1 where bundle_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, bundleIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction opens. Only the execution and the
    // success mark run inside the try.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bundleIds) {
      // Null entries bind NULL and match no bundle_id.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      // The affected-row count from this update is ignored.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Loads sub_bundle rows whose main_id is a key of the map and appends each one to that key's
   * list. It returns nothing and works only by changing the lists it is given. It opens no
   * transaction of its own, so the callers above run it inside theirs.
   */
  public final void fillSubBundles(ArrayMap<String, ArrayList<BundleTaskEntity>> _map) {
    // When PatchProxy takes the call, the lists are left empty and the readers return bundles with
    // no sub bundles.
    if (PatchProxy.applyVoidOneRefs(_map, this, BundleDaoImpl.class, "15")) {
      return;
    }
    // The key set is a view of the map, so it stays in step with the keys bound below.
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, no query runs. This happens when the parent SELECT returned no rows.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 keys.
    if (_map.size() > 999) {
      // 999 matches SQLite's long-standing default limit on bound parameters in one statement.
      // Each chunk map holds the caller's own ArrayList objects, so filling a chunk fills the
      // caller's lists. For 2500 keys the recursion runs with chunks of 999, 999 and 502.
      ArrayMap<String, ArrayList<BundleTaskEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<BundleTaskEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk the ArrayMap by index, which copies each key with its existing
        // list and creates no new lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // After a full chunk the chunk is loaded and a new map is started. The recursive call sees
        // at most 999 keys, so it takes the single-query path.
        if (_tmpIndex == 999) {
          fillSubBundles(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<BundleTaskEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial chunk. When the key count is an exact multiple of 999, this block
      // is skipped.
      if (_tmpIndex > 0) {
        fillSubBundles(_tmpInnerMap);
      }
      // Returns here because all the work was done by the recursive calls, and the outer map must
      // not be queried a second time.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects exactly the six columns that the BundleTaskEntity constructor takes, filtered by
    // main_id.
    _stringBuilder.append("SELECT `main_id`,`name`,`urls`,`md5`,`download_mode`,`installed` FROM `sub_bundle` WHERE `main_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // For n keys this adds n placeholders. The order does not matter, because IN tests membership
    // only.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order, one parameter per placeholder. A null key binds NULL and so
    // matches no sub_bundle row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex = _argIndex + 1;
    }
    // The false argument and the absence of a transaction here differ from the parent readers. The
    // query relies on the caller's open transaction.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "main_id");
      // If main_id is not among the result's columns, the method returns without adding anything.
      // The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "urls");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfDownloadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "download_mode");
      final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
      while (_cursor.moveToNext()) {
        // Each child row is routed by its main_id to its parent's list. A row whose main_id is not
        // a key finds no list and is skipped.
        final ArrayList<BundleTaskEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final BundleTaskEntity _tmpSubBundle;
          final String _tmpMainId;
          if (_cursor.isNull(_cursorIndexOfMainId)) {
            _tmpMainId = null;
          } else {
            _tmpMainId = _cursor.getString(_cursorIndexOfMainId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpUrls;
          if (_cursor.isNull(_cursorIndexOfUrls)) {
            _tmpUrls = null;
          } else {
            _tmpUrls = _cursor.getString(_cursorIndexOfUrls);
          }
          final String _tmpMd5;
          if (_cursor.isNull(_cursorIndexOfMd5)) {
            _tmpMd5 = null;
          } else {
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
          }
          final int _tmpDownloadMode;
          _tmpDownloadMode = _cursor.getInt(_cursorIndexOfDownloadMode);
          final boolean _tmpInstalled;
          final int _tmpInstalledValue;
          _tmpInstalledValue = _cursor.getInt(_cursorIndexOfInstalled);
          // Any nonzero stored value reads as true, matching the 1 or 0 written by both sub_bundle
          // adapters.
          _tmpInstalled = _tmpInstalledValue != 0;
          _tmpSubBundle = new BundleTaskEntity(_tmpMainId,_tmpName,_tmpUrls,_tmpMd5,_tmpDownloadMode,_tmpInstalled);
          // Appends without checking for duplicates, so calling this twice with the same lists
          // would list each sub bundle twice.
          _tmpRelation.add(_tmpSubBundle);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return above. Note that this
      // RoomSQLiteQuery is not released in this method.
      _cursor.close();
    }
  }
}
