/*
 * Stores and reads RedSpot rows in the redSpot table of a Room database, returning results as
 * plain values, as LiveData, or as RxJava Singles. Each read binds its arguments into a pooled
 * RoomSQLiteQuery and converts the RedSpotType enum to an int and back through one shared
 * StickerConverters instance. It then copies every column of each row into a new RedSpot, looking
 * the columns up by name. Blocking reads release their query in a finally block right after
 * closing the cursor. The LiveData and Single variants keep the query for repeated runs and
 * release it only in the callable's finalize. Writes go through one insertion adapter inside a
 * transaction that is committed only if the insert finishes.
 */
package app.db.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.StickerConverters;

import com.caltetix.android.sticker.db.entity.RedSpotType;

import com.caltetix.android.sticker.db.entity.RedSpot;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Besides the three final fields below, each method acquires and binds its own statement on every
 * call, so calls do not share query state.
 */
public final class RedSpotDaoImpl implements RedSpotDao {
  /**
   * Every query, transaction and invalidation tracker used here goes through this one database,
   * which is also returned by getDatabase.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor and used by both insert and insertAll; it binds each RedSpot
   * into the statement text from createQuery.
   */
  public final EntityInsertionAdapter<RedSpot> insertionAdapter;

  /**
   * The single converter used for both directions of the RedSpotType mapping, so writes and reads
   * always agree on the int stored in the type column.
   */
  public final StickerConverters typeConverter = new StickerConverters();

  /**
   * The adapter must be created here because it needs the database passed in. The anonymous class
   * reaches the converter through getTypeConverter on the outer instance.
   */
  public RedSpotDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RedSpot>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that clashes on a key or unique constraint instead of
        // failing. nullif turns an id of 0 into NULL, so a RedSpot with id 0 is stored under a key
        // chosen by SQLite. For example, id 0 is written as NULL and gets a new key, while id 7
        // replaces any existing row with key 7.
        return "INSERT OR REPLACE INTO `redSpot` (`id`,`businessId`,`click_time`,`material_update_time`,`type`,`host`,`scene`,`other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RedSpot value) {
        // Bind positions 1 to 8 must follow the column order in the statement text above;
        // reordering one side without the other would store values in the wrong columns.
        statement.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable string column is bound through
        // bindNull when its value is missing.
        if (value.getBusinessId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBusinessId());
        }
        statement.bindLong(3, value.getClickTime());
        statement.bindLong(4, value.getMaterialUpdateTime());
        // The enum is stored as the int from redSpotTypeToInt; reads map it back with
        // intToRedSpotType on the same converter.
        statement.bindLong(5, getTypeConverter(RedSpotDaoImpl.this).redSpotTypeToInt(value.getType()));
        if (value.getHost() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getHost());
        }
        statement.bindLong(7, value.getScene());
        if (value.getOther() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getOther());
        }
      }
    };
  }

  @Override
  public void insert(final RedSpot redSpot) {
    // Room check that refuses this blocking call from inside a suspending transaction before any
    // work starts.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful() is skipped, but endTransaction() still runs in the finally block.
      insertionAdapter.insert(redSpot);
      // This only marks the transaction for commit; the commit itself happens in endTransaction.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> countLiveByType(RedSpotType type) {
    // The LiveData watches the redSpot table, so any write to it makes Room run call again and
    // emit the new count while the LiveData is observed.
    final String _sql = "SELECT COUNT(id) FROM redSpot WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeConverter.redSpotTypeToInt(type));
    // The false flag tells Room not to wrap each re-run of the query in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"redSpot"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always yields exactly one row, so the null branches do not normally run; they
          // remain because the result type is a nullable Integer.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused each time call runs, so it goes back to the pool only when this
      // callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> countLive() {
    // Same flow as countLiveByType but with no bound argument, so the query is acquired with zero
    // slots.
    final String _sql = "SELECT COUNT(id) FROM redSpot";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[] {"redSpot"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  @Override
  public Single<Integer> countSingleByType(RedSpotType type) {
    final String _sql = "SELECT COUNT(id) FROM redSpot WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeConverter.redSpotTypeToInt(type));
    // RxRoom.createSingle runs the callable when the Single is subscribed, on whatever scheduler
    // the subscriber chooses, so the query runs again for each subscription.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing value is turned into an
          // EmptyResultSetException error that carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public Single<Integer> countSingle() {
    final String _sql = "SELECT COUNT(id) FROM redSpot";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unfiltered twin of countSingleByType; the same empty-result rule applies.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public List<RedSpot> getByType(RedSpotType type) {
    // Returns every row with the given type as a new list; if no row matches, the list is empty,
    // never null.
    final String _sql = "SELECT * FROM redSpot WHERE  type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeConverter.redSpotTypeToInt(type));
    // Rejected before the query runs if called from inside a suspending transaction, the same as
    // for the write methods.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop; getColumnIndexOrThrow fails
      // fast if the table lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");
      final int _cursorIndexOfMaterialUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "material_update_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      // The list is presized from the row count. moveToNext starts before the first row, so each
      // row is visited exactly once.
      final List<RedSpot> _result = new ArrayList<RedSpot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RedSpot _item;
        _item = new RedSpot();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final long _tmpClickTime;
        _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
        _item.setClickTime(_tmpClickTime);
        final long _tmpMaterialUpdateTime;
        _tmpMaterialUpdateTime = _cursor.getLong(_cursorIndexOfMaterialUpdateTime);
        _item.setMaterialUpdateTime(_tmpMaterialUpdateTime);
        final RedSpotType _tmpType;
        final int _tmp;
        // The stored int is read first and then mapped back to the enum by the same converter that
        // wrote it.
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = typeConverter.intToRedSpotType(_tmp);
        _item.setType(_tmpType);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item.setHost(_tmpHost);
        final int _tmpScene;
        _tmpScene = _cursor.getInt(_cursorIndexOfScene);
        _item.setScene(_tmpScene);
        final String _tmpOther;
        _tmpOther = _cursor.getString(_cursorIndexOfOther);
        _item.setOther(_tmpOther);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool; the statement must not be
      // touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RedSpot findByBusinessId(String businessId, RedSpotType type) {
    // In SQL, businessId = NULL never matches, so binding a null businessId always yields no row
    // and a null result.
    final String _sql = "SELECT * FROM redSpot WHERE businessId = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeConverter.redSpotTypeToInt(type));
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");
      final int _cursorIndexOfMaterialUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "material_update_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final RedSpot _result;
      // Only the first matching row is mapped if several share the businessId and type; with no
      // match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new RedSpot();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final long _tmpClickTime;
        _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
        _result.setClickTime(_tmpClickTime);
        final long _tmpMaterialUpdateTime;
        _tmpMaterialUpdateTime = _cursor.getLong(_cursorIndexOfMaterialUpdateTime);
        _result.setMaterialUpdateTime(_tmpMaterialUpdateTime);
        final RedSpotType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = typeConverter.intToRedSpotType(_tmp);
        _result.setType(_tmpType);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _result.setHost(_tmpHost);
        final int _tmpScene;
        _tmpScene = _cursor.getInt(_cursorIndexOfScene);
        _result.setScene(_tmpScene);
        final String _tmpOther;
        _tmpOther = _cursor.getString(_cursorIndexOfOther);
        _result.setOther(_tmpOther);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking count filtered by type. Unlike the Single variants, it falls back to 0 instead of
   * raising an error when no row comes back.
   */
  @Override
  public int countByType(RedSpotType type) {
    final String _sql = "SELECT COUNT(id) FROM redSpot WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeConverter.redSpotTypeToInt(type));
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RedSpot>> observeByType(RedSpotType type) {
    // Emits a freshly built list each time the redSpot table changes, so observers receive new
    // list instances rather than an updated one.
    final String _sql = "SELECT * FROM redSpot WHERE  type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeConverter.redSpotTypeToInt(type));
    return database.getInvalidationTracker().createLiveData(new String[] {"redSpot"}, false, new Callable<List<RedSpot>>() {
      @Override
      public List<RedSpot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");
          final int _cursorIndexOfMaterialUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "material_update_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final List<RedSpot> _result = new ArrayList<RedSpot>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RedSpot _item;
            _item = new RedSpot();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpBusinessId;
            _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            _item.setBusinessId(_tmpBusinessId);
            final long _tmpClickTime;
            _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
            _item.setClickTime(_tmpClickTime);
            final long _tmpMaterialUpdateTime;
            _tmpMaterialUpdateTime = _cursor.getLong(_cursorIndexOfMaterialUpdateTime);
            _item.setMaterialUpdateTime(_tmpMaterialUpdateTime);
            final RedSpotType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // getTypeConverter returns the same typeConverter field, so this mapping matches the
            // one used for writes.
            _tmpType = getTypeConverter(RedSpotDaoImpl.this).intToRedSpotType(_tmp);
            _item.setType(_tmpType);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            _item.setHost(_tmpHost);
            final int _tmpScene;
            _tmpScene = _cursor.getInt(_cursorIndexOfScene);
            _item.setScene(_tmpScene);
            final String _tmpOther;
            _tmpOther = _cursor.getString(_cursorIndexOfOther);
            _item.setOther(_tmpOther);
            _result.add(_item);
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

  @Override
  public void insertAll(List<RedSpot> redSpotList) {
    // The whole list is written inside one try. If any row throws, setTransactionSuccessful() is skipped for the batch,
    // and endTransaction() still runs.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Rows are written in list order, so if two entries clash on a key, the later one replaces
      // the earlier one through INSERT OR REPLACE.
      insertionAdapter.insert(redSpotList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<RedSpot> findSingleByBusinessId(String businessId, RedSpotType type) {
    // Same lookup as findByBusinessId, deferred until subscription; a null businessId or a missing
    // row makes the Single fail instead of returning null.
    final String _sql = "SELECT * FROM redSpot WHERE businessId = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeConverter.redSpotTypeToInt(type));
    return RxRoom.createSingle(new Callable<RedSpot>() {
      @Override
      public RedSpot call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");
          final int _cursorIndexOfMaterialUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "material_update_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final RedSpot _result;
          if(_cursor.moveToFirst()) {
            _result = new RedSpot();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpBusinessId;
            _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            _result.setBusinessId(_tmpBusinessId);
            final long _tmpClickTime;
            _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
            _result.setClickTime(_tmpClickTime);
            final long _tmpMaterialUpdateTime;
            _tmpMaterialUpdateTime = _cursor.getLong(_cursorIndexOfMaterialUpdateTime);
            _result.setMaterialUpdateTime(_tmpMaterialUpdateTime);
            final RedSpotType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = getTypeConverter(RedSpotDaoImpl.this).intToRedSpotType(_tmp);
            _result.setType(_tmpType);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            _result.setHost(_tmpHost);
            final int _tmpScene;
            _tmpScene = _cursor.getInt(_cursorIndexOfScene);
            _result.setScene(_tmpScene);
            final String _tmpOther;
            _tmpOther = _cursor.getString(_cursorIndexOfOther);
            _result.setOther(_tmpOther);
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException, so subscribers must handle the
          // error path to cover a missing row.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public LiveData<RedSpot> observeByBusinessId(String businessId, RedSpotType type) {
    // The LiveData value may be null: it holds null when no row matches, including after a
    // matching row is deleted and the query re-runs.
    final String _sql = "SELECT * FROM redSpot WHERE businessId = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeConverter.redSpotTypeToInt(type));
    return database.getInvalidationTracker().createLiveData(new String[] {"redSpot"}, false, new Callable<RedSpot>() {
      @Override
      public RedSpot call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "click_time");
          final int _cursorIndexOfMaterialUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "material_update_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final RedSpot _result;
          if(_cursor.moveToFirst()) {
            _result = new RedSpot();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpBusinessId;
            _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            _result.setBusinessId(_tmpBusinessId);
            final long _tmpClickTime;
            _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
            _result.setClickTime(_tmpClickTime);
            final long _tmpMaterialUpdateTime;
            _tmpMaterialUpdateTime = _cursor.getLong(_cursorIndexOfMaterialUpdateTime);
            _result.setMaterialUpdateTime(_tmpMaterialUpdateTime);
            final RedSpotType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = getTypeConverter(RedSpotDaoImpl.this).intToRedSpotType(_tmp);
            _result.setType(_tmpType);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            _result.setHost(_tmpHost);
            final int _tmpScene;
            _tmpScene = _cursor.getInt(_cursorIndexOfScene);
            _result.setScene(_tmpScene);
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

  @Override
  public int count() {
    // Blocking count of all rows, with 0 as the fallback if the cursor is empty. The statement is
    // released as soon as the count is read.
    final String _sql = "SELECT COUNT(id) FROM redSpot";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Static accessor that returns the instance's converter; the anonymous adapter and callables use
   * it to reach the outer field.
   */
  public static StickerConverters getTypeConverter(RedSpotDaoImpl redSpotDaoImpl) {
    return redSpotDaoImpl.typeConverter;
  }

  /**
   * Static accessor that returns the database the instance was built with.
   */
  public static RoomDatabase getDatabase(RedSpotDaoImpl redSpotDaoImpl) {
    return redSpotDaoImpl.database;
  }
}
