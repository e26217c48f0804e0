/*
 * Maps KwaiIMGroupMessageReadInfo records to the SQLite table kwai_gruop_msg_read_info through
 * greenDAO's AbstractDao with a Long key. createTable and dropTable manage the schema, and
 * Properties fixes each field's column position. bindValues writes an entity into statement slots
 * in that order, while readKey and the readEntity overloads read a cursor row back using the same
 * positions. After an insert, updateKeyAfterInsert copies the new row id into the entity, so
 * hasKey turns true and later updates reach that row.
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

public class KwaiIMGroupMessageReadInfoDao extends AbstractDao<KwaiIMGroupMessageReadInfo, Long> {

    /**
     * createTable and dropTable spell out this same name in their SQL literals; changing one and
     * not the others would point them at different tables.
     */
    public static final String TABLENAME = "kwai_gruop_msg_read_info";

    /**
     * Properties of entity KwaiIMGroupMessageReadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, flagged by true, with field id stored in column _id. Each
         * ordinal equals the cursor offset readEntity adds and is one less than the slot
         * bindValues uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "groupId");
        public final static Property LatestMessageSeq = new Property(2, long.class, "latestMessageSeq", false, "latestMessageSeq");
        public final static Property ReadCount = new Property(3, int.class, "readCount", false, "readCount");
        public final static Property StrategyStatus = new Property(4, int.class, "strategyStatus", false, "strategyStatus");
        public final static Property UpdateTimestampMs = new Property(5, long.class, "updateTimestampMs", false, "updateTimestampMs");
        public final static Property AllRead = new Property(6, boolean.class, "allRead", false, "allRead");
    }

    public KwaiIMGroupMessageReadInfoDao(DaoConfig config) {
        super(config);
    }

    public KwaiIMGroupMessageReadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When the proxy reports that it handled the call, the method returns without touching the
        // database.
        if (PatchProxy.isSupport(KwaiIMGroupMessageReadInfoDao.class)) {
            boolean patchClass = PatchProxy.applyVoidTwoRefs(db, ifNotExists, null, KwaiIMGroupMessageReadInfoDao.class, "1");
            if (patchClass) {
                return;
            }
        }
        // One prefix guards both the table and the index, so with ifNotExists true a repeated call
        // leaves an existing schema alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id bound lets SQLite
        // choose a new row id; groupId is the only column that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_gruop_msg_read_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"groupId\" TEXT," + // 1: groupId
                "\"latestMessageSeq\" INTEGER NOT NULL ," + // 2: latestMessageSeq
                "\"readCount\" INTEGER NOT NULL ," + // 3: readCount
                "\"strategyStatus\" INTEGER NOT NULL ," + // 4: strategyStatus
                "\"updateTimestampMs\" INTEGER NOT NULL ," + // 5: updateTimestampMs
                "\"allRead\" INTEGER NOT NULL );"); // 6: allRead
        // Allows at most one row per groupId: a second plain insert for the same group fails with
        // a constraint error, while rows with a NULL groupId are not limited by this index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_gruop_msg_read_info_groupId" +
                " ON \"kwai_gruop_msg_read_info\"" +
                " (\"groupId\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.isSupport(KwaiIMGroupMessageReadInfoDao.class)) {
            boolean patchClass = PatchProxy.applyVoidTwoRefs(db, ifExists, null, KwaiIMGroupMessageReadInfoDao.class, "2");
            if (patchClass) {
                return;
            }
        }
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_gruop_msg_read_info\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, KwaiIMGroupMessageReadInfo entity) {
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, KwaiIMGroupMessageReadInfoDao.class, "3")) {
            return;
        }
        // Clearing first means any slot left unbound holds NULL rather than an earlier entity's
        // value. A null id therefore lets SQLite assign the key, and a null groupId is stored as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        // Slots are 1-based, one more than the Properties ordinal; for example, slot 3 takes
        // ordinal 2, latestMessageSeq.
        stmt.bindLong(3, entity.getLatestMessageSeq());
        stmt.bindLong(4, entity.getReadCount());
        stmt.bindLong(5, entity.getStrategyStatus());
        stmt.bindLong(6, entity.getUpdateTimestampMs());
        // Stored as 1 or 0, matching the getShort != 0 test in readEntity.
        stmt.bindLong(7, entity.getAllRead() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, KwaiIMGroupMessageReadInfo entity) {
        if (PatchProxy.applyVoidTwoRefs(stmt, entity, this, KwaiIMGroupMessageReadInfoDao.class, "4")) {
            return;
        }
        // Uses the same slot layout as the DatabaseStatement overload above, for callers holding a
        // raw SQLiteStatement; the two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        stmt.bindLong(3, entity.getLatestMessageSeq());
        stmt.bindLong(4, entity.getReadCount());
        stmt.bindLong(5, entity.getStrategyStatus());
        stmt.bindLong(6, entity.getUpdateTimestampMs());
        stmt.bindLong(7, entity.getAllRead() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(KwaiIMGroupMessageReadInfoDao.class)) {
            Object patchClass = PatchProxy.applyTwoRefs(cursor, offset, this, KwaiIMGroupMessageReadInfoDao.class, "5");
            if (patchClass != PatchProxyResult.class) {
                return (Long) patchClass;
            }
        }
        // offset is where this entity's columns begin in the row, so the key sits at offset + 0; a
        // NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public KwaiIMGroupMessageReadInfo readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(KwaiIMGroupMessageReadInfoDao.class)) {
            Object patchClass = PatchProxy.applyTwoRefs(cursor, offset, this, KwaiIMGroupMessageReadInfoDao.class, "6");
            if (patchClass != PatchProxyResult.class) {
                return (KwaiIMGroupMessageReadInfo) patchClass;
            }
        }
        // Each argument reads column offset + n for Properties ordinal n, in constructor parameter
        // order. For example, with offset 0 a row whose allRead column holds 1 gives getShort(6) =
        // 1, so allRead is true. The NOT NULL columns are read without null checks.
        return new KwaiIMGroupMessageReadInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
                cursor.getLong(offset + 2), // latestMessageSeq
                cursor.getInt(offset + 3), // readCount
                cursor.getInt(offset + 4), // strategyStatus
                cursor.getLong(offset + 5), // updateTimestampMs
                cursor.getShort(offset + 6) != 0 // allRead
        );
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, KwaiIMGroupMessageReadInfo entity, int offset) {
        if (PatchProxy.isSupport(KwaiIMGroupMessageReadInfoDao.class) && PatchProxy.applyVoidThreeRefs(cursor, entity, offset, this, KwaiIMGroupMessageReadInfoDao.class, "7")) {
            return;
        }
        // Refills an existing entity in place using the same offsets; when those columns are NULL,
        // id and groupId are reset to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatestMessageSeq(cursor.getLong(offset + 2));
        entity.setReadCount(cursor.getInt(offset + 3));
        entity.setStrategyStatus(cursor.getInt(offset + 4));
        entity.setUpdateTimestampMs(cursor.getLong(offset + 5));
        entity.setAllRead(cursor.getShort(offset + 6) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(KwaiIMGroupMessageReadInfo entity, long rowId) {
        if (PatchProxy.isSupport(KwaiIMGroupMessageReadInfoDao.class)) {
            Object patchClass = PatchProxy.applyTwoRefs(entity, rowId, this, KwaiIMGroupMessageReadInfoDao.class, "8");
            if (patchClass != PatchProxyResult.class) {
                return (Long) patchClass;
            }
        }
        // For an INTEGER PRIMARY KEY table, rowId equals _id; storing it lets later updates and
        // deletes of this object reach the new row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(KwaiIMGroupMessageReadInfo entity) {
        Object _instance = PatchProxy.applyOneRefs(entity, this, KwaiIMGroupMessageReadInfoDao.class, "9");
        if (_instance != PatchProxyResult.class) {
            return (Long) _instance;
        }
        // A null entity gives a null key instead of an exception.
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
    public boolean hasKey(KwaiIMGroupMessageReadInfo entity) {
        Object obj = PatchProxy.applyOneRefs(entity, this, KwaiIMGroupMessageReadInfoDao.class, "10");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }

        // True once the entity has an id, either read from the table or set by
        // updateKeyAfterInsert; a new record from newInstance has none.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO to update and refresh entities of this type in place.
        return true;
    }

}
