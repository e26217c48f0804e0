package com.kwai.imsdk.model.attachment;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import app.im.model.ImAttachment;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for ImAttachment, table "kwai_im_attachment", keyed by localId.
 * Column names are the entity's _KEY constants.
 */
public class KwaiIMAttachmentDao extends AbstractDao<ImAttachment, Long> {

    public static final String TABLENAME = "kwai_im_attachment";

    /**
     * Properties of entity ImAttachment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property TargetType = new Property(1, int.class, "targetType", false, "targetType");
        public final static Property Target = new Property(2, String.class, "target", false, "target");
        public final static Property MessageId = new Property(3, long.class, "messageId", false, "messageId");
        public final static Property Type = new Property(4, int.class, "type", false, "type");
        public final static Property LastUpdateTime = new Property(5, long.class, "lastUpdateTime", false, "lastUpdateTime");
        public final static Property Content = new Property(6, byte[].class, "contentBytes", false, "content");
    }


    public KwaiIMAttachmentDao(DaoConfig config) {
        super(config);
    }

    public KwaiIMAttachmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_im_attachment\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: localId
                "\"targetType\" INTEGER NOT NULL," + // 1: targetType
                "\"target\" TEXT," + // 2: target
                "\"messageId\" INTEGER NOT NULL," + // 3: messageId
                "\"type\" INTEGER NOT NULL," + // 4: type
                "\"lastUpdateTime\" INTEGER NOT NULL," + // 5: lastUpdateTime
                "\"content\" BLOB);"); // 6: contentBytes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_im_attachment\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImAttachment entity) {
        stmt.clearBindings();
        Long localIdValue = entity.localId;
        if (localIdValue != null) {
            stmt.bindLong(1, localIdValue);
        }
        stmt.bindLong(2, entity.targetType);
        String targetValue = entity.target;
        if (targetValue != null) {
            stmt.bindString(3, targetValue);
        }
        stmt.bindLong(4, entity.messageId);
        stmt.bindLong(5, entity.type);
        stmt.bindLong(6, entity.lastUpdateTime);
        byte[] contentBytesValue = entity.contentBytes;
        if (contentBytesValue != null) {
            stmt.bindBlob(7, contentBytesValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImAttachment entity) {
        stmt.clearBindings();
        Long localIdValue = entity.localId;
        if (localIdValue != null) {
            stmt.bindLong(1, localIdValue);
        }
        stmt.bindLong(2, entity.targetType);
        String targetValue = entity.target;
        if (targetValue != null) {
            stmt.bindString(3, targetValue);
        }
        stmt.bindLong(4, entity.messageId);
        stmt.bindLong(5, entity.type);
        stmt.bindLong(6, entity.lastUpdateTime);
        byte[] contentBytesValue = entity.contentBytes;
        if (contentBytesValue != null) {
            stmt.bindBlob(7, contentBytesValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ImAttachment readEntity(Cursor cursor, int offset) {
        return new ImAttachment(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
                cursor.getInt(offset + 1), // targetType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // target
                cursor.getLong(offset + 3), // messageId
                cursor.getInt(offset + 4), // type
                cursor.getLong(offset + 5), // lastUpdateTime
                cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6) // contentBytes
        );
    }

    @Override
    public void readEntity(Cursor cursor, ImAttachment entity, int offset) {
        entity.localId = (cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.targetType = (cursor.getInt(offset + 1));
        entity.target = (cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.messageId = (cursor.getLong(offset + 3));
        entity.type = (cursor.getInt(offset + 4));
        entity.lastUpdateTime = (cursor.getLong(offset + 5));
        entity.contentBytes = (cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(ImAttachment entity, long rowId) {
        entity.localId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ImAttachment entity) {
        return entity != null ? entity.localId : null;
    }

    @Override
    public boolean hasKey(ImAttachment entity) {
        return entity.localId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
