package com.kwai.imsdk.model.conversationfolder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import folder.SessionFolder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for SessionFolder, table "conversation_folder", keyed by folderId.
 */
public class KwaiConversationFolderDao extends AbstractDao<SessionFolder, String> {

    public static final String TABLENAME = "conversation_folder";

    /**
     * Properties of entity SessionFolder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property FolderId = new Property(0, String.class, "folderId", true, "folderId");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "iconUrl");
        public final static Property Extra = new Property(3, byte[].class, "extra", false, "extra");
        public final static Property Description = new Property(4, String.class, "description", false, "description");
        public final static Property Priority = new Property(5, long.class, "priority", false, "priority");
        public final static Property SystemFolder = new Property(6, boolean.class, "systemFolder", false, "systemFolder");
        public final static Property Deleted = new Property(7, boolean.class, "deleted", false, "deleted");
    }


    public KwaiConversationFolderDao(DaoConfig config) {
        super(config);
    }

    public KwaiConversationFolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"conversation_folder\" (" +
                "\"folderId\" TEXT PRIMARY KEY NOT NULL," + // 0: folderId
                "\"name\" TEXT," + // 1: name
                "\"iconUrl\" TEXT," + // 2: iconUrl
                "\"extra\" BLOB," + // 3: extra
                "\"description\" TEXT," + // 4: description
                "\"priority\" INTEGER NOT NULL," + // 5: priority
                "\"systemFolder\" INTEGER NOT NULL," + // 6: systemFolder
                "\"deleted\" INTEGER NOT NULL);"); // 7: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation_folder\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionFolder entity) {
        stmt.clearBindings();
        String folderIdValue = entity.getFolderId();
        if (folderIdValue != null) {
            stmt.bindString(1, folderIdValue);
        }
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(2, nameValue);
        }
        String iconUrlValue = entity.getIconUrl();
        if (iconUrlValue != null) {
            stmt.bindString(3, iconUrlValue);
        }
        byte[] extraValue = entity.getExtra();
        if (extraValue != null) {
            stmt.bindBlob(4, extraValue);
        }
        String descriptionValue = entity.getDescription();
        if (descriptionValue != null) {
            stmt.bindString(5, descriptionValue);
        }
        stmt.bindLong(6, entity.getPriority());
        stmt.bindLong(7, entity.getSystemFolder() ? 1L : 0L);
        stmt.bindLong(8, entity.isDeleted() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionFolder entity) {
        stmt.clearBindings();
        String folderIdValue = entity.getFolderId();
        if (folderIdValue != null) {
            stmt.bindString(1, folderIdValue);
        }
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(2, nameValue);
        }
        String iconUrlValue = entity.getIconUrl();
        if (iconUrlValue != null) {
            stmt.bindString(3, iconUrlValue);
        }
        byte[] extraValue = entity.getExtra();
        if (extraValue != null) {
            stmt.bindBlob(4, extraValue);
        }
        String descriptionValue = entity.getDescription();
        if (descriptionValue != null) {
            stmt.bindString(5, descriptionValue);
        }
        stmt.bindLong(6, entity.getPriority());
        stmt.bindLong(7, entity.getSystemFolder() ? 1L : 0L);
        stmt.bindLong(8, entity.isDeleted() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SessionFolder readEntity(Cursor cursor, int offset) {
        SessionFolder entity = new SessionFolder();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SessionFolder entity, int offset) {
        entity.setFolderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPriority(cursor.getLong(offset + 5));
        entity.setSystemFolder(cursor.getShort(offset + 6) != 0);
        entity.setDeleted(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(SessionFolder entity, long rowId) {
        return entity.getFolderId();
    }

    @Override
    public String getKey(SessionFolder entity) {
        return entity != null ? entity.getFolderId() : null;
    }

    @Override
    public boolean hasKey(SessionFolder entity) {
        return entity.getFolderId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
