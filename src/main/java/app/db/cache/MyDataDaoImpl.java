package app.db.cache;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.caltetix.android.sticker.db.entity.MyData;
import p3.p0_2;
import p3.q_2;
import p3.r_2;
import u3.f_2;

/**
 * Room DAO implementation for the my_data table.
 */
public final class MyDataDaoImpl implements MyDataDao {
  public final RoomDatabase __db;

  public final r_2<MyData> __insertionAdapterOfMyData;

  public final q_2<MyData> __deletionAdapterOfMyData;

  public MyDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyData = new r_2<MyData>(__db) {
      @Override
      public String d() {
        // As in the other insert, an id of 0 is written as NULL via nullif. OR REPLACE swaps out
        // any row that conflicts on a unique constraint.
        return "INSERT OR REPLACE INTO `my_data` (`id`,`materialId`,`downloadType`,`extraString`,`materialVersionId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, MyData value) {
        stmt.bindLong(1, value.getId());
        if (value.getMaterialId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMaterialId());
        }
        // downloadType is bound directly with no null branch, so it is always stored as a number.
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
    this.__deletionAdapterOfMyData = new q_2<MyData>(__db) {
      @Override
      public String d() {
        // Matches on id only; the other fields of the entity are ignored.
        return "DELETE FROM `my_data` WHERE `id` = ?";
      }

      @Override
      public void g(f_2 stmt, MyData value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(MyData myData) {
    // D() is reached only when the insert did not throw. j() runs in every case.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfMyData.i(myData);
      __db.D();
    } finally {
      __db.j();
    }
  }

  @Override
  public void delete(MyData myData) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfMyData.h(myData);
      __db.D();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteByTypeAndMaterials(int type, List<String> materialIds) {
    __db.d();
    final StringBuilder _stringBuilder = s3.f_2.b();
    _stringBuilder.append("DELETE  FROM my_data WHERE downloadType = ");
    _stringBuilder.append("?");
    // Position 1 is downloadType. The material ids take positions 2 onward, one placeholder per
    // element of materialIds.
    _stringBuilder.append(" and materialId in (");
    final int _inputSize = materialIds.size();
    s3.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    // The order of the ids must follow the placeholders. A null id binds NULL, which never matches
    // inside IN.
    for (String _item : materialIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.e();
    try {
      _stmt.q();
      __db.D();
    } finally {
      __db.j();
    }
  }

  @Override
  public Single<List<MyData>> getByDownloadType(int downloadType) {
    final String _sql = "SELECT * FROM my_data WHERE downloadType=?";
    final p0_2 _statement = p0_2.f(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadType);
    // The statement is bound once and reused on each subscription, so it is released in finalize,
    // not after a run.
    return RxRoom.createSingle(new Callable<List<MyData>>() {
      @Override
      public List<MyData> call() throws Exception {
        final Cursor _cursor = s3.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = s3.b_2.e(_cursor, "id");
          final int _cursorIndexOfMaterialId = s3.b_2.e(_cursor, "materialId");
          final int _cursorIndexOfDownloadType = s3.b_2.e(_cursor, "downloadType");
          final int _cursorIndexOfExtraString = s3.b_2.e(_cursor, "extraString");
          final int _cursorIndexOfMaterialVersionId = s3.b_2.e(_cursor, "materialVersionId");
          // If no rows match, the Single succeeds with an empty list rather than failing.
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
        _statement.release();
      }
    });
  }
}
