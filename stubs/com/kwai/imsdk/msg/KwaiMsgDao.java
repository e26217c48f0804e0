package com.kwai.imsdk.msg;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for KwaiMsg, table "kwai_message", keyed by id.
 */
public class KwaiMsgDao extends AbstractDao<KwaiMsg, Long> {

    public static final String TABLENAME = "kwai_message";

    /**
     * Properties of entity KwaiMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Seq = new Property(1, long.class, "seq", false, "seq");
        public final static Property ClientSeq = new Property(2, long.class, "clientSeq", false, "clientSeq");
        public final static Property MsgType = new Property(3, int.class, "msgType", false, "msgType");
        public final static Property Target = new Property(4, String.class, "target", false, "target");
        public final static Property TargetType = new Property(5, int.class, "targetType", false, "targetType");
        public final static Property Sender = new Property(6, String.class, "sender", false, "sender");
        public final static Property SentTime = new Property(7, long.class, "sentTime", false, "sentTime");
        public final static Property ContentBytes = new Property(8, byte[].class, "contentBytes", false, "content");
        public final static Property Text = new Property(9, String.class, "text", false, "text");
        public final static Property UnknownTips = new Property(10, String.class, "unknownTips", false, "unknownTips");
        public final static Property Extra = new Property(11, byte[].class, "extra", false, "extra");
        public final static Property SearchableContent = new Property(12, String.class, "searchableContent", false, "searchableContent");
        public final static Property AccountType = new Property(13, int.class, "accountType", false, "accountType");
        public final static Property ReadStatus = new Property(14, int.class, "readStatus", false, "readStatus");
        public final static Property OutboundStatus = new Property(15, int.class, "outboundStatus", false, "outboundStatus");
        public final static Property CategoryId = new Property(16, int.class, "categoryId", false, "categoryId");
    }


    public KwaiMsgDao(DaoConfig config) {
        super(config);
    }

    public KwaiMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_message\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"seq\" INTEGER NOT NULL," + // 1: seq
                "\"clientSeq\" INTEGER NOT NULL," + // 2: clientSeq
                "\"msgType\" INTEGER NOT NULL," + // 3: msgType
                "\"target\" TEXT," + // 4: target
                "\"targetType\" INTEGER NOT NULL," + // 5: targetType
                "\"sender\" TEXT," + // 6: sender
                "\"sentTime\" INTEGER NOT NULL," + // 7: sentTime
                "\"content\" BLOB," + // 8: contentBytes
                "\"text\" TEXT," + // 9: text
                "\"unknownTips\" TEXT," + // 10: unknownTips
                "\"extra\" BLOB," + // 11: extra
                "\"searchableContent\" TEXT," + // 12: searchableContent
                "\"accountType\" INTEGER NOT NULL," + // 13: accountType
                "\"readStatus\" INTEGER NOT NULL," + // 14: readStatus
                "\"outboundStatus\" INTEGER NOT NULL," + // 15: outboundStatus
                "\"categoryId\" INTEGER NOT NULL);"); // 16: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_message\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiMsg entity) {
        stmt.clearBindings();
        if (entity.getId() != 0L) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getSeq());
        stmt.bindLong(3, entity.getClientSeq());
        stmt.bindLong(4, entity.getMsgType());
        String targetValue = entity.getTarget();
        if (targetValue != null) {
            stmt.bindString(5, targetValue);
        }
        stmt.bindLong(6, entity.getTargetType());
        String senderValue = entity.getSender();
        if (senderValue != null) {
            stmt.bindString(7, senderValue);
        }
        stmt.bindLong(8, entity.getSentTime());
        byte[] contentBytesValue = entity.getContentBytes();
        if (contentBytesValue != null) {
            stmt.bindBlob(9, contentBytesValue);
        }
        String textValue = entity.getText();
        if (textValue != null) {
            stmt.bindString(10, textValue);
        }
        String unknownTipsValue = entity.getUnknownTips();
        if (unknownTipsValue != null) {
            stmt.bindString(11, unknownTipsValue);
        }
        byte[] extraValue = entity.getExtra();
        if (extraValue != null) {
            stmt.bindBlob(12, extraValue);
        }
        String searchableContentValue = entity.getSearchableContent();
        if (searchableContentValue != null) {
            stmt.bindString(13, searchableContentValue);
        }
        stmt.bindLong(14, entity.getAccountType());
        stmt.bindLong(15, entity.getReadStatus());
        stmt.bindLong(16, entity.getOutboundStatus());
        stmt.bindLong(17, entity.getCategoryId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiMsg entity) {
        stmt.clearBindings();
        if (entity.getId() != 0L) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getSeq());
        stmt.bindLong(3, entity.getClientSeq());
        stmt.bindLong(4, entity.getMsgType());
        String targetValue = entity.getTarget();
        if (targetValue != null) {
            stmt.bindString(5, targetValue);
        }
        stmt.bindLong(6, entity.getTargetType());
        String senderValue = entity.getSender();
        if (senderValue != null) {
            stmt.bindString(7, senderValue);
        }
        stmt.bindLong(8, entity.getSentTime());
        byte[] contentBytesValue = entity.getContentBytes();
        if (contentBytesValue != null) {
            stmt.bindBlob(9, contentBytesValue);
        }
        String textValue = entity.getText();
        if (textValue != null) {
            stmt.bindString(10, textValue);
        }
        String unknownTipsValue = entity.getUnknownTips();
        if (unknownTipsValue != null) {
            stmt.bindString(11, unknownTipsValue);
        }
        byte[] extraValue = entity.getExtra();
        if (extraValue != null) {
            stmt.bindBlob(12, extraValue);
        }
        String searchableContentValue = entity.getSearchableContent();
        if (searchableContentValue != null) {
            stmt.bindString(13, searchableContentValue);
        }
        stmt.bindLong(14, entity.getAccountType());
        stmt.bindLong(15, entity.getReadStatus());
        stmt.bindLong(16, entity.getOutboundStatus());
        stmt.bindLong(17, entity.getCategoryId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KwaiMsg readEntity(Cursor cursor, int offset) {
        KwaiMsg entity = new KwaiMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KwaiMsg entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setSeq(cursor.getLong(offset + 1));
        entity.setClientSeq(cursor.getLong(offset + 2));
        entity.setMsgType(cursor.getInt(offset + 3));
        entity.setTarget(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTargetType(cursor.getInt(offset + 5));
        entity.setSender(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSentTime(cursor.getLong(offset + 7));
        entity.setContentBytes(cursor.isNull(offset + 8) ? null : cursor.getBlob(offset + 8));
        entity.setText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnknownTips(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExtra(cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11));
        entity.setSearchableContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAccountType(cursor.getInt(offset + 13));
        entity.setReadStatus(cursor.getInt(offset + 14));
        entity.setOutboundStatus(cursor.getInt(offset + 15));
        entity.setCategoryId(cursor.getInt(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(KwaiMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KwaiMsg entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(KwaiMsg entity) {
        return entity.getId() != 0L;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
