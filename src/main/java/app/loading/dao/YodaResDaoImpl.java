/*
 * Stores loading resource records in yoda_loading_res_info through Room, keyed by the md5 string.
 * The constructor prepares an insert-or-replace adapter and two delete statements over one
 * RoomDatabase. insert, insertAll, deleteByMd5 and deleteAll each run inside a transaction, and
 * getAll reads every row back into LoadingResInfoDB objects built from their md5. Each public
 * method first lets PatchProxy claim the call, then returns PatchProxy's answer or returns early
 * when it does.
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

public final class YodaResDaoImpl implements LoadingResDao {
    public final RoomDatabase db;

    /**
     * Reused by insert and insertAll; it binds four nullable strings, with md5 last.
     */
    public final EntityInsertionAdapter<LoadingResInfoDB> insertAdapter;

    public final SharedSQLiteStatement deleteByMd5Statement;

    public final SharedSQLiteStatement deleteAllStatement;

    public YodaResDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<LoadingResInfoDB>(__db) {
            @Override
            public String createQuery() {
                // A row that conflicts with an existing key is replaced, so reinserting the same
                // md5 leaves one row holding the newer newResUrl, animationType and state.
                return "INSERT OR REPLACE INTO `yoda_loading_res_info` (`newResUrl`,`animationType`,`state`,`md5`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoadingResInfoDB value) {
                if (PatchProxy.applyVoidTwoRefs(stmt, value, this, getClass(), "1")) {
                    return;
                }
                // Each field may be null and is then bound as SQL NULL, because bindString rejects
                // null.
                if (value.newResUrl == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.newResUrl);
                }
                if (value.animationType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.animationType);
                }
                if (value.state == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.state);
                }
                if (value.md5 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.md5);
                }
            }
        };
        this.deleteByMd5Statement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from yoda_loading_res_info where md5 = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from yoda_loading_res_info";
            }
        };
    }

    @Override
    public void insertAll(List<LoadingResInfoDB> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, YodaResDaoImpl.class, "2")) {
            return;
        }
        this.db.d();
        this.db.beginTransaction();
        try {
            // The whole list is written in one transaction. An exception from any insert skips
            // setTransactionSuccessful, and endTransaction then rolls back the earlier rows as
            // well.
            this.insertAdapter.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteByMd5(String md5) {
        if (PatchProxy.applyVoidOneRefs(md5, this, YodaResDaoImpl.class, "3")) {
            return;
        }
        this.db.d();
        // The shared statement is acquired, bound, and released in finally so that the next
        // deleteByMd5 call can reuse it.
        SupportSQLiteStatement _stmt = this.deleteByMd5Statement.acquire();
        // With a null md5, the clause md5 = NULL matches no row, so nothing is deleted.
        if (md5 == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, md5);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByMd5Statement.release(_stmt);
        }
    }

    @Override
    public void insert(LoadingResInfoDB info) {
        if (PatchProxy.applyVoidOneRefs(info, this, YodaResDaoImpl.class, "1")) {
            return;
        }
        this.db.d();
        this.db.beginTransaction();
        try {
            // Single-row counterpart of insertAll, with the same transaction and
            // replace-on-conflict behaviour.
            this.insertAdapter.insert(info);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        if (PatchProxy.applyVoid(null, this, YodaResDaoImpl.class, "4")) {
            return;
        }
        this.db.d();
        // Removes every row in one statement; on an empty table it changes nothing.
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
    public List<LoadingResInfoDB> getAll() {
        Object proxyResult = PatchProxy.apply(null, this, YodaResDaoImpl.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }
        // The query takes no bind arguments; both it and the cursor are closed in the finally
        // block even if reading throws.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from yoda_loading_res_info", 0);
        this.db.d();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfNewResUrl = CursorUtil.e(_cursor, "newResUrl");
            int _cursorIndexOfAnimationType = CursorUtil.e(_cursor, "animationType");
            int _cursorIndexOfState = CursorUtil.e(_cursor, "state");
            int _cursorIndexOfMd5 = CursorUtil.e(_cursor, "md5");
            // Sized from the row count, so an empty table returns an empty list.
            List<LoadingResInfoDB> res = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                // md5 goes through the constructor, and the other three columns are assigned
                // afterwards.
                LoadingResInfoDB _item = new LoadingResInfoDB(_tmpMd5);
                _item.newResUrl = _cursor.getString(_cursorIndexOfNewResUrl);
                _item.animationType = _cursor.getString(_cursorIndexOfAnimationType);
                _item.state = _cursor.getString(_cursorIndexOfState);
                res.add(_item);
            }
            return res;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
