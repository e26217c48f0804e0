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
 * greenDAO mapping for KwaiGroupMember, table "kwai_group_member", keyed by id.
 * The unique index on (groupId, userId) lets insertOrReplace update a member in place.
 */
public class KwaiGroupMemberDao extends AbstractDao<KwaiGroupMember, Long> {

    public static final String TABLENAME = "kwai_group_member";

    /**
     * Properties of entity KwaiGroupMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "groupId");
        public final static Property UserId = new Property(2, String.class, "userId", false, "userId");
        public final static Property AppId = new Property(3, int.class, "appId", false, "appId");
        public final static Property Role = new Property(4, int.class, "role", false, "role");
        public final static Property Status = new Property(5, int.class, "status", false, "status");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "nickName");
        public final static Property InvitedUserId = new Property(7, String.class, "invitedUserId", false, "invitedUserId");
        public final static Property AntiDisturbing = new Property(8, boolean.class, "antiDisturbing", false, "antiDisturbing");
        public final static Property CreateTime = new Property(9, long.class, "createTime", false, "createTime");
        public final static Property JoinTime = new Property(10, long.class, "joinTime", false, "joinTime");
        public final static Property UpdateTime = new Property(11, long.class, "updateTime", false, "updateTime");
        public final static Property SilenceDeadline = new Property(12, long.class, "silenceDeadline", false, "silenceDeadline");
    }


    public KwaiGroupMemberDao(DaoConfig config) {
        super(config);
    }

    public KwaiGroupMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_group_member\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"groupId\" TEXT," + // 1: groupId
                "\"userId\" TEXT," + // 2: userId
                "\"appId\" INTEGER NOT NULL," + // 3: appId
                "\"role\" INTEGER NOT NULL," + // 4: role
                "\"status\" INTEGER NOT NULL," + // 5: status
                "\"nickName\" TEXT," + // 6: nickName
                "\"invitedUserId\" TEXT," + // 7: invitedUserId
                "\"antiDisturbing\" INTEGER NOT NULL," + // 8: antiDisturbing
                "\"createTime\" INTEGER NOT NULL," + // 9: createTime
                "\"joinTime\" INTEGER NOT NULL," + // 10: joinTime
                "\"updateTime\" INTEGER NOT NULL," + // 11: updateTime
                "\"silenceDeadline\" INTEGER NOT NULL);"); // 12: silenceDeadline
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_kwai_group_member_groupId_userId ON \"kwai_group_member\" (\"groupId\" ASC,\"userId\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_group_member\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiGroupMember entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(2, groupIdValue);
        }
        String userIdValue = entity.getUserId();
        if (userIdValue != null) {
            stmt.bindString(3, userIdValue);
        }
        stmt.bindLong(4, entity.getAppId());
        stmt.bindLong(5, entity.getRole());
        stmt.bindLong(6, entity.getStatus());
        String nickNameValue = entity.getNickName();
        if (nickNameValue != null) {
            stmt.bindString(7, nickNameValue);
        }
        String invitedUserIdValue = entity.getInvitedUserId();
        if (invitedUserIdValue != null) {
            stmt.bindString(8, invitedUserIdValue);
        }
        stmt.bindLong(9, entity.getAntiDisturbing() ? 1L : 0L);
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getJoinTime());
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, entity.getSilenceDeadline());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiGroupMember entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(2, groupIdValue);
        }
        String userIdValue = entity.getUserId();
        if (userIdValue != null) {
            stmt.bindString(3, userIdValue);
        }
        stmt.bindLong(4, entity.getAppId());
        stmt.bindLong(5, entity.getRole());
        stmt.bindLong(6, entity.getStatus());
        String nickNameValue = entity.getNickName();
        if (nickNameValue != null) {
            stmt.bindString(7, nickNameValue);
        }
        String invitedUserIdValue = entity.getInvitedUserId();
        if (invitedUserIdValue != null) {
            stmt.bindString(8, invitedUserIdValue);
        }
        stmt.bindLong(9, entity.getAntiDisturbing() ? 1L : 0L);
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getJoinTime());
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, entity.getSilenceDeadline());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KwaiGroupMember readEntity(Cursor cursor, int offset) {
        KwaiGroupMember entity = new KwaiGroupMember();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KwaiGroupMember entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppId(cursor.getInt(offset + 3));
        entity.setRole(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInvitedUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAntiDisturbing(cursor.getShort(offset + 8) != 0);
        entity.setCreateTime(cursor.getLong(offset + 9));
        entity.setJoinTime(cursor.getLong(offset + 10));
        entity.setUpdateTime(cursor.getLong(offset + 11));
        entity.setSilenceDeadline(cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(KwaiGroupMember entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KwaiGroupMember entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(KwaiGroupMember entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
