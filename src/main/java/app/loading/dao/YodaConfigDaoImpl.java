/*
 * Persists loading-screen configuration rows in the yoda_loading_config_info table through Room.
 * The constructor builds an insert-or-replace adapter and two reusable delete statements over one
 * RoomDatabase. insert, insertAll, deleteByLoadingType and deleteAll each run their write inside a
 * transaction, while getAll reads every row back into LoadingConfigInfoDB objects. loadingType is
 * written into the id column, and getAll hands the id column back to the entity constructor, so
 * that one string keys writes, reads and deletes. Each public method first offers the call to
 * PatchProxy and returns early when PatchProxy claims it.
 */
package app.loading.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class YodaConfigDaoImpl implements LoadingConfigDao {
    public final RoomDatabase db;

    /**
     * Compiled once and reused by insert and insertAll; its bind callback maps one entity onto the
     * nine placeholders.
     */
    public final EntityInsertionAdapter<LoadingConfigInfoDB> insertAdapter;

    /**
     * Shared statement for deleteByLoadingType; it is released after each acquire so that later
     * calls can reuse it.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public YodaConfigDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<LoadingConfigInfoDB>(__db) {
            @Override
            public String createQuery() {
                // On a key conflict SQLite replaces the existing row instead of failing, so
                // inserting the same id twice leaves one row holding the newer values.
                return "INSERT OR REPLACE INTO `yoda_loading_config_info` (`loadingText`,`loadingTextColor`,`bgColor`,`timeout`,`width`,`height`,`offsetTop`,`resMd5`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoadingConfigInfoDB value) {
                // When PatchProxy reports the call as handled, nothing is bound here.
                if (PatchProxy.applyVoidTwoRefs(stmt, value, this, getClass(), "1")) {
                    return;
                }
                // Nullable strings are bound as SQL NULL because bindString rejects null; the four
                // numeric fields below are bound directly as longs.
                if (value.loadingText == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.loadingText);
                }
                if (value.loadingTextColor == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.loadingTextColor);
                }
                if (value.bgColor == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.bgColor);
                }
                stmt.bindLong(4, value.timeout);
                stmt.bindLong(5, value.width);
                stmt.bindLong(6, value.height);
                stmt.bindLong(7, value.offsetTop);
                if (value.resMd5 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.resMd5);
                }
                // Placeholder 9 is the id column in the query, so loadingType becomes the row key;
                // getAll restores it through the constructor argument rather than by assigning
                // loadingType.
                if (value.loadingType == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.loadingType);
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from yoda_loading_config_info where id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from yoda_loading_config_info";
            }
        };
    }

    @Override
    public void insertAll(List<LoadingConfigInfoDB> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, YodaConfigDaoImpl.class, "2")) {
            return;
        }
        this.db.d();
        // The adapter writes the whole list inside this one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows too.
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(LoadingConfigInfoDB info) {
        if (PatchProxy.applyVoidOneRefs(info, this, YodaConfigDaoImpl.class, "1")) {
            return;
        }
        this.db.d();
        this.db.beginTransaction();
        try {
            this.insertAdapter.insert(info);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteByLoadingType(String id) {
        if (PatchProxy.applyVoidOneRefs(id, this, YodaConfigDaoImpl.class, "3")) {
            return;
        }
        this.db.d();
        // The compiled statement is acquired before binding, and the finally block releases it
        // even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        // A null key binds NULL, and the SQL test id = NULL matches no row, so deleting with null
        // removes nothing.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        if (PatchProxy.applyVoid(null, this, YodaConfigDaoImpl.class, "4")) {
            return;
        }
        this.db.d();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<LoadingConfigInfoDB> getAll() {
        Object proxyResult = PatchProxy.apply(null, this, YodaConfigDaoImpl.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }
        // The query takes zero bind arguments; the pooled query object is released in the finally
        // block together with the cursor.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from yoda_loading_config_info", 0);
        this.db.d();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfLoadingText = CursorUtil.e(_cursor, "loadingText");
            int _cursorIndexOfLoadingTextColorView = CursorUtil.e(_cursor, "loadingTextColor");
            int _cursorIndexOfBgColor = CursorUtil.e(_cursor, "bgColor");
            int _cursorIndexOfTimeout = CursorUtil.e(_cursor, "timeout");
            int _cursorIndexOfWidth = CursorUtil.e(_cursor, "width");
            int _cursorIndexOfHeight = CursorUtil.e(_cursor, "height");
            int _cursorIndexOfOffsetTop = CursorUtil.e(_cursor, "offsetTop");
            int _cursorIndexOfResMd5 = CursorUtil.e(_cursor, "resMd5");
            int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
            // Presized to the row count; an empty table yields an empty list, never null.
            List<LoadingConfigInfoDB> res = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId = _cursor.getString(_cursorIndexOfId);
                // The id column goes through the constructor, and the remaining columns are
                // assigned field by field, with width, height and offsetTop read as int and
                // timeout as long.
                LoadingConfigInfoDB _item = new LoadingConfigInfoDB(_tmpId);
                _item.loadingText = _cursor.getString(_cursorIndexOfLoadingText);
                _item.loadingTextColor = _cursor.getString(_cursorIndexOfLoadingTextColorView);
                _item.bgColor = _cursor.getString(_cursorIndexOfBgColor);
                _item.timeout = _cursor.getLong(_cursorIndexOfTimeout);
                _item.width = _cursor.getInt(_cursorIndexOfWidth);
                _item.height = _cursor.getInt(_cursorIndexOfHeight);
                _item.offsetTop = _cursor.getInt(_cursorIndexOfOffsetTop);
                _item.resMd5 = _cursor.getString(_cursorIndexOfResMd5);
                res.add(_item);
            }
            return res;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
