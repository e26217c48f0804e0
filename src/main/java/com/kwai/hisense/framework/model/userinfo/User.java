/*
 * Holds a chat user with profile, follow state, block state and an IM type, plus three fixed
 * official users created once when the class loads. The IM type drives isOfficial and
 * canReceiveMsg, and equals and hashCode compare users by value. Java serialization drops the
 * transient fields, and User$$Parcelable does not write them either.
 */
package com.kwai.hisense.framework.model.userinfo;

import android.text.TextUtils;

import com.kwai.hisense.framework.model.ktv.SimpleIxreNixInfo;

import java.io.Serializable;
import java.util.List;

import app.util6.AppContextHolder;

import org.parceler.Parcel;

@Parcel
public class User implements Serializable {

    public static final int IM_USER_TYPE_NORMAL = 0;
    public static final int IM_USER_TYPE_FEEDBACK = 1;
    public static final int IM_USER_TYPE_OFFICIAL_CHAT = 2;
    public static final int IM_USER_TYPE_SERVICE = 3;//聚合通道

    public static User AGGREGATE = null;
    public static User OFFICIAL_USER = null;
    public static User OFFICIAL_CHAT_USER = null;

    /**
     * Fields declared in an annotation type are implicitly public static final, so these act as
     * plain constants.
     */
    public @interface Config {
        int AGGREGATE = 100;
        String OFFICIAL_CHAT_UID_ONLINE = "1479363";//正式
        String OFFICIAL_CHAT_UID_DEBUG = "6419";//测试
        String OFFICIAL_UID = "666";//客服账号
    }

    static {
        User aggregate = new User();
        aggregate.userId = String.valueOf(Config.AGGREGATE);
        aggregate.name = "回森官方消息";
        aggregate.imUserType = IM_USER_TYPE_SERVICE;
        AGGREGATE = aggregate;

        User officialUser = new User();
        officialUser.userId = Config.OFFICIAL_UID;
        officialUser.name = "回森客服";
        officialUser.imUserType = IM_USER_TYPE_FEEDBACK;
        OFFICIAL_USER = officialUser;

        User officialChatUser = new User();
        // The id is picked once, when the class initializes, from AppContextHolder.isDebuggable(),
        // and it does not change afterwards.
        officialChatUser.userId = AppContextHolder.isDebuggable() ? Config.OFFICIAL_CHAT_UID_DEBUG : Config.OFFICIAL_CHAT_UID_ONLINE;
        officialChatUser.name = "回森酱";
        officialChatUser.imUserType = IM_USER_TYPE_OFFICIAL_CHAT;
        OFFICIAL_CHAT_USER = officialChatUser;
    }

    /**
     * 用户id
     */
    public String userId = "";
    /**
     * 名称
     */
    public String name = "";
    /**
     * 头像
     */
    public String avatar;
    /**
     * 性别
     */
    public int gender = 0;
    public transient List<String> userTags;
    /**
     * Starts at -1 rather than the primitive default of 0.
     */
    public int followStatus = -1;
    public boolean blacked;//黑名单状态
    public boolean blackedBy;//被加入黑名单标志

    public transient String sessionLabel;//私聊记录标签
    public int imUserType;
    public transient SimpleIxreNixInfo room;
    public transient String location;

    public boolean isOfficial() {
        // Any type other than normal counts as official, so AGGREGATE, with type 3, is official
        // too.
        return imUserType != IM_USER_TYPE_NORMAL;
    }

    public boolean canReceiveMsg() {
        return imUserType != IM_USER_TYPE_SERVICE;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof User == false) {
            return false;
        }
        // Compares id, name, avatar, gender and type using null-tolerant TextUtils.equals. Follow
        // and block state are ignored, so users that differ only in those fields are equal.
        return TextUtils.equals(userId, ((User) obj).userId)
                && TextUtils.equals(name, ((User) obj).name)
                && TextUtils.equals(avatar, ((User) obj).avatar)
                && gender == ((User) obj).gender
                && imUserType == ((User) obj).imUserType
                ;
    }

    public boolean hasPalInfo() {
        return TextUtils.equals(sessionLabel, "扩列");
    }

    @Override
    public int hashCode() {
        // Uses only userId, which equal users always share, so the hash stays consistent with
        // equals. A null or empty id hashes to 0.
        return TextUtils.isEmpty(userId) ? 0 : userId.hashCode();
    }
}
