package com.kwai.imsdk.model.conversationfolder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import folder.SessionReference;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for SessionReference, table "conversation_folder_reference", keyed by id.
 * The unique index on (folderId, conversationId, conversationType) lets insertOrReplace update a reference in place.
 */
public class KwaiConversationFolderReferenceDao extends AbstractDao<SessionReference, Long> {

    public static final String TABLENAME = "conversation_folder_reference";

    /**
     * Properties of entity SessionReference.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FolderId = new Property(1, String.class, "folderId", false, "folderId");
        public final static Property ConversationId = new Property(2, String.class, "conversationId", false, "conversationId");
        public final static Property ConversationType = new Property(3, int.class, "conversationType", false, "conversationType");
        public final static Property Priority = new Property(4, long.class, "priority", false, "priority");
        public final static Property Deleted = new Property(5, boolean.class, "deleted", false, "deleted");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "updateTime");
    }


    public KwaiConversationFolderReferenceDao(DaoConfig config) {
        super(config);
    }

    public KwaiConversationFolderReferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"conversation_folder_reference\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"folderId\" TEXT," + // 1: folderId
                "\"conversationId\" TEXT," + // 2: conversationId
                "\"conversationType\" INTEGER NOT NULL," + // 3: conversationType
                "\"priority\" INTEGER NOT NULL," + // 4: priority
                "\"deleted\" INTEGER NOT NULL," + // 5: deleted
                "\"updateTime\" INTEGER NOT NULL);"); // 6: updateTime
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_conversation_folder_reference_folderId_conversationId_conversationType ON \"conversation_folder_reference\" (\"folderId\" ASC,\"conversationId\" ASC,\"conversationType\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation_folder_reference\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionReference entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String folderIdValue = entity.getFolderId();
        if (folderIdValue != null) {
            stmt.bindString(2, folderIdValue);
        }
        String conversationIdValue = entity.getConversationId();
        if (conversationIdValue != null) {
            stmt.bindString(3, conversationIdValue);
        }
        stmt.bindLong(4, entity.getConversationType());
        stmt.bindLong(5, entity.getPriority());
        stmt.bindLong(6, entity.isDeleted() ? 1L : 0L);
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionReference entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String folderIdValue = entity.getFolderId();
        if (folderIdValue != null) {
            stmt.bindString(2, folderIdValue);
        }
        String conversationIdValue = entity.getConversationId();
        if (conversationIdValue != null) {
            stmt.bindString(3, conversationIdValue);
        }
        stmt.bindLong(4, entity.getConversationType());
        stmt.bindLong(5, entity.getPriority());
        stmt.bindLong(6, entity.isDeleted() ? 1L : 0L);
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SessionReference readEntity(Cursor cursor, int offset) {
        return new SessionReference(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // folderId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conversationId
                cursor.getInt(offset + 3), // conversationType
                cursor.getLong(offset + 4), // priority
                cursor.getShort(offset + 5) != 0, // deleted
                cursor.getLong(offset + 6) // updateTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, SessionReference entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFolderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConversationType(cursor.getInt(offset + 3));
        entity.setPriority(cursor.getLong(offset + 4));
        entity.setDeleted(cursor.getShort(offset + 5) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(SessionReference entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SessionReference entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SessionReference entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
