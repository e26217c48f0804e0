package com.kwai.imsdk.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for RetryDatabaseModel, table "kwai_retry", keyed by id.
 */
public class RetryDatabaseModelDao extends AbstractDao<RetryDatabaseModel, Long> {

    public static final String TABLENAME = "kwai_retry";

    /**
     * Properties of entity RetryDatabaseModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RetryJsonString = new Property(1, String.class, "retryJsonString", false, "retryJsonString");
        public final static Property RetryCount = new Property(2, int.class, "retryCount", false, "retryCount");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "createTime");
        public final static Property RetryType = new Property(4, int.class, "retryType", false, "retryType");
    }


    public RetryDatabaseModelDao(DaoConfig config) {
        super(config);
    }

    public RetryDatabaseModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_retry\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"retryJsonString\" TEXT," + // 1: retryJsonString
                "\"retryCount\" INTEGER NOT NULL," + // 2: retryCount
                "\"createTime\" INTEGER NOT NULL," + // 3: createTime
                "\"retryType\" INTEGER NOT NULL);"); // 4: retryType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_retry\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RetryDatabaseModel entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String retryJsonStringValue = entity.getRetryJsonString();
        if (retryJsonStringValue != null) {
            stmt.bindString(2, retryJsonStringValue);
        }
        stmt.bindLong(3, entity.getRetryCount());
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getRetryType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RetryDatabaseModel entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String retryJsonStringValue = entity.getRetryJsonString();
        if (retryJsonStringValue != null) {
            stmt.bindString(2, retryJsonStringValue);
        }
        stmt.bindLong(3, entity.getRetryCount());
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getRetryType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RetryDatabaseModel readEntity(Cursor cursor, int offset) {
        RetryDatabaseModel entity = new RetryDatabaseModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RetryDatabaseModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRetryJsonString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRetryCount(cursor.getInt(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setRetryType(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(RetryDatabaseModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RetryDatabaseModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RetryDatabaseModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
