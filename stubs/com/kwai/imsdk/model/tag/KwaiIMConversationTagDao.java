package com.kwai.imsdk.model.tag;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import tag.SessionTag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for SessionTag, table "conversation_tag", keyed by id.
 * The unique index on (targetId, targetType, tag) lets insertOrReplace update a tag in place.
 */
public class KwaiIMConversationTagDao extends AbstractDao<SessionTag, Long> {

    public static final String TABLENAME = "conversation_tag";

    /**
     * Properties of entity SessionTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetId = new Property(1, String.class, "target", false, "targetId");
        public final static Property TargetType = new Property(2, int.class, "targetType", false, "targetType");
        public final static Property Tag = new Property(3, String.class, "tag", false, "tag");
        public final static Property Extra = new Property(4, byte[].class, "extra", false, "extra");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "updateTime");
    }


    public KwaiIMConversationTagDao(DaoConfig config) {
        super(config);
    }

    public KwaiIMConversationTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"conversation_tag\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"targetId\" TEXT," + // 1: target
                "\"targetType\" INTEGER NOT NULL," + // 2: targetType
                "\"tag\" TEXT," + // 3: tag
                "\"extra\" BLOB," + // 4: extra
                "\"updateTime\" INTEGER NOT NULL);"); // 5: updateTime
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_conversation_tag_targetId_targetType_tag ON \"conversation_tag\" (\"targetId\" ASC,\"targetType\" ASC,\"tag\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation_tag\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionTag entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String targetValue = entity.getTarget();
        if (targetValue != null) {
            stmt.bindString(2, targetValue);
        }
        stmt.bindLong(3, entity.getTargetType());
        String tagValue = entity.getTag();
        if (tagValue != null) {
            stmt.bindString(4, tagValue);
        }
        byte[] extraValue = entity.getExtra();
        if (extraValue != null) {
            stmt.bindBlob(5, extraValue);
        }
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionTag entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String targetValue = entity.getTarget();
        if (targetValue != null) {
            stmt.bindString(2, targetValue);
        }
        stmt.bindLong(3, entity.getTargetType());
        String tagValue = entity.getTag();
        if (tagValue != null) {
            stmt.bindString(4, tagValue);
        }
        byte[] extraValue = entity.getExtra();
        if (extraValue != null) {
            stmt.bindBlob(5, extraValue);
        }
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SessionTag readEntity(Cursor cursor, int offset) {
        SessionTag entity = new SessionTag();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SessionTag entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTarget(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetType(cursor.getInt(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(SessionTag entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SessionTag entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SessionTag entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
