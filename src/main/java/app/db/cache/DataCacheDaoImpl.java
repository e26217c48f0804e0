/*
 * Stores and reads rows of the data_cache table through a Room database, turning each DataCache
 * into SQL parameters and each result row back into a new DataCache. Writes go through adapters or
 * a shared prepared statement built once in the constructor, and each write runs in its own
 * transaction on __db. The delete by a list of types builds its SQL on each call. Reads bind the
 * type, converted to an int by __converters, together with the host, then map cursor columns by
 * name into entities: at once, through an RxJava Single, or through LiveData that reruns the query
 * when the table changes. The same column-to-field mapping is repeated in every read method, so a
 * new column must be added to each of them and to both write adapters.
 */
package app.db.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import com.caltetix.android.sticker.db.entity.DataCacheType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.StickerConverters;
import com.caltetix.android.sticker.db.entity.DataCache;

/**
 * Room DAO implementation for the data_cache table.
 */
public final class DataCacheDaoImpl implements DataCacheDao {
  /**
   * Every statement here runs against this database and each write is wrapped in one of its
   * transactions; the Single and LiveData methods also query it later, from inside their
   * callables.
   */
  public final RoomDatabase __db;

  /**
   * Builds and runs the INSERT for insert(); created once here and reused on every call.
   */
  public final EntityInsertionAdapter<DataCache> __insertionAdapterOfDataCache;

  /**
   * Turns DataCacheType into the int stored in the type column and back again: every write binds
   * through dataCacheTypeToInt and every read decodes through intToDataCacheType, so changing one
   * direction without the other makes rows read back as a different type than was written.
   */
  public final StickerConverters __converters = new StickerConverters();

  /**
   * Deletes by primary key only; delete, deleteArray and deleteList all use it, and no field other
   * than id decides which row goes.
   */
  public final EntityDeletionOrUpdateAdapter<DataCache> __deletionAdapterOfDataCache;

  /**
   * Used by update(): it rewrites every column of the row whose id equals the entity's id.
   */
  public final EntityDeletionOrUpdateAdapter<DataCache> __updateAdapterOfDataCache;

  /**
   * Holds the fixed one-parameter DELETE by type, so deleteByType can reuse one compiled statement
   * across calls instead of compiling it each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  /**
   * Each adapter and the shared statement keep a reference to __db and supply their SQL through
   * createQuery().
   */
  public DataCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataCache = new EntityInsertionAdapter<DataCache>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter positions used in bind: 1 is id and 11 is other.
        // nullif(?, 0) stores an id of 0 as NULL instead of 0. OR REPLACE means a row that
        // conflicts on a unique constraint, such as an existing id, is deleted and the new row is
        // written in its place.
        return "INSERT OR REPLACE INTO `data_cache` (`id`,`dataId`,`data`,`desc`,`url`,`ctime`,`utime`,`type`,`host`,`appVersion`,`other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataCache value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string column gets bindNull when its getter returns null, because the
        // platform's bindString rejects a null value.
        if (value.getDataId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataId());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        // ctime and utime have no null branch here, and every query reads them back with getLong.
        stmt.bindLong(6, value.getCtime());
        stmt.bindLong(7, value.getUtime());
        // The enum is stored as the converter's int. For example, if the converter maps a type to
        // 3, column 8 receives 3, and a later read turns 3 back into the enum through
        // intToDataCacheType.
        final int _tmp = __converters.dataCacheTypeToInt(value.getType());
        stmt.bindLong(8, _tmp);
        if (value.getHost() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHost());
        }
        // appVersion keeps its null branch, and every read checks isNull before calling getInt, so
        // a missing version comes back as null rather than 0.
        if (value.getAppVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAppVersion());
        }
        if (value.getOther() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOther());
        }
      }
    };
    this.__deletionAdapterOfDataCache = new EntityDeletionOrUpdateAdapter<DataCache>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `data_cache` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataCache value) {
        // Only the id is bound; an id that matches no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDataCache = new EntityDeletionOrUpdateAdapter<DataCache>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception; an id that
        // matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `data_cache` SET `id` = ?,`dataId` = ?,`data` = ?,`desc` = ?,`url` = ?,`ctime` = ?,`utime` = ?,`type` = ?,`host` = ?,`appVersion` = ?,`other` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataCache value) {
        // Parameters 1 to 11 follow the same order as the insert binding, so the SET also writes
        // the id back unchanged.
        stmt.bindLong(1, value.getId());
        if (value.getDataId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataId());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDesc());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        stmt.bindLong(6, value.getCtime());
        stmt.bindLong(7, value.getUtime());
        final int _tmp = __converters.dataCacheTypeToInt(value.getType());
        stmt.bindLong(8, _tmp);
        if (value.getHost() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHost());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAppVersion());
        }
        if (value.getOther() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOther());
        }
        // Parameter 12 fills the WHERE clause with the same id as parameter 1, so the row is found
        // and rewritten under its own key.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement object is shared. deleteByType takes it with acquire() and hands it back with
        // release() in the finally block.
        final String _query = "DELETE FROM data_cache WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DataCache dataCache) {
    // setTransactionSuccessful() is reached only when the write did not throw. endTransaction() runs on every path through the finally
    // block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's insert returns nothing, so the row id SQLite assigns is not passed back and
      // the DataCache object keeps whatever id it already had.
      __insertionAdapterOfDataCache.insert(dataCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DataCache dataCache) {
    // This is Room's check against running a blocking call inside a suspending transaction; it
    // comes before beginTransaction, so misuse throws before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that count is dropped here, so callers
      // cannot tell whether the id existed.
      __deletionAdapterOfDataCache.handle(dataCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DataCache dataCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      __updateAdapterOfDataCache.handle(dataCache);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArray(DataCache... data) {
    __db.assertNotSuspendingTransaction();
    // An empty array or list runs no DELETE, but the transaction is still opened and committed;
    // deleteList follows the same path.
    __db.beginTransaction();
    try {
      // The whole array is deleted inside one transaction, not one bracket per element.
      __deletionAdapterOfDataCache.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(List<DataCache> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is deleted inside one transaction, matching each entity by id.
      __deletionAdapterOfDataCache.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(DataCacheType type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    final int _tmp = __converters.dataCacheTypeToInt(type);
    // The argument is bound before the transaction begins, so a failure in the converter happens before the
    // transaction opens.
    _stmt.bindLong(1, _tmp);
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is dropped, so deleting a type that has no rows is not
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back through release() after endTransaction(), on both the success and the exception
      // paths.
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public void deleteByTypes(List<? extends DataCacheType> types) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM data_cache WHERE type in (");
    // types.size() is read once to decide how many placeholders to write, and the loop below binds
    // one value per element, so the list must not change between the two steps.
    final int _inputSize = types.size();
    // For three types this builds DELETE FROM data_cache WHERE type in (?,?,?); with an empty list
    // no placeholders are appended and the clause reads in ().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list length, so it is compiled on every call instead of going
    // through a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Binding starts at index 1 and moves up by one per element, in the list's iteration order.
    int _argIndex = 1;
    for (DataCacheType _item : types) {
      final int _tmp = __converters.dataCacheTypeToInt(_item);
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex++;
    }
    // Only execution is inside the transaction; building and binding come first, so a converter
    // failure throws before any transaction begins.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds type and host right away, but runs the query only when the returned Single is
   * subscribed, and again on each later subscription.
   */
  @Override
  public Single<DataCache> rxFindByTypeAndHost(DataCacheType type, String host) {
    final String _sql = "SELECT * FROM data_cache WHERE type = ? and host = ?";
    // Takes a pooled query object sized for two arguments. It is returned to the pool in finalize
    // rather than after the query, because every subscription reuses the same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = __converters.dataCacheTypeToInt(type);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null host binds NULL, and in SQL host = NULL is never true, so a null host finds no row.
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    return RxRoom.createSingle(new Callable<DataCache>() {
      @Override
      public DataCache call() throws Exception {
        // false skips copying the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read;
          // getColumnIndexOrThrow throws if the SELECT * result lacks one of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
          final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final DataCache _result;
          // Only the first matching row is read; any further rows with the same type and host are
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new DataCache();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpDataId;
            _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
            _result.setDataId(_tmpDataId);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _result.setData(_tmpData);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            _result.setDesc(_tmpDesc);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final long _tmpCtime;
            _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
            _result.setCtime(_tmpCtime);
            final long _tmpUtime;
            _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
            _result.setUtime(_tmpUtime);
            final DataCacheType _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            // The stored int is turned back into the enum by the same converter the writes use.
            _tmpType = __converters.intToDataCacheType(_tmp_1);
            _result.setType(_tmpType);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            _result.setHost(_tmpHost);
            final Integer _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getInt(_cursorIndexOfAppVersion);
            }
            _result.setAppVersion(_tmpAppVersion);
            final String _tmpOther;
            _tmpOther = _cursor.getString(_cursorIndexOfOther);
            _result.setOther(_tmpOther);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so no match becomes an EmptyResultSetException
          // carrying the SQL text, which reaches the subscriber as an error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws, while the query object stays
          // bound for later subscriptions.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, once no
      // subscription can run it again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs on the calling thread and returns every row that matches both type and host.
   */
  @Override
  public List<DataCache> findListByTypeAndHost(DataCacheType type, String host) {
    final String _sql = "SELECT * FROM data_cache WHERE type = ? and host = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = __converters.dataCacheTypeToInt(type);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    // Called after binding but before the query, so a blocking call made inside a suspending
    // transaction throws before any cursor opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
      final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      // The list is sized from getCount(); with no matches the loop never runs and an empty list
      // is returned, not null.
      final List<DataCache> _result = new ArrayList<DataCache>(_cursor.getCount());
      // Each row gets its own new DataCache, so no two list entries share an instance.
      while(_cursor.moveToNext()) {
        final DataCache _item;
        _item = new DataCache();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDataId;
        _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
        _item.setDataId(_tmpDataId);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _item.setData(_tmpData);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final long _tmpCtime;
        _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
        _item.setCtime(_tmpCtime);
        final long _tmpUtime;
        _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
        _item.setUtime(_tmpUtime);
        final DataCacheType _tmpType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __converters.intToDataCacheType(_tmp_1);
        _item.setType(_tmpType);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item.setHost(_tmpHost);
        final Integer _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getInt(_cursorIndexOfAppVersion);
        }
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpOther;
        _tmpOther = _cursor.getString(_cursorIndexOfOther);
        _item.setOther(_tmpOther);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, and the query object goes back to the pool only once its
      // results are no longer read; this method runs synchronously, so it needs no finalize.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that runs the query when it is observed, and again whenever Room's
   * invalidation tracker reports a change to data_cache.
   */
  @Override
  public LiveData<List<DataCache>> observeListByTypeAndHost(DataCacheType type, String host) {
    final String _sql = "SELECT * FROM data_cache WHERE type = ? and host = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = __converters.dataCacheTypeToInt(type);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    // The table array names what to watch, so any write to data_cache reruns the query, even one
    // touching other types or hosts; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"data_cache"}, false, new Callable<List<DataCache>>() {
      @Override
      public List<DataCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
          final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final List<DataCache> _result = new ArrayList<DataCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DataCache _item;
            _item = new DataCache();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDataId;
            _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
            _item.setDataId(_tmpDataId);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item.setData(_tmpData);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            _item.setDesc(_tmpDesc);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final long _tmpCtime;
            _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
            _item.setCtime(_tmpCtime);
            final long _tmpUtime;
            _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
            _item.setUtime(_tmpUtime);
            final DataCacheType _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __converters.intToDataCacheType(_tmp_1);
            _item.setType(_tmpType);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            _item.setHost(_tmpHost);
            final Integer _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getInt(_cursorIndexOfAppVersion);
            }
            _item.setAppVersion(_tmpAppVersion);
            final String _tmpOther;
            _tmpOther = _cursor.getString(_cursorIndexOfOther);
            _item.setOther(_tmpOther);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; every rerun reuses the statement, and it is released
          // in finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Unlike rxFindByTypeAndHost, no match gives null as the LiveData value instead of an error, so
   * observers see null after the matching row is deleted.
   */
  @Override
  public LiveData<DataCache> observeByTypeAndHost(DataCacheType type, String host) {
    final String _sql = "SELECT * FROM data_cache WHERE type = ? and host = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = __converters.dataCacheTypeToInt(type);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"data_cache"}, false, new Callable<DataCache>() {
      @Override
      public DataCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
          final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final DataCache _result;
          // Reads the first row only, as the other single-row lookups do.
          if(_cursor.moveToFirst()) {
            _result = new DataCache();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpDataId;
            _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
            _result.setDataId(_tmpDataId);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _result.setData(_tmpData);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            _result.setDesc(_tmpDesc);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final long _tmpCtime;
            _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
            _result.setCtime(_tmpCtime);
            final long _tmpUtime;
            _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
            _result.setUtime(_tmpUtime);
            final DataCacheType _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __converters.intToDataCacheType(_tmp_1);
            _result.setType(_tmpType);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            _result.setHost(_tmpHost);
            final Integer _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getInt(_cursorIndexOfAppVersion);
            }
            _result.setAppVersion(_tmpAppVersion);
            final String _tmpOther;
            _tmpOther = _cursor.getString(_cursorIndexOfOther);
            _result.setOther(_tmpOther);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous single-row lookup: returns the first row that matches type and host, or null when
   * none does.
   */
  @Override
  public DataCache findByTypeAndHost(DataCacheType type, String host) {
    final String _sql = "SELECT * FROM data_cache WHERE type = ? and host = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = __converters.dataCacheTypeToInt(type);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
      final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final DataCache _result;
      if(_cursor.moveToFirst()) {
        _result = new DataCache();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDataId;
        _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
        _result.setDataId(_tmpDataId);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final long _tmpCtime;
        _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
        _result.setCtime(_tmpCtime);
        final long _tmpUtime;
        _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
        _result.setUtime(_tmpUtime);
        final DataCacheType _tmpType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __converters.intToDataCacheType(_tmp_1);
        _result.setType(_tmpType);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _result.setHost(_tmpHost);
        final Integer _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getInt(_cursorIndexOfAppVersion);
        }
        _result.setAppVersion(_tmpAppVersion);
        final String _tmpOther;
        _tmpOther = _cursor.getString(_cursorIndexOfOther);
        _result.setOther(_tmpOther);
      } else {
        _result = null;
      }
      // No match gives null here rather than an exception.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a row by dataId within a host; either argument binds NULL when it is null, and a NULL
   * comparison never matches, so a null dataId or host returns null.
   */
  @Override
  public DataCache findByDataId(String dataId, String host) {
    final String _sql = "SELECT * FROM data_cache WHERE dataId = ? and host = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dataId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataId);
    }
    _argIndex = 2;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
      final int _cursorIndexOfUtime = CursorUtil.getColumnIndexOrThrow(_cursor, "utime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final DataCache _result;
      if(_cursor.moveToFirst()) {
        _result = new DataCache();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDataId;
        _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
        _result.setDataId(_tmpDataId);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result.setData(_tmpData);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _result.setDesc(_tmpDesc);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final long _tmpCtime;
        _tmpCtime = _cursor.getLong(_cursorIndexOfCtime);
        _result.setCtime(_tmpCtime);
        final long _tmpUtime;
        _tmpUtime = _cursor.getLong(_cursorIndexOfUtime);
        _result.setUtime(_tmpUtime);
        final DataCacheType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __converters.intToDataCacheType(_tmp);
        _result.setType(_tmpType);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _result.setHost(_tmpHost);
        final Integer _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getInt(_cursorIndexOfAppVersion);
        }
        _result.setAppVersion(_tmpAppVersion);
        final String _tmpOther;
        _tmpOther = _cursor.getString(_cursorIndexOfOther);
        _result.setOther(_tmpOther);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed, on both the success path and the exception path.
      _statement.release();
    }
  }
}
