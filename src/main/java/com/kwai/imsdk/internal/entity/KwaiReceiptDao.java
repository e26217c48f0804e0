/*
 * Maps KwaiReceipt objects to the SQLite table kwai_receipt through greenDAO's AbstractDao, keyed
 * by a Long _id. The static createTable and dropTable create and remove the schema. bindValues,
 * readKey, the readEntity overloads and updateKeyAfterInsert move a receipt between statements,
 * cursor rows and the object, all in the column order given by Properties. A unique index allows
 * at most one row for each combination of target, targetType and seq.
 */
package com.kwai.imsdk.internal.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class KwaiReceiptDao extends AbstractDao<KwaiReceipt, Long> {

    /**
     * createTable and dropTable repeat this name literally in their SQL; all three must agree.
     */
    public static final String TABLENAME = "kwai_receipt";

    /**
     * Properties of entity KwaiReceipt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Field and column names differ here: targetId is stored in column target and seqId in
         * seq, so raw SQL must use target and seq.
         */
        public final static Property TargetId = new Property(1, String.class, "targetId", false, "target");
        public final static Property TargetType = new Property(2, int.class, "targetType", false, "targetType");
        public final static Property SeqId = new Property(3, long.class, "seqId", false, "seq");
        public final static Property ReadCount = new Property(4, long.class, "readCount", false, "readCount");
        public final static Property UnreadCount = new Property(5, long.class, "unreadCount", false, "unreadCount");
        public final static Property ServerTime = new Property(6, long.class, "serverTime", false, "serverTime");
        /**
         * Stored as INTEGER 0 or 1; any non-zero value reads back as true.
         */
        public final static Property HasReceipted = new Property(7, boolean.class, "hasReceipted", false, "hasReceipted");
    }

    public KwaiReceiptDao(DaoConfig config) {
        super(config);
    }

    public KwaiReceiptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When the proxy reports that it handled the call, the method returns without creating
        // anything.
        if (PatchProxy.isSupport(KwaiReceiptDao.class)) {
            boolean patchClass = PatchProxy.applyVoidTwoRefs(db, ifNotExists, null, KwaiReceiptDao.class, "1");
            if (patchClass) {
                return;
            }
        }
        // One prefix serves both statements, so with ifNotExists true a repeated call fails on
        // neither the table nor the index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id and target is NOT NULL; _id is AUTOINCREMENT, so an insert with
        // no id bound gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_receipt\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"target\" TEXT," +  // 1: targetId
                "\"targetType\" INTEGER NOT NULL ," + // 2: targetType
                "\"seq\" INTEGER NOT NULL ," + // 3: seqId
                "\"readCount\" INTEGER NOT NULL ," + // 4: readCount
                "\"unreadCount\" INTEGER NOT NULL ," + // 5: unreadCount
                "\"serverTime\" INTEGER NOT NULL ," + // 6: serverTime
                "\"hasReceipted\" INTEGER NOT NULL );"); // 7: hasReceipted
        // A second plain insert with the same target, targetType and seq fails on this index;
        // SQLite treats NULLs as distinct in it, so rows with a NULL target are not limited.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_receipt_target_targetType_seq" +
                " ON \"kwai_receipt\"" +
                " (\"target\" ASC,\"targetType\" ASC,\"seq\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.isSupport(KwaiReceiptDao.class)) {
            boolean patchClass = PatchProxy.applyVoidTwoRefs(db, ifExists, null, KwaiReceiptDao.class, "2");
            if (patchClass) {
                return;
            }
        }
        // Without ifExists, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_receipt\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, KwaiReceipt entity) {
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, KwaiReceiptDao.class, "3")) {
            return;
        }
        // Clearing first leaves any skipped slot NULL instead of an earlier receipt's value, so a
        // null id lets SQLite assign the key and a null targetId is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(2, targetId);
        }
        // The bind slot is the Properties ordinal plus one, so targetType, ordinal 2, goes in slot
        // 3.
        stmt.bindLong(3, entity.getTargetType());
        stmt.bindLong(4, entity.getSeqId());
        stmt.bindLong(5, entity.getReadCount());
        stmt.bindLong(6, entity.getUnreadCount());
        stmt.bindLong(7, entity.getServerTime());
        // hasReceipted is stored as 1 or 0.
        stmt.bindLong(8, entity.getHasReceipted() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, KwaiReceipt entity) {
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, KwaiReceiptDao.class, "4")) {
            return;
        }
        // Mirrors the DatabaseStatement overload slot for slot; a column change must be made in
        // both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(2, targetId);
        }
        stmt.bindLong(3, entity.getTargetType());
        stmt.bindLong(4, entity.getSeqId());
        stmt.bindLong(5, entity.getReadCount());
        stmt.bindLong(6, entity.getUnreadCount());
        stmt.bindLong(7, entity.getServerTime());
        stmt.bindLong(8, entity.getHasReceipted() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(KwaiReceiptDao.class)) {
            Object patchClass = PatchProxy.applyTwoRefs(cursor, offset, this, KwaiReceiptDao.class, "5");
            if (patchClass != PatchProxyResult.class) {
                return (Long) patchClass;
            }
        }
        // Reads _id at the first of this entity's columns; NULL yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public KwaiReceipt readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(KwaiReceiptDao.class)) {
            Object patchClass = PatchProxy.applyTwoRefs(cursor, offset, this, KwaiReceiptDao.class, "6");
            if (patchClass != PatchProxyResult.class) {
                return (KwaiReceipt) patchClass;
            }
        }
        // Reads column offset + n for ordinal n, in KwaiReceipt constructor order. With offset 2,
        // for example, seqId comes from cursor column 5 and hasReceipted from column 9, which is
        // true for any non-zero stored value.
        KwaiReceipt entity = new KwaiReceipt(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // targetId
                cursor.getInt(offset + 2), // targetType
                cursor.getLong(offset + 3), // seqId
                cursor.getLong(offset + 4), //readCount
                cursor.getLong(offset + 5), //unreadCount
                cursor.getLong(offset + 6), //serverTime
                cursor.getShort(offset + 7) != 0 // hasReceipted
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KwaiReceipt entity, int offset) {
        if (PatchProxy.isSupport(KwaiReceiptDao.class) && PatchProxy.applyVoidThreeRefs(cursor, entity, offset, this, KwaiReceiptDao.class, "7")) {
            return;
        }
        // Overwrites every field of the given receipt, setting id and targetId back to null when
        // their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetType(cursor.getInt(offset + 2));
        entity.setSeqId(cursor.getLong(offset + 3));
        entity.setReadCount(cursor.getLong(offset + 4));
        entity.setUnreadCount(cursor.getLong(offset + 5));
        entity.setServerTime(cursor.getLong(offset + 6));
        entity.setHasReceipted(cursor.getShort(offset + 7) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(KwaiReceipt entity, long rowId) {
        if (PatchProxy.isSupport(KwaiReceiptDao.class)) {
            Object patchClass = PatchProxy.applyTwoRefs(entity, rowId, this, KwaiReceiptDao.class, "8");
            if (patchClass != PatchProxyResult.class) {
                return (Long) patchClass;
            }
        }
        // For this INTEGER PRIMARY KEY table the row id equals _id; storing it gives the object
        // the key that hasKey and later updates rely on.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(KwaiReceipt entity) {
        Object _instance = PatchProxy.applyOneRefs(entity, this, KwaiReceiptDao.class, "9");
        if (_instance != PatchProxyResult.class) {
            return (Long) _instance;
        }
        // A null receipt yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(KwaiReceipt entity) {
        Object obj = PatchProxy.applyOneRefs(entity, this, KwaiReceiptDao.class, "10");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }

        // A non-null id means the receipt is already stored, whether it was read from the table or
        // set after an insert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO update and refresh receipts in place.
        return true;
    }

}
