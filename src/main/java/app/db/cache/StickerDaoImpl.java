/*
 * Implements StickerDao directly on a RoomDatabase: the constructor builds one insertion adapter,
 * one delete-by-id adapter and three reusable update or delete statements, and each method either
 * uses one of these or compiles its query on the spot. Every write runs inside its own transaction
 * begun and ended on db, and every read walks a Cursor, mapping columns by name into fresh
 * StickerEntity2 objects. stickerData is the only column passed through StickerConverters, as JSON
 * text on write and back to an object on read, and the two booleans are stored as 1 or 0.
 */
package app.db.cache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.StickerConverters;

import com.caltetix.android.sticker.db.entity.StickerEntity2;

import java.util.ArrayList;
import java.util.List;

/**
 * The database must hold a mySticker table with every column named in the queries below, since
 * each read throws when a named column is missing.
 */
public final class StickerDaoImpl implements StickerDao {
    public final RoomDatabase db;

    public final EntityInsertionAdapter<StickerEntity2> __insertionAdapterOfStickerEntity2;

    public final EntityDeletionOrUpdateAdapter<StickerEntity2> __deletionAdapterOfStickerEntity2;

    /**
     * A SharedSQLiteStatement compiles its SQL once and hands out the same statement through
     * acquire(); every caller binds all placeholders anew and must release it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateFav;

    public final SharedSQLiteStatement __preparedStmtOfUpdateVersion;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByMaterialId;

    /**
     * One converter instance serves both the insert binding and the reads that decode stickerData.
     */
    public final StickerConverters __stickerConverters = new StickerConverters();

    public StickerDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfStickerEntity2 = new EntityInsertionAdapter<StickerEntity2>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL while any other id is kept, e.g. 0
                // becomes NULL and 7 stays 7; OR REPLACE removes a row that clashes on a key
                // before inserting.
                return "INSERT OR REPLACE INTO `mySticker` (`stickerData`,`id`,`materialId`,`fav`,`downloaded`,`updateTime`,`version`,`newVersion`) VALUES (?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StickerEntity2 value) {
                // Placeholder order must follow the column list: stickerData is 1, id is 2, then
                // materialId through newVersion are 3 to 8; a null JSON result is bound as SQL
                // NULL.
                final String _tmp = __stickerConverters.stickerToJson(value.getStickerData());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // The id is bound as a plain long; the nullif in the SQL decides whether 0 turns
                // into NULL.
                stmt.bindLong(2, value.getId());
                if (value.getMaterialId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMaterialId());
                }
                // Booleans are stored as integers, true as 1 and false as 0; the readers map any
                // non-zero value back to true.
                final int _tmp_1 = value.isFav() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                final int _tmp_2 = value.isDownloaded() ? 1 : 0;
                stmt.bindLong(5, _tmp_2);
                stmt.bindLong(6, value.getUpdateTime());
                // version and newVersion may be null and are then stored as SQL NULL.
                if (value.getVersion() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVersion());
                }
                if (value.getNewVersion() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNewVersion());
                }
            }
        };
        // Deletion matches on id alone, so only the entity's id must be right for delete() to find
        // its row.
        this.__deletionAdapterOfStickerEntity2 = new EntityDeletionOrUpdateAdapter<StickerEntity2>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `mySticker` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StickerEntity2 value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The three shared statements bind placeholders in SQL order, here fav first and
        // materialId second.
        this.__preparedStmtOfUpdateFav = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mySticker SET fav = ? WHERE materialId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateVersion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mySticker SET version = ? WHERE materialId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByMaterialId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM mySticker WHERE materialId = ?";
                return _query;
            }
        };
    }

    /**
     * All elements go in one transaction, so a failure on any element also rolls back those
     * inserted before it, because setTransactionSuccessful() is then never reached.
     */
    @Override
    public void insertAll(final List<StickerEntity2> stickers) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        // The finally block always reaches endTransaction(), even when an insert throws partway through the
        // list.
        try {
            this.__insertionAdapterOfStickerEntity2.insert(stickers);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<StickerEntity2> getAllStickers() {
        final String _sql = "SELECT id, materialId, fav, downloaded, updateTime, version, newVersion FROM mySticker ";
        // Taken from Room's query pool with zero bound arguments; it must be released, which the
        // finally block does after closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the rows into a memory-backed cursor, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once per query, so a missing column throws
            // here instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfNewVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "newVersion");
            // Presizing to the row count avoids regrowth; an empty table yields an empty list, not
            // null.
            final List<StickerEntity2> _result = new ArrayList<StickerEntity2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // stickerData is not selected, so each item keeps the value a new StickerEntity2
                // starts with.
                final StickerEntity2 _item = new StickerEntity2();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setMaterialId(_cursor.getString(_cursorIndexOfMaterialId));
                final boolean _tmpFav;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFav);
                _tmpFav = _tmp != 0;
                _item.setFav(_tmpFav);
                final boolean _tmpDownloaded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
                _tmpDownloaded = _tmp_1 != 0;
                _item.setDownloaded(_tmpDownloaded);
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setVersion(_cursor.getString(_cursorIndexOfVersion));
                _item.setNewVersion(_cursor.getString(_cursorIndexOfNewVersion));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the pooled statement happens even when mapping
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByMaterialIds(final List<String> ids) {
        this.db.assertNotSuspendingTransaction();
        // Placeholders are built for the list's size, e.g. three ids give "DELETE FROM mySticker
        // WHERE materialId in (?,?,?)", which is why this statement is compiled fresh on each call
        // instead of being shared.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM mySticker WHERE materialId in (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding indices start at 1 and advance once per element, keeping them in step with the
        // placeholders.
        for (String _item : ids) {
            // A null element binds NULL, which IN never matches, so it deletes no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only the execution sits inside the transaction; building and binding the statement need
        // none.
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Writes the flag as 1 or 0 to every row whose materialId equals id; when no row matches,
     * nothing changes and no error is raised.
     */
    @Override
    public void updateFav(final String id, final boolean isFav) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateFav.acquire();
        int _argIndex = 1;
        final int _tmp = isFav ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // The shared statement is handed back for reuse only after endTransaction() has run, and it must
            // not be touched after release.
            this.__preparedStmtOfUpdateFav.release(_stmt);
        }
    }

    @Override
    public List<StickerEntity2> getAllWithData() {
        final String _sql = "SELECT * FROM mySticker ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfStickerData = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerData");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfNewVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "newVersion");
            final List<StickerEntity2> _result = new ArrayList<StickerEntity2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StickerEntity2 _item;
                _item = new StickerEntity2();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStickerData);
                _item.setStickerData(__stickerConverters.stickerFromJson(_tmp));
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setMaterialId(_cursor.getString(_cursorIndexOfMaterialId));
                final boolean _tmpFav;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFav);
                _tmpFav = _tmp_1 != 0;
                _item.setFav(_tmpFav);
                final boolean _tmpDownloaded;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
                _tmpDownloaded = _tmp_2 != 0;
                _item.setDownloaded(_tmpDownloaded);
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setVersion(_cursor.getString(_cursorIndexOfVersion));
                _item.setNewVersion(_cursor.getString(_cursorIndexOfNewVersion));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes the row whose id equals entity.getId() through the deletion adapter; the count of
     * affected rows returned by handle() is dropped, so a missing row is silently ignored.
     */
    @Override
    public void delete(final StickerEntity2 entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__deletionAdapterOfStickerEntity2.handle(entity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public StickerEntity2 findByMaterialId(final String stickerId) {
        final String _sql = "SELECT * FROM mySticker WHERE materialId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (stickerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stickerId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfStickerData = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerData");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
            final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfNewVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "newVersion");
            final StickerEntity2 _result;
            // Only the first row is mapped, so extra rows sharing the materialId are ignored, and
            // an empty result returns null.
            if (_cursor.moveToFirst()) {
                _result = new StickerEntity2();
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStickerData);
                _result.setStickerData(__stickerConverters.stickerFromJson(_tmp));
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setMaterialId(_cursor.getString(_cursorIndexOfMaterialId));
                final boolean _tmpFav;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFav);
                _tmpFav = _tmp_1 != 0;
                _result.setFav(_tmpFav);
                final boolean _tmpDownloaded;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDownloaded);
                _tmpDownloaded = _tmp_2 != 0;
                _result.setDownloaded(_tmpDownloaded);
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setVersion(_cursor.getString(_cursorIndexOfVersion));
                _result.setNewVersion(_cursor.getString(_cursorIndexOfNewVersion));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateVersion(final String id, final String newVersion) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateVersion.acquire();
        int _argIndex = 1;
        if (newVersion == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newVersion);
        }
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfUpdateVersion.release(_stmt);
        }
    }

    /**
     * Same transaction pattern as insertAll for one entity; the adapter's INSERT OR REPLACE
     * overwrites a row that clashes on a key.
     */
    @Override
    public void insert(final StickerEntity2 entity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfStickerEntity2.insert(entity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes like deleteByMaterialIds with one id, but through a shared precompiled statement
     * that is released after endTransaction(), as in updateFav.
     */
    @Override
    public void deleteByMaterialId(final String id) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByMaterialId.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteByMaterialId.release(_stmt);
        }
    }
}
