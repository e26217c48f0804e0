/*
 * Runs the my_data operations declared in MyDataDao against a Room database, binding MyData fields
 * into SQL and mapping result rows back into new MyData objects. Insert and delete use adapters
 * built once in the constructor, and each runs in its own transaction on __db. The bulk delete
 * builds its SQL on each call to fit the number of material ids. getByDownloadType defers its
 * query to an RxJava Single, which runs it on each subscription.
 */
package app.db.cache;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.caltetix.android.sticker.db.entity.MyData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO implementation for the my_data table.
 */
public final class MyDataDaoImpl implements MyDataDao {
  /**
   * Every write here runs in a transaction on this database, and the Single's callable queries it
   * later, when subscribed.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MyData> __insertionAdapterOfMyData;

  public final EntityDeletionOrUpdateAdapter<MyData> __deletionAdapterOfMyData;

  public MyDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL fixes the bind positions: 1 id, 2 materialId, 3 downloadType, 4
    // extraString, 5 materialVersionId; an id of 0 goes in as NULL through nullif.
    this.__insertionAdapterOfMyData = new EntityInsertionAdapter<MyData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `my_data` (`id`,`materialId`,`downloadType`,`extraString`,`materialVersionId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyData value) {
        stmt.bindLong(1, value.getId());
        if (value.getMaterialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMaterialId());
        }
        // downloadType is bound with no null branch, while the three string columns bind NULL when
        // their getters return null.
        stmt.bindLong(3, value.getDownloadType());
        if (value.getExtraString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExtraString());
        }
        if (value.getMaterialVersionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaterialVersionId());
        }
      }
    };
    // Matches rows by id alone, so the other fields of the given MyData play no part in the
    // delete.
    this.__deletionAdapterOfMyData = new EntityDeletionOrUpdateAdapter<MyData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `my_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyData value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(MyData myData) {
    // setTransactionSuccessful is reached only when the insert did not throw. endTransaction runs
    // in every case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyData.insert(myData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MyData myData) {
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls back; an id
    // with no row deletes nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMyData.handle(myData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTypeAndMaterials(int type, List<String> materialIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE  FROM my_data WHERE downloadType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and materialId in (");
    final int _inputSize = materialIds.size();
    // For materialIds [a, b] the SQL becomes DELETE  FROM my_data WHERE downloadType = ? and
    // materialId in (?,?), with type bound at index 1 and the ids at 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    // Material ids start at index 2 because index 1 holds the type.
    _argIndex = 2;
    for (String _item : materialIds) {
      // A null id binds NULL, which no materialId equals in SQL, so that entry deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only execution is inside the transaction; the statement is compiled and bound beforehand
    // because its SQL depends on the list length.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds downloadType now but queries only when the Single is subscribed, once per subscription;
   * no match gives an empty list, so the Single succeeds rather than failing.
   */
  @Override
  public Single<List<MyData>> getByDownloadType(int downloadType) {
    final String _sql = "SELECT * FROM my_data WHERE downloadType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadType);
    return RxRoom.createSingle(new Callable<List<MyData>>() {
      @Override
      public List<MyData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
          final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadType");
          final int _cursorIndexOfExtraString = CursorUtil.getColumnIndexOrThrow(_cursor, "extraString");
          final int _cursorIndexOfMaterialVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialVersionId");
          // The list is sized from the cursor count, and each row becomes its own new MyData.
          final List<MyData> _result = new ArrayList<MyData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyData _item;
            _item = new MyData();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMaterialId;
            _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
            _item.setMaterialId(_tmpMaterialId);
            final int _tmpDownloadType;
            _tmpDownloadType = _cursor.getInt(_cursorIndexOfDownloadType);
            _item.setDownloadType(_tmpDownloadType);
            final String _tmpExtraString;
            _tmpExtraString = _cursor.getString(_cursorIndexOfExtraString);
            _item.setExtraString(_tmpExtraString);
            final String _tmpMaterialVersionId;
            _tmpMaterialVersionId = _cursor.getString(_cursorIndexOfMaterialVersionId);
            _item.setMaterialVersionId(_tmpMaterialVersionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when the callable is garbage collected, because each
        // subscription runs it again.
        _statement.release();
      }
    });
  }
}
