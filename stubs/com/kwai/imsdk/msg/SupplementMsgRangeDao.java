package com.kwai.imsdk.msg;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import app.chat2.SupplementMsgRange;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for SupplementMsgRange, table "supplement_msg_range", keyed by id.
 * Column names are the entity's KEY_ constants.
 */
public class SupplementMsgRangeDao extends AbstractDao<SupplementMsgRange, Long> {

    public static final String TABLENAME = "supplement_msg_range";

    /**
     * Properties of entity SupplementMsgRange.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Target = new Property(1, String.class, "target", false, "target");
        public final static Property TargetType = new Property(2, int.class, "targetType", false, "targetType");
        public final static Property StartSeq = new Property(3, long.class, "startSeq", false, "startSeq");
        public final static Property EndSeq = new Property(4, long.class, "endSeq", false, "endSeq");
    }


    public SupplementMsgRangeDao(DaoConfig config) {
        super(config);
    }

    public SupplementMsgRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"supplement_msg_range\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"target\" TEXT," + // 1: target
                "\"targetType\" INTEGER NOT NULL," + // 2: targetType
                "\"startSeq\" INTEGER NOT NULL," + // 3: startSeq
                "\"endSeq\" INTEGER NOT NULL);"); // 4: endSeq
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"supplement_msg_range\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SupplementMsgRange entity) {
        stmt.clearBindings();
        Long idValue = entity.id;
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String targetValue = entity.target;
        if (targetValue != null) {
            stmt.bindString(2, targetValue);
        }
        stmt.bindLong(3, entity.targetType);
        stmt.bindLong(4, entity.startSeq);
        stmt.bindLong(5, entity.endSeq);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SupplementMsgRange entity) {
        stmt.clearBindings();
        Long idValue = entity.id;
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String targetValue = entity.target;
        if (targetValue != null) {
            stmt.bindString(2, targetValue);
        }
        stmt.bindLong(3, entity.targetType);
        stmt.bindLong(4, entity.startSeq);
        stmt.bindLong(5, entity.endSeq);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SupplementMsgRange readEntity(Cursor cursor, int offset) {
        return new SupplementMsgRange(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // target
                cursor.getInt(offset + 2), // targetType
                cursor.getLong(offset + 3), // startSeq
                cursor.getLong(offset + 4) // endSeq
        );
    }

    @Override
    public void readEntity(Cursor cursor, SupplementMsgRange entity, int offset) {
        entity.id = (cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.target = (cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.targetType = (cursor.getInt(offset + 2));
        entity.startSeq = (cursor.getLong(offset + 3));
        entity.endSeq = (cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SupplementMsgRange entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SupplementMsgRange entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(SupplementMsgRange entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
