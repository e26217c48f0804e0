package com.kwai.imsdk.internal.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.kwai.imsdk.DaoSession;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for KwaiGroupInfo, table "kwai_group_info", keyed by groupId.
 */
public class KwaiGroupInfoDao extends AbstractDao<KwaiGroupInfo, String> {

    public static final String TABLENAME = "kwai_group_info";

    /**
     * Properties of entity KwaiGroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property GroupId = new Property(0, String.class, "groupId", true, "groupId");
        public final static Property AppId = new Property(1, int.class, "appId", false, "appId");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "groupName");
        public final static Property GroupHeadUrl = new Property(3, String.class, "groupHeadUrl", false, "groupHeadUrl");
        public final static Property Description = new Property(4, String.class, "description", false, "description");
        public final static Property Introduction = new Property(5, String.class, "introduction", false, "introduction");
        public final static Property Extra = new Property(6, String.class, "extra", false, "extra");
        public final static Property Tag = new Property(7, String.class, "tag", false, "tag");
        public final static Property NickName = new Property(8, String.class, "nickName", false, "nickName");
        public final static Property MasterId = new Property(9, String.class, "masterId", false, "masterId");
        public final static Property InviterUid = new Property(10, String.class, "inviterUid", false, "inviterUid");
        public final static Property ManagerId = new Property(11, String.class, "managerId", false, "managerId");
        public final static Property CanTalkUsers = new Property(12, String.class, "canTalkUsers", false, "canTalkUsers");
        public final static Property KeepSilenceUsers = new Property(13, String.class, "keepSilenceUsers", false, "keepSilenceUsers");
        public final static Property Role = new Property(14, int.class, "role", false, "role");
        public final static Property MemberStatus = new Property(15, int.class, "memberStatus", false, "memberStatus");
        public final static Property GroupStatus = new Property(16, int.class, "groupStatus", false, "groupStatus");
        public final static Property GroupType = new Property(17, int.class, "groupType", false, "groupType");
        public final static Property MemberCount = new Property(18, int.class, "memberCount", false, "memberCount");
        public final static Property JoinPermission = new Property(19, int.class, "joinPermission", false, "joinPermission");
        public final static Property InvitePermission = new Property(20, int.class, "invitePermission", false, "invitePermission");
        public final static Property InviteNeedUserAgree = new Property(21, boolean.class, "inviteNeedUserAgree", false, "inviteNeedUserAgree");
        public final static Property IsMuteAll = new Property(22, boolean.class, "isMuteAll", false, "isMuteAll");
        public final static Property OnlyAdminRemindAll = new Property(23, boolean.class, "onlyAdminRemindAll", false, "onlyAdminRemindAll");
        public final static Property OnlyAdminUpdateSetting = new Property(24, boolean.class, "onlyAdminUpdateSetting", false, "onlyAdminUpdateSetting");
        public final static Property AntiDisturbing = new Property(25, boolean.class, "antiDisturbing", false, "antiDisturbing");
        public final static Property JoinTime = new Property(26, long.class, "joinTime", false, "joinTime");
        public final static Property LastUpdateTime = new Property(27, long.class, "lastUpdateTime", false, "lastUpdateTime");
    }


    public KwaiGroupInfoDao(DaoConfig config) {
        super(config);
    }

    public KwaiGroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"kwai_group_info\" (" +
                "\"groupId\" TEXT PRIMARY KEY NOT NULL," + // 0: groupId
                "\"appId\" INTEGER NOT NULL," + // 1: appId
                "\"groupName\" TEXT," + // 2: groupName
                "\"groupHeadUrl\" TEXT," + // 3: groupHeadUrl
                "\"description\" TEXT," + // 4: description
                "\"introduction\" TEXT," + // 5: introduction
                "\"extra\" TEXT," + // 6: extra
                "\"tag\" TEXT," + // 7: tag
                "\"nickName\" TEXT," + // 8: nickName
                "\"masterId\" TEXT," + // 9: masterId
                "\"inviterUid\" TEXT," + // 10: inviterUid
                "\"managerId\" TEXT," + // 11: managerId
                "\"canTalkUsers\" TEXT," + // 12: canTalkUsers
                "\"keepSilenceUsers\" TEXT," + // 13: keepSilenceUsers
                "\"role\" INTEGER NOT NULL," + // 14: role
                "\"memberStatus\" INTEGER NOT NULL," + // 15: memberStatus
                "\"groupStatus\" INTEGER NOT NULL," + // 16: groupStatus
                "\"groupType\" INTEGER NOT NULL," + // 17: groupType
                "\"memberCount\" INTEGER NOT NULL," + // 18: memberCount
                "\"joinPermission\" INTEGER NOT NULL," + // 19: joinPermission
                "\"invitePermission\" INTEGER NOT NULL," + // 20: invitePermission
                "\"inviteNeedUserAgree\" INTEGER NOT NULL," + // 21: inviteNeedUserAgree
                "\"isMuteAll\" INTEGER NOT NULL," + // 22: isMuteAll
                "\"onlyAdminRemindAll\" INTEGER NOT NULL," + // 23: onlyAdminRemindAll
                "\"onlyAdminUpdateSetting\" INTEGER NOT NULL," + // 24: onlyAdminUpdateSetting
                "\"antiDisturbing\" INTEGER NOT NULL," + // 25: antiDisturbing
                "\"joinTime\" INTEGER NOT NULL," + // 26: joinTime
                "\"lastUpdateTime\" INTEGER NOT NULL);"); // 27: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"kwai_group_info\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KwaiGroupInfo entity) {
        stmt.clearBindings();
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(1, groupIdValue);
        }
        stmt.bindLong(2, entity.getAppId());
        String groupNameValue = entity.getGroupName();
        if (groupNameValue != null) {
            stmt.bindString(3, groupNameValue);
        }
        String groupHeadUrlValue = entity.getGroupHeadUrl();
        if (groupHeadUrlValue != null) {
            stmt.bindString(4, groupHeadUrlValue);
        }
        String descriptionValue = entity.getDescription();
        if (descriptionValue != null) {
            stmt.bindString(5, descriptionValue);
        }
        String introductionValue = entity.getIntroduction();
        if (introductionValue != null) {
            stmt.bindString(6, introductionValue);
        }
        String extraValue = entity.getExtra();
        if (extraValue != null) {
            stmt.bindString(7, extraValue);
        }
        String tagValue = entity.getTag();
        if (tagValue != null) {
            stmt.bindString(8, tagValue);
        }
        String nickNameValue = entity.getNickName();
        if (nickNameValue != null) {
            stmt.bindString(9, nickNameValue);
        }
        String masterIdValue = entity.getMasterId();
        if (masterIdValue != null) {
            stmt.bindString(10, masterIdValue);
        }
        String inviterUidValue = entity.getInviterUid();
        if (inviterUidValue != null) {
            stmt.bindString(11, inviterUidValue);
        }
        List<String> managerIdValue = entity.getManagerId();
        if (managerIdValue != null) {
            stmt.bindString(12, toText(managerIdValue));
        }
        List<String> canTalkUsersValue = entity.getCanTalkUsers();
        if (canTalkUsersValue != null) {
            stmt.bindString(13, toText(canTalkUsersValue));
        }
        List<String> keepSilenceUsersValue = entity.getKeepSilenceUsers();
        if (keepSilenceUsersValue != null) {
            stmt.bindString(14, toText(keepSilenceUsersValue));
        }
        stmt.bindLong(15, entity.getRole());
        stmt.bindLong(16, entity.getMemberStatus());
        stmt.bindLong(17, entity.getGroupStatus());
        stmt.bindLong(18, entity.getGroupType());
        stmt.bindLong(19, entity.getMemberCount());
        stmt.bindLong(20, entity.getJoinPermission());
        stmt.bindLong(21, entity.getInvitePermission());
        stmt.bindLong(22, entity.getInviteNeedUserAgree() ? 1L : 0L);
        stmt.bindLong(23, entity.isMuteAll() ? 1L : 0L);
        stmt.bindLong(24, entity.getOnlyAdminRemindAll() ? 1L : 0L);
        stmt.bindLong(25, entity.getOnlyAdminUpdateSetting() ? 1L : 0L);
        stmt.bindLong(26, entity.getAntiDisturbing() ? 1L : 0L);
        stmt.bindLong(27, entity.getJoinTime());
        stmt.bindLong(28, entity.getLastUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KwaiGroupInfo entity) {
        stmt.clearBindings();
        String groupIdValue = entity.getGroupId();
        if (groupIdValue != null) {
            stmt.bindString(1, groupIdValue);
        }
        stmt.bindLong(2, entity.getAppId());
        String groupNameValue = entity.getGroupName();
        if (groupNameValue != null) {
            stmt.bindString(3, groupNameValue);
        }
        String groupHeadUrlValue = entity.getGroupHeadUrl();
        if (groupHeadUrlValue != null) {
            stmt.bindString(4, groupHeadUrlValue);
        }
        String descriptionValue = entity.getDescription();
        if (descriptionValue != null) {
            stmt.bindString(5, descriptionValue);
        }
        String introductionValue = entity.getIntroduction();
        if (introductionValue != null) {
            stmt.bindString(6, introductionValue);
        }
        String extraValue = entity.getExtra();
        if (extraValue != null) {
            stmt.bindString(7, extraValue);
        }
        String tagValue = entity.getTag();
        if (tagValue != null) {
            stmt.bindString(8, tagValue);
        }
        String nickNameValue = entity.getNickName();
        if (nickNameValue != null) {
            stmt.bindString(9, nickNameValue);
        }
        String masterIdValue = entity.getMasterId();
        if (masterIdValue != null) {
            stmt.bindString(10, masterIdValue);
        }
        String inviterUidValue = entity.getInviterUid();
        if (inviterUidValue != null) {
            stmt.bindString(11, inviterUidValue);
        }
        List<String> managerIdValue = entity.getManagerId();
        if (managerIdValue != null) {
            stmt.bindString(12, toText(managerIdValue));
        }
        List<String> canTalkUsersValue = entity.getCanTalkUsers();
        if (canTalkUsersValue != null) {
            stmt.bindString(13, toText(canTalkUsersValue));
        }
        List<String> keepSilenceUsersValue = entity.getKeepSilenceUsers();
        if (keepSilenceUsersValue != null) {
            stmt.bindString(14, toText(keepSilenceUsersValue));
        }
        stmt.bindLong(15, entity.getRole());
        stmt.bindLong(16, entity.getMemberStatus());
        stmt.bindLong(17, entity.getGroupStatus());
        stmt.bindLong(18, entity.getGroupType());
        stmt.bindLong(19, entity.getMemberCount());
        stmt.bindLong(20, entity.getJoinPermission());
        stmt.bindLong(21, entity.getInvitePermission());
        stmt.bindLong(22, entity.getInviteNeedUserAgree() ? 1L : 0L);
        stmt.bindLong(23, entity.isMuteAll() ? 1L : 0L);
        stmt.bindLong(24, entity.getOnlyAdminRemindAll() ? 1L : 0L);
        stmt.bindLong(25, entity.getOnlyAdminUpdateSetting() ? 1L : 0L);
        stmt.bindLong(26, entity.getAntiDisturbing() ? 1L : 0L);
        stmt.bindLong(27, entity.getJoinTime());
        stmt.bindLong(28, entity.getLastUpdateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public KwaiGroupInfo readEntity(Cursor cursor, int offset) {
        KwaiGroupInfo entity = new KwaiGroupInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KwaiGroupInfo entity, int offset) {
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppId(cursor.getInt(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntroduction(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtra(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMasterId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInviterUid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setManagerId(cursor.isNull(offset + 11) ? null : toList(cursor.getString(offset + 11)));
        entity.setCanTalkUsers(cursor.isNull(offset + 12) ? null : toList(cursor.getString(offset + 12)));
        entity.setKeepSilenceUsers(cursor.isNull(offset + 13) ? null : toList(cursor.getString(offset + 13)));
        entity.setRole(cursor.getInt(offset + 14));
        entity.setMemberStatus(cursor.getInt(offset + 15));
        entity.setGroupStatus(cursor.getInt(offset + 16));
        entity.setGroupType(cursor.getInt(offset + 17));
        entity.setMemberCount(cursor.getInt(offset + 18));
        entity.setJoinPermission(cursor.getInt(offset + 19));
        entity.setInvitePermission(cursor.getInt(offset + 20));
        entity.setInviteNeedUserAgree(cursor.getShort(offset + 21) != 0);
        entity.setIsMuteAll(cursor.getShort(offset + 22) != 0);
        entity.setOnlyAdminRemindAll(cursor.getShort(offset + 23) != 0);
        entity.setOnlyAdminUpdateSetting(cursor.getShort(offset + 24) != 0);
        entity.setAntiDisturbing(cursor.getShort(offset + 25) != 0);
        entity.setJoinTime(cursor.getLong(offset + 26));
        entity.setLastUpdateTime(cursor.getLong(offset + 27));
    }

    @Override
    protected final String updateKeyAfterInsert(KwaiGroupInfo entity, long rowId) {
        return entity.getGroupId();
    }

    @Override
    public String getKey(KwaiGroupInfo entity) {
        return entity != null ? entity.getGroupId() : null;
    }

    @Override
    public boolean hasKey(KwaiGroupInfo entity) {
        return entity.getGroupId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Lists of ids are stored as a JSON array of strings. */
    private static String toText(List<String> values) {
        return new JSONArray(values).toString();
    }

    private static List<String> toList(String text) {
        List<String> values = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                values.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A damaged value reads as an empty list.
        }
        return values;
    }
}
