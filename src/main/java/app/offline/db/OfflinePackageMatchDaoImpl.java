/*
 * Stores and reads offline package match records in the yoda_offline_package_match_info table
 * through Room. Each entity maps to eleven columns. Its two map fields pass through the converter
 * fields as strings on write and come back through the same converters on read, and its booleans
 * are stored as 1 or 0. The writers (insert, deleteById, deleteAll) each run in their own
 * transaction, while the three readers build a pooled query, walk a cursor and release both in a
 * finally block. Every public method first asks PatchProxy for a replacement: if applyVoid returns
 * true, or apply returns something other than PatchProxyResult.class, that outcome is used and the
 * body is skipped.
 */
package app.offline.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.converter.ObjectMapConverter;
import app.converter.StringMapConverter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import p3.EntityInsertionAdapter;
import p3.RoomSQLiteQuery;
import p3.SharedSQLiteStatement;

import s3.CursorUtil;
import s3.DBUtil;
import s3.StringUtil;

import u3.SupportSQLiteStatement;

public final class OfflinePackageMatchDaoImpl implements OfflinePackageMatchInfoDao {
    /**
     * Converts contentJson to and from the string kept in column 7; bind and every reader share
     * this one instance, so both directions use the same format.
     */
    public final ObjectMapConverter contentConverter = new ObjectMapConverter();
    /**
     * Plays the same role for domainFileJson and column 8.
     */
    public final StringMapConverter domainFileConverter = new StringMapConverter();
    public final RoomDatabase database;
    /**
     * Created once in the constructor and reused: acquire hands out the statement and release
     * gives it back, so each use pairs the two, with release in a finally block.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByHyIdStatement;
    /**
     * Owns the INSERT statement together with the binding of one entity onto it; insert calls it
     * inside a transaction.
     */
    public final EntityInsertionAdapter<OfflinePackageMatchInfoEntity> insertionAdapter;

    /**
     * Only stores the database and defines the three statement holders; no SQL is run here.
     */
    public OfflinePackageMatchDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<OfflinePackageMatchInfoEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column order here fixes the ? positions, so bind must put version at index 1
                // through hyId at index 11. OR REPLACE means a row that clashes on a unique or
                // primary key is removed and the new one written, so insert also acts as an
                // update.
                return "INSERT OR REPLACE INTO `yoda_offline_package_match_info` (`version`,`size`,`loadType`,`packageType`,`installMode`,`fileCount`,`contentJson`,`domainFileJson`,`isImportant`,`isCommon`,`hyId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sqlStatement, OfflinePackageMatchInfoEntity offlinePackageMatchInfoEntity) {
                // When PatchProxy reports the call handled, nothing is bound.
                if (!PatchProxy.applyVoidTwoRefs(sqlStatement, offlinePackageMatchInfoEntity, this, getClass(), "1")) {
                    // The int fields are widened to long for bindLong; size and fileCount are
                    // bound as they are.
                    sqlStatement.bindLong(1, (long) offlinePackageMatchInfoEntity.version);
                    sqlStatement.bindLong(2, offlinePackageMatchInfoEntity.size);
                    sqlStatement.bindLong(3, (long) offlinePackageMatchInfoEntity.loadType);
                    sqlStatement.bindLong(4, (long) offlinePackageMatchInfoEntity.packageType);
                    sqlStatement.bindLong(5, (long) offlinePackageMatchInfoEntity.installMode);
                    sqlStatement.bindLong(6, offlinePackageMatchInfoEntity.fileCount);
                    // A null result from serialize is bound as SQL NULL, because bindString is
                    // given only non-null text.
                    String serialize = OfflinePackageMatchDaoImpl.this.contentConverter.serialize(offlinePackageMatchInfoEntity.contentJson);
                    if (serialize == null) {
                        sqlStatement.bindNull(7);
                    } else {
                        sqlStatement.bindString(7, serialize);
                    }
                    String serialize2 = OfflinePackageMatchDaoImpl.this.domainFileConverter.serialize(offlinePackageMatchInfoEntity.domainFileJson);
                    if (serialize2 == null) {
                        sqlStatement.bindNull(8);
                    } else {
                        sqlStatement.bindString(8, serialize2);
                    }
                    // Booleans are stored as 1 or 0; the readers turn any nonzero value back into
                    // true.
                    sqlStatement.bindLong(9, offlinePackageMatchInfoEntity.isImportant ? 1 : 0);
                    sqlStatement.bindLong(10, offlinePackageMatchInfoEntity.isCommon ? 1 : 0);
                    // A null hyId is bound as NULL, the same way as the two serialized columns.
                    String str = offlinePackageMatchInfoEntity.hyId;
                    if (str == null) {
                        sqlStatement.bindNull(11);
                    } else {
                        sqlStatement.bindString(11, str);
                    }
                }
            }
        };
        // The single ? is bound on each call in deleteById, after acquire.
        this.deleteByHyIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from yoda_offline_package_match_info where hyId = ?";
            }
        };
        // Takes no parameters, so every row in the table is removed.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from yoda_offline_package_match_info";
            }
        };
    }

    @Override
    public void deleteAll() {
        if (!PatchProxy.applyVoid(null, this, OfflinePackageMatchDaoImpl.class, "3")) {
            // Room's guard against running this blocking call inside a suspending transaction.
            this.database.assertNotSuspendingTransaction();
            SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
            this.database.beginTransaction();
            try {
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
                // Runs in finally so the shared statement is returned even when the delete fails.
                this.deleteAllStatement.release(acquire);
            }
        }
    }

    @Override
    public void deleteById(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, OfflinePackageMatchDaoImpl.class, "2")) {
            this.database.assertNotSuspendingTransaction();
            SupportSQLiteStatement acquire = this.deleteByHyIdStatement.acquire();
            // A null id binds NULL, and since hyId = NULL is never true in SQL, such a call
            // deletes no rows.
            if (str == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, str);
            }
            // Binding happens before the transaction opens; only the execution runs inside it.
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
                this.deleteByHyIdStatement.release(acquire);
            }
        }
    }

    @Override
    public void insert(OfflinePackageMatchInfoEntity offlinePackageMatchInfoEntity) {
        if (!PatchProxy.applyVoidOneRefs(offlinePackageMatchInfoEntity, this, OfflinePackageMatchDaoImpl.class, "1")) {
            this.database.assertNotSuspendingTransaction();
            this.database.beginTransaction();
            try {
                // The adapter acquires and releases its own statement, so this method has nothing
                // to release.
                this.insertionAdapter.insert(offlinePackageMatchInfoEntity);
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        }
    }

    @Override
    public List<OfflinePackageMatchInfoEntity> getByHyIds(String[] strArr) {
        Object applyOneRefs = PatchProxy.applyOneRefs(strArr, this, OfflinePackageMatchDaoImpl.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List) applyOneRefs;
        }
        // For three ids the SQL becomes select * from yoda_offline_package_match_info where hyId
        // in (?,?,?), and the query is acquired with 3 arguments.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("select ");
        newStringBuilder.append("*");
        newStringBuilder.append(" from yoda_offline_package_match_info where hyId in (");
        // A null array throws NullPointerException here, before any query is acquired.
        int length = strArr.length;
        StringUtil.appendPlaceholders(newStringBuilder, length);
        newStringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), length + 0);
        // Bind indexes start at 1 and follow array order; a null entry binds NULL, which IN never
        // matches.
        int i = 1;
        for (String str : strArr) {
            if (str == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str);
            }
            i++;
        }
        this.database.assertNotSuspendingTransaction();
        // The cursor and the pooled query are both released in the finally block below, whether
        // the reads succeed or throw.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Indexes are looked up by name once before the loop, so the column order of select *
            // does not matter; a missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "version");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "size");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "loadType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "packageType");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "installMode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "fileCount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "contentJson");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "domainFileJson");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isImportant");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isCommon");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "hyId");
            // Capacity comes from the row count; when nothing matches, the list is empty rather
            // than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // hyId goes in through the constructor; every other field is set afterwards.
                OfflinePackageMatchInfoEntity offlinePackageMatchInfoEntity = new OfflinePackageMatchInfoEntity(query.getString(columnIndexOrThrow11));
                offlinePackageMatchInfoEntity.version = query.getInt(columnIndexOrThrow);
                offlinePackageMatchInfoEntity.size = query.getLong(columnIndexOrThrow2);
                offlinePackageMatchInfoEntity.loadType = query.getInt(columnIndexOrThrow3);
                offlinePackageMatchInfoEntity.packageType = query.getInt(columnIndexOrThrow4);
                offlinePackageMatchInfoEntity.installMode = query.getInt(columnIndexOrThrow5);
                offlinePackageMatchInfoEntity.fileCount = query.getLong(columnIndexOrThrow6);
                // getString yields null for a NULL column, and that null is handed to deserialize
                // as is.
                offlinePackageMatchInfoEntity.contentJson = this.contentConverter.deserialize(query.getString(columnIndexOrThrow7));
                offlinePackageMatchInfoEntity.domainFileJson = this.domainFileConverter.deserialize(query.getString(columnIndexOrThrow8));
                boolean z = true;
                // Any nonzero stored value reads back as true, matching the 1 or 0 written by
                // bind.
                offlinePackageMatchInfoEntity.isImportant = query.getInt(columnIndexOrThrow9) != 0;
                if (query.getInt(columnIndexOrThrow10) == 0) {
                    z = false;
                }
                offlinePackageMatchInfoEntity.isCommon = z;
                arrayList.add(offlinePackageMatchInfoEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed first, then the query goes back to Room's pool.
            query.close();
            acquire.release();
        }
    }

    @Override
    public OfflinePackageMatchInfoEntity getByHyId(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, this, OfflinePackageMatchDaoImpl.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return (OfflinePackageMatchInfoEntity) applyOneRefs;
        }
        OfflinePackageMatchInfoEntity offlinePackageMatchInfoEntity = null;
        // One parameter, bound below the same way as in deleteById.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from yoda_offline_package_match_info where hyId = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "version");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "size");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "loadType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "packageType");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "installMode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "fileCount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "contentJson");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "domainFileJson");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isImportant");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isCommon");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "hyId");
            // Only the first row is read; if none matches, the method returns null.
            if (query.moveToFirst()) {
                OfflinePackageMatchInfoEntity offlinePackageMatchInfoEntity2 = new OfflinePackageMatchInfoEntity(query.getString(columnIndexOrThrow11));
                offlinePackageMatchInfoEntity2.version = query.getInt(columnIndexOrThrow);
                offlinePackageMatchInfoEntity2.size = query.getLong(columnIndexOrThrow2);
                offlinePackageMatchInfoEntity2.loadType = query.getInt(columnIndexOrThrow3);
                offlinePackageMatchInfoEntity2.packageType = query.getInt(columnIndexOrThrow4);
                offlinePackageMatchInfoEntity2.installMode = query.getInt(columnIndexOrThrow5);
                offlinePackageMatchInfoEntity2.fileCount = query.getLong(columnIndexOrThrow6);
                offlinePackageMatchInfoEntity2.contentJson = this.contentConverter.deserialize(query.getString(columnIndexOrThrow7));
                offlinePackageMatchInfoEntity2.domainFileJson = this.domainFileConverter.deserialize(query.getString(columnIndexOrThrow8));
                offlinePackageMatchInfoEntity2.isImportant = query.getInt(columnIndexOrThrow9) != 0;
                offlinePackageMatchInfoEntity2.isCommon = query.getInt(columnIndexOrThrow10) != 0;
                offlinePackageMatchInfoEntity = offlinePackageMatchInfoEntity2;
            }
            // Null when the cursor had no rows.
            return offlinePackageMatchInfoEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<OfflinePackageMatchInfoEntity> getAll() {
        Object apply = PatchProxy.apply(null, this, OfflinePackageMatchDaoImpl.class, "4");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        // No parameters, so the query is acquired with zero arguments.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from yoda_offline_package_match_info", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "version");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "size");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "loadType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "packageType");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "installMode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "fileCount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "contentJson");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "domainFileJson");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isImportant");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isCommon");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "hyId");
            // Empty list when the table is empty; rows come back in whatever order SQLite returns
            // them.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                OfflinePackageMatchInfoEntity offlinePackageMatchInfoEntity = new OfflinePackageMatchInfoEntity(query.getString(columnIndexOrThrow11));
                offlinePackageMatchInfoEntity.version = query.getInt(columnIndexOrThrow);
                offlinePackageMatchInfoEntity.size = query.getLong(columnIndexOrThrow2);
                offlinePackageMatchInfoEntity.loadType = query.getInt(columnIndexOrThrow3);
                offlinePackageMatchInfoEntity.packageType = query.getInt(columnIndexOrThrow4);
                offlinePackageMatchInfoEntity.installMode = query.getInt(columnIndexOrThrow5);
                offlinePackageMatchInfoEntity.fileCount = query.getLong(columnIndexOrThrow6);
                boolean z = true;
                offlinePackageMatchInfoEntity.contentJson = this.contentConverter.deserialize(query.getString(columnIndexOrThrow7));
                offlinePackageMatchInfoEntity.domainFileJson = this.domainFileConverter.deserialize(query.getString(columnIndexOrThrow8));
                // Same 1 or 0 convention as bind: nonzero becomes true.
                offlinePackageMatchInfoEntity.isImportant = query.getInt(columnIndexOrThrow9) != 0;
                if (query.getInt(columnIndexOrThrow10) == 0) {
                    z = false;
                }
                offlinePackageMatchInfoEntity.isCommon = z;
                arrayList.add(offlinePackageMatchInfoEntity);
            }
            return arrayList;
        } finally {
            // Same cleanup order as the other readers: cursor first, then the pooled query.
            query.close();
            acquire.release();
        }
    }
}
