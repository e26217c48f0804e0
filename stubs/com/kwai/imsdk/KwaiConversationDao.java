package com.kwai.imsdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;
import com.kwai.imsdk.internal.db.MsgContentConverter;
import com.kwai.imsdk.internal.db.RemindBodyListConverterV2;
import com.kwai.imsdk.internal.db.MsgContent;
import com.kwai.imsdk.internal.dataobj.KwaiRemindBody;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for KwaiConversation, table "kwai_conversation", keyed by conversationId.
 * Column names are KwaiConversation's COLUMN_ constants; one row per (target, targetType), so insertOrReplace updates a conversation in place.
 * The last message is stored as a MsgContentFbs table and the reminders with RemindBodyListConverterV2.
 */
public class KwaiConversationDao extends AbstractDao<KwaiConversation, Long> {

    public static final String TABLENAME = "kwai_conversation";

    /**
     * Properties of entity KwaiConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "conversationId", true, "_id");
        public final static Property SubBiz = new Property(1, String.class, "subBiz", false, "subBiz");
        public final static Property Target = new Property(2, String.class, "target", false, "target");
        public final static Property TargetType = new Property(3, int.class, "targetType", false, "targetType");
        public final static Property UnreadCount = new Property(4, int.class, "unreadCount", false, "unreadCount");
        public final static Property UpdatedTime = new Property(5, long.class, "updatedTime", false, "updatedTime");
        public final static Property Priority = new Property(6, int.class, "priority", false, "priority");
        public final static Property WeightFactor = new Property(7, int.class, "weightFactor", false, "weightFactor");
        public final static Property Category = new Property(8, int.class, "category", false, "categoryId");
        public final static Property LastContent = new Property(9, byte[].class, "lastContent", false, "lastContent");
        public final static Property AccountType = new Property(10, int.class, "accountType", false, "accountType");
        public final static Property JumpCategory = new Property(11, int.class, "jumpCategory", false, "jumpCategoryId");
        public final static Property Draft = new Property(12, String.class, "draft", false, "draft");
        public final static Property TargetReadSeqId = new Property(13, long.class, "targetReadSeqId", false, "targetReadSeqId");
        public final static Property Reminders = new Property(14, byte[].class, "reminders", false, "reminder");
        public final static Property Importance = new Property(15, int.class, "importance", false, "importance");
        public final static Property Mute = new Property(16, int.class, "mute", false, "mute");
        public final static Property Status = new Property(17, int.class, "status", false, "status");
        public final static Property ClientExtra = new Property(18, byte[].class, "clientExtra", false, "clientExtra");
        public final static Property MessageReceiveStatus = new Property(19, int.class, "messageReceiveStatus", false, "receive_status");
        public final static Property MarkUnread = new Property(20, boolean.class, "markUnread", false, "mark_unread");
        public final static Property MutedUnreadCount = new Property(21, int.class, "mutedUnreadCount", false, "mutedUnreadCount");
        public final static Property ServerExtra = new Property(22, byte[].class, "extra", false, "extra");
        public final static Property BizUnreadCount = new Property(23, int.class, "bizUnreadCount", false, "bizUnreadCount");
        public final static Property BizReadSeqId = new Property(24, long.class, "bizReadSeqId", false, "bizReadSeqId");
    }

    private final MsgContentConverter lastContentConverter = new MsgContentConverter();
    private final RemindBodyListConverterV2 remindersConverter = new RemindBodyListConverterV2();

    public KwaiConversationDao(DaoConfig config) {
        super(config);
    }

    public KwaiConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_conversation\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: conversationId
                "\"subBiz\" TEXT," + // 1: subBiz
                "\"target\" TEXT," + // 2: target
                "\"targetType\" INTEGER NOT NULL," + // 3: targetType
                "\"unreadCount\" INTEGER NOT NULL," + // 4: unreadCount
                "\"updatedTime\" INTEGER NOT NULL," + // 5: updatedTime
                "\"priority\" INTEGER NOT NULL," + // 6: priority
                "\"weightFactor\" INTEGER NOT NULL," + // 7: weightFactor
                "\"categoryId\" INTEGER NOT NULL," + // 8: category
                "\"lastContent\" BLOB," + // 9: lastContent
                "\"accountType\" INTEGER NOT NULL," + // 10: accountType
                "\"jumpCategoryId\" INTEGER NOT NULL," + // 11: jumpCategory
                "\"draft\" TEXT," + // 12: draft
                "\"targetReadSeqId\" INTEGER NOT NULL," + // 13: targetReadSeqId
                "\"reminder\" BLOB," + // 14: reminders
                "\"importance\" INTEGER NOT NULL," + // 15: importance
                "\"mute\" INTEGER NOT NULL," + // 16: mute
                "\"status\" INTEGER NOT NULL," + // 17: status
                "\"clientExtra\" BLOB," + // 18: clientExtra
                "\"receive_status\" INTEGER NOT NULL," + // 19: messageReceiveStatus
                "\"mark_unread\" INTEGER NOT NULL," + // 20: markUnread
                "\"mutedUnreadCount\" INTEGER NOT NULL," + // 21: mutedUnreadCount
                "\"extra\" BLOB," + // 22: extra
                "\"bizUnreadCount\" INTEGER NOT NULL," + // 23: bizUnreadCount
                "\"bizReadSeqId\" INTEGER NOT NULL);"); // 24: bizReadSeqId
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_conversation_target_targetType ON \"kwai_conversation\" (\"target\" ASC,\"targetType\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_conversation\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiConversation entity) {
        stmt.clearBindings();
        Long conversationIdValue = entity.conversationId;
        if (conversationIdValue != null) {
            stmt.bindLong(1, conversationIdValue);
        }
        String subBizValue = entity.subBiz;
        if (subBizValue != null) {
            stmt.bindString(2, subBizValue);
        }
        String targetValue = entity.target;
        if (targetValue != null) {
            stmt.bindString(3, targetValue);
        }
        stmt.bindLong(4, entity.targetType);
        stmt.bindLong(5, entity.unreadCount);
        stmt.bindLong(6, entity.updatedTime);
        stmt.bindLong(7, entity.priority);
        stmt.bindLong(8, entity.weightFactor);
        stmt.bindLong(9, entity.category);
        byte[] lastContentValue = lastContentConverter.convertToDatabaseValue(entity.lastContent);
        if (lastContentValue != null) {
            stmt.bindBlob(10, lastContentValue);
        }
        stmt.bindLong(11, entity.accountType);
        stmt.bindLong(12, entity.jumpCategory);
        String draftValue = entity.draft;
        if (draftValue != null) {
            stmt.bindString(13, draftValue);
        }
        stmt.bindLong(14, entity.targetReadSeqId);
        byte[] remindersValue = remindersConverter.convertToDatabaseValue(entity.reminders);
        if (remindersValue != null) {
            stmt.bindBlob(15, remindersValue);
        }
        stmt.bindLong(16, entity.importance);
        stmt.bindLong(17, entity.mute);
        stmt.bindLong(18, entity.status);
        byte[] clientExtraValue = entity.clientExtra;
        if (clientExtraValue != null) {
            stmt.bindBlob(19, clientExtraValue);
        }
        stmt.bindLong(20, entity.messageReceiveStatus);
        stmt.bindLong(21, entity.markUnread ? 1L : 0L);
        stmt.bindLong(22, entity.mutedUnreadCount);
        byte[] extraValue = entity.extra;
        if (extraValue != null) {
            stmt.bindBlob(23, extraValue);
        }
        stmt.bindLong(24, entity.bizUnreadCount);
        stmt.bindLong(25, entity.bizReadSeqId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiConversation entity) {
        stmt.clearBindings();
        Long conversationIdValue = entity.conversationId;
        if (conversationIdValue != null) {
            stmt.bindLong(1, conversationIdValue);
        }
        String subBizValue = entity.subBiz;
        if (subBizValue != null) {
            stmt.bindString(2, subBizValue);
        }
        String targetValue = entity.target;
        if (targetValue != null) {
            stmt.bindString(3, targetValue);
        }
        stmt.bindLong(4, entity.targetType);
        stmt.bindLong(5, entity.unreadCount);
        stmt.bindLong(6, entity.updatedTime);
        stmt.bindLong(7, entity.priority);
        stmt.bindLong(8, entity.weightFactor);
        stmt.bindLong(9, entity.category);
        byte[] lastContentValue = lastContentConverter.convertToDatabaseValue(entity.lastContent);
        if (lastContentValue != null) {
            stmt.bindBlob(10, lastContentValue);
        }
        stmt.bindLong(11, entity.accountType);
        stmt.bindLong(12, entity.jumpCategory);
        String draftValue = entity.draft;
        if (draftValue != null) {
            stmt.bindString(13, draftValue);
        }
        stmt.bindLong(14, entity.targetReadSeqId);
        byte[] remindersValue = remindersConverter.convertToDatabaseValue(entity.reminders);
        if (remindersValue != null) {
            stmt.bindBlob(15, remindersValue);
        }
        stmt.bindLong(16, entity.importance);
        stmt.bindLong(17, entity.mute);
        stmt.bindLong(18, entity.status);
        byte[] clientExtraValue = entity.clientExtra;
        if (clientExtraValue != null) {
            stmt.bindBlob(19, clientExtraValue);
        }
        stmt.bindLong(20, entity.messageReceiveStatus);
        stmt.bindLong(21, entity.markUnread ? 1L : 0L);
        stmt.bindLong(22, entity.mutedUnreadCount);
        byte[] extraValue = entity.extra;
        if (extraValue != null) {
            stmt.bindBlob(23, extraValue);
        }
        stmt.bindLong(24, entity.bizUnreadCount);
        stmt.bindLong(25, entity.bizReadSeqId);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KwaiConversation readEntity(Cursor cursor, int offset) {
        return new KwaiConversation(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // conversationId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // subBiz
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // target
                cursor.getInt(offset + 3), // targetType
                cursor.getInt(offset + 4), // unreadCount
                cursor.getLong(offset + 5), // updatedTime
                cursor.getInt(offset + 6), // priority
                cursor.getInt(offset + 7), // weightFactor
                cursor.getInt(offset + 8), // category
                lastContentConverter.convertToEntityProperty(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9)), // lastContent
                cursor.getInt(offset + 10), // accountType
                cursor.getInt(offset + 11), // jumpCategory
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // draft
                cursor.getLong(offset + 13), // targetReadSeqId
                remindersConverter.convertToEntityProperty(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14)), // reminders
                cursor.getInt(offset + 15), // importance
                cursor.getInt(offset + 16), // mute
                cursor.getInt(offset + 17), // status
                cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18), // clientExtra
                cursor.getInt(offset + 19), // messageReceiveStatus
                cursor.getShort(offset + 20) != 0, // markUnread
                cursor.getInt(offset + 21), // mutedUnreadCount
                cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22), // extra
                cursor.getInt(offset + 23), // bizUnreadCount
                cursor.getLong(offset + 24) // bizReadSeqId
        );
    }

    @Override
    public void readEntity(Cursor cursor, KwaiConversation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubBiz(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTarget(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetType(cursor.getInt(offset + 3));
        entity.setUnreadCount(cursor.getInt(offset + 4));
        entity.setUpdatedTime(cursor.getLong(offset + 5));
        entity.setPriority(cursor.getInt(offset + 6));
        entity.setWeightFactor(cursor.getInt(offset + 7));
        entity.setCategory(cursor.getInt(offset + 8));
        entity.setLastContent(lastContentConverter.convertToEntityProperty(cursor.isNull(offset + 9) ? null : cursor.getBlob(offset + 9)));
        entity.setAccountType(cursor.getInt(offset + 10));
        entity.setJumpCategory(cursor.getInt(offset + 11));
        entity.setDraft(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTargetReadSeqId(cursor.getLong(offset + 13));
        entity.setReminders(remindersConverter.convertToEntityProperty(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14)));
        entity.setImportance(cursor.getInt(offset + 15));
        entity.setMute(cursor.getInt(offset + 16));
        entity.setStatus(cursor.getInt(offset + 17));
        entity.setClientExtra(cursor.isNull(offset + 18) ? null : cursor.getBlob(offset + 18));
        entity.setMessageReceiveStatus(cursor.getInt(offset + 19));
        entity.setMarkUnread(cursor.getShort(offset + 20) != 0);
        entity.setMutedUnreadCount(cursor.getInt(offset + 21));
        entity.setServerExtra(cursor.isNull(offset + 22) ? null : cursor.getBlob(offset + 22));
        entity.setBizUnreadCount(cursor.getInt(offset + 23));
        entity.setBizReadSeqId(cursor.getLong(offset + 24));
    }

    @Override
    protected final Long updateKeyAfterInsert(KwaiConversation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KwaiConversation entity) {
        return entity != null ? entity.conversationId : null;
    }

    @Override
    public boolean hasKey(KwaiConversation entity) {
        return entity.conversationId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
