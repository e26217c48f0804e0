package com.kwai.imsdk.internal.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for KeyValue, table "key_value", without a key.
 * Rows have no key of their own: the unique index on (key, type) makes insertOrReplace replace a value in place.
 */
public class KeyValueDao extends AbstractDao<KeyValue, Void> {

    public static final String TABLENAME = "key_value";

    /**
     * Properties of entity KeyValue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", false, "key");
        public final static Property Value = new Property(1, String.class, "value", false, "value");
        public final static Property Type = new Property(2, int.class, "type", false, "type");
    }


    public KeyValueDao(DaoConfig config) {
        super(config);
    }

    public KeyValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"key_value\" (" +
                "\"key\" TEXT," + // 0: key
                "\"value\" TEXT," + // 1: value
                "\"type\" INTEGER NOT NULL);"); // 2: type
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_key_value_key_type ON \"key_value\" (\"key\" ASC,\"type\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"key_value\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyValue entity) {
        stmt.clearBindings();
        String keyValue = entity.getKey();
        if (keyValue != null) {
            stmt.bindString(1, keyValue);
        }
        String valueValue = entity.getValue();
        if (valueValue != null) {
            stmt.bindString(2, valueValue);
        }
        stmt.bindLong(3, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyValue entity) {
        stmt.clearBindings();
        String keyValue = entity.getKey();
        if (keyValue != null) {
            stmt.bindString(1, keyValue);
        }
        String valueValue = entity.getValue();
        if (valueValue != null) {
            stmt.bindString(2, valueValue);
        }
        stmt.bindLong(3, entity.getType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public KeyValue readEntity(Cursor cursor, int offset) {
        return new KeyValue(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
                cursor.getInt(offset + 2) // type
        );
    }

    @Override
    public void readEntity(Cursor cursor, KeyValue entity, int offset) {
        // KeyValue is immutable and has no key, so there is nothing to refresh in place.
    }

    @Override
    protected final Void updateKeyAfterInsert(KeyValue entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(KeyValue entity) {
        return entity != null ? null : null;
    }

    @Override
    public boolean hasKey(KeyValue entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
