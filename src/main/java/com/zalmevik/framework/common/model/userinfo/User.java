/*
 * Describes an IM chat partner: identity, display name, avatar, gender and relation flags, plus an
 * imUserType code that the is* predicates test to tell robots, official accounts and ordinary
 * users apart. A static block builds six shared sentinel Users for aggregated and official
 * conversations, each with a fixed userId, name and type. Several methods first call
 * PatchProxy.apply and return its value whenever it is not PatchProxyResult.class, falling back to
 * the local logic otherwise. equals compares five fields while hashCode uses userId alone.
 */
package com.zalmevik.framework.common.model.userinfo;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

import app.util6.AppContextHolder;

@Parcel
public class User implements Serializable {
    public static long TIMEOUT = DateUtils.DAY_IN_MILLIS;
    /**
     * These six shared instances are filled in by the static block below; they are mutable, so a
     * change to one is seen by every caller.
     */
    public static User AGGREGATE;
    public static User AGGREGATE_HISTORY;
    public static User AGGREGATE_PAL;
    public static User AGGREGATE_STRANGER;
    public static User OFFICIAL_USER;
    public static User OFFICIAL_CHAT_USER;

    public static final int IM_USER_TYPE_NORMAL = 0;//普通的用户对方类型
    public static final int IM_USER_TYPE_FEEDBACK = 1;//与官方的反馈对话
    public static final int IM_USER_TYPE_OFFICIAL_CHAT = 2;//与官方聊天账号的对话
    public static final int IM_USER_TYPE_SERVICE = 3;//官方消息
    public static final int IM_USER_TYPE_HISTORY = 4;//7天不互动消息
    public static final int IM_USER_CHAT_ROBOT = 5;//聊天机器人
    public static final int IM_USER_CHAT_ROBOT_MATE_GIRL = 6;//私聊主播
    public static final int IM_USER_CHAT_ROBOT_MATE_BOY = 7;//私聊主播
    public static final int IM_USER_CHAT_ROBOT_FRIEND = 8;//聊天机器人 养成版
    public static final int IM_USER_CHAT_ROBOT_FRIEND_V2 = 9;//陪伴机器人
    public static final int IM_USER_CHAT_ROBOT_FRIEND_V3 = 10;
    public static final int IM_USER_CHAT_ROBOT_FRIEND_Ai_Agent= 11; //Ai Agent
    public static final int IM_USER_TYPE_PAL = 12;//扩列
    /**
     * Drives hashCode and is the first field equals checks; defaults to "" rather than null.
     */
    public String userId = "";

    //所在的 KTV 房间信息
    transient public SimpleIxreNixInfo room;

    @SerializedName(value = "avatar", alternate = {"headUrl"})
    public String avatar;//用户头像的URL

    @SerializedName(value = "name", alternate = {"nickName"})
    public String name = "";//用户的名字

    /**
     * Defaults to 0, IM_USER_TYPE_NORMAL, so a user built without a type counts as ordinary.
     */
    public int imUserType;//IM 用户类型，见 IM_USER_* 常量

    public String realNickname = "";
    public int gender = 0;//用户的性别
    @SerializedName("bandStatus")
    public int bandStatus = 0;//封禁状态
    public boolean blackedBy; //被对方拉黑  true 被对方拉黑了    false   没有被对方拉黑
    /**
     * The has*Info checks treat 3 as blocking the session label; other values, including -1, let
     * it through.
     */
    public int followStatus = -1;//关注状态，默认 -1
    public int onlineStatus = 0;//在线状态
    public long saveTime = 0;
    public boolean blacked;//返回是否被当前用户拉黑

    //部分场景需要使用该用户在某个会话里的标签展示, 例如 奇遇
    transient public String sessionLabel;

    //当前用户的AI机器人模式
    transient public String aiBotModelExp;

    /**
     * Serves here as a holder of constants; the four AGGREGATE* numbers match the userIds the
     * static block gives the sentinel users, for example AGGREGATE = 100 and AGGREGATE.userId =
     * "100".
     */
    public @interface Config {
        String OFFICIAL_UID = "666";
        String OFFICIAL_CHAT_UID_ONLINE = "1479363"; //线上环境的官方聊天账号
        String OFFICIAL_CHAT_UID_DEBUG = "6419"; //调试环境的官方聊天账号
        String ANCHOR_ASSISTANT_UID = "3493791835";
        int AGGREGATE_STRANGER = 97;
        int AGGREGATE_PAL = 98;
        int AGGREGATE_HISTORY = 99;
        int AGGREGATE = 100;
        int NORMAL = 0;
    }

    public transient IconInfo companionTag = null;

    public transient List quickHi = null;
    public transient Object zaizaiStatus = null;

    //是否需要上报 IM 会话的动作
    public transient boolean enableDalviNexReport;

    static {
        AGGREGATE = new User();
        AGGREGATE.userId = String.valueOf(100);
        AGGREGATE.name = "乐音官方消息";
        AGGREGATE.imUserType = IM_USER_TYPE_SERVICE;
        AGGREGATE_HISTORY = new User();
        AGGREGATE_HISTORY.userId = String.valueOf(99);
        AGGREGATE_HISTORY.name = "7天不活跃消息";
        AGGREGATE_HISTORY.imUserType = IM_USER_TYPE_HISTORY;

        AGGREGATE_PAL = new User();
        AGGREGATE_PAL.userId = String.valueOf(98);
        AGGREGATE_PAL.name = "小纸条盒子";
        AGGREGATE_PAL.imUserType = IM_USER_TYPE_PAL;

        AGGREGATE_STRANGER = new User();
        AGGREGATE_STRANGER.userId = String.valueOf(97);
        AGGREGATE_STRANGER.name = "陌生人消息";
        AGGREGATE_STRANGER.imUserType = IM_USER_TYPE_PAL;
        OFFICIAL_USER = new User();
        OFFICIAL_USER.userId = "666";
        OFFICIAL_USER.name = "乐音客服";
        OFFICIAL_USER.imUserType = IM_USER_TYPE_FEEDBACK;
        OFFICIAL_CHAT_USER = new User();
        OFFICIAL_CHAT_USER.userId = AppContextHolder.isDebuggable() ? Config.OFFICIAL_CHAT_UID_DEBUG : Config.OFFICIAL_CHAT_UID_ONLINE;
        OFFICIAL_CHAT_USER.name = "乐音酱";
        OFFICIAL_CHAT_USER.imUserType = IM_USER_TYPE_OFFICIAL_CHAT;
    }

    public boolean isRobotAiAgent() {
        return imUserType == IM_USER_CHAT_ROBOT_FRIEND_Ai_Agent;
    }
    public boolean isRobotFriend() {
        return imUserType == IM_USER_CHAT_ROBOT_FRIEND;
    }

    public boolean isRobotFriendV2() {
        return imUserType == IM_USER_CHAT_ROBOT_FRIEND_V2;
    }

    public boolean isRobotFriendV3() {
        return imUserType == IM_USER_CHAT_ROBOT_FRIEND_V3;
    }

    //机器人：陪伴机器人及 Ai Agent
    public boolean isRobotUser() {
        Object result = PatchProxy.apply(null, this, User.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return isRobotFriend() || isRobotFriendV2() || isRobotFriendV3()
                || isRobotAiAgent();
    }

    /**
     * Same as isRobotUser minus the AI agent type: type 11 gives false here but true there.
     */
    public boolean isNoTeenRobotUser() {
        Object result = PatchProxy.apply(null, this, User.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return isRobotFriend() || isRobotFriendV2() || isRobotFriendV3();
    }

    /**
     * True for any code not in this exclusion list, so 1, 2 and 3 count as official, and so does
     * any value the list does not name, such as 13 or -1.
     */
    public boolean isOfficial() {
        return imUserType != IM_USER_TYPE_NORMAL //0 普通用户
                && imUserType != IM_USER_CHAT_ROBOT //5 聊天机器人
                && imUserType != IM_USER_CHAT_ROBOT_MATE_BOY //7 私聊主播
                && imUserType != IM_USER_CHAT_ROBOT_MATE_GIRL //6 私聊主播
                && imUserType != IM_USER_CHAT_ROBOT_FRIEND //8 聊天机器人 养成版
                && imUserType != IM_USER_CHAT_ROBOT_FRIEND_V2 //9 陪伴机器人
                && imUserType != IM_USER_TYPE_HISTORY //4 7天未活跃消息
                && imUserType != IM_USER_TYPE_PAL //12小纸条盒子
                && imUserType != IM_USER_CHAT_ROBOT_FRIEND_V3 //10 陪伴机器人 V3
                && imUserType != IM_USER_CHAT_ROBOT_FRIEND_Ai_Agent;   //Ai Agent
    }

    /**
     * True only when sessionLabel equals that exact text and followStatus is not 3;
     * TextUtils.equals makes a null label give false.
     */
    public boolean hasPalInfo() {
        Object result = PatchProxy.apply(null, this, User.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return TextUtils.equals(sessionLabel, "扩列")&&followStatus!=3;
    }

    /**
     * Same rule as hasPalInfo with a different label text.
     */
    public boolean hasSenMatchInfo() {
        Object result = PatchProxy.apply(null, this, User.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return TextUtils.equals(sessionLabel, "森林奇遇")&&followStatus!=3;
    }

    public boolean hasNewSenMatchInfo() {
        Object result = PatchProxy.apply(null, this, User.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return TextUtils.equals(sessionLabel, "奇遇")&&followStatus!=3;
    }

    /**
     * Two users match when userId, name, avatar, gender and imUserType all match; TextUtils.equals
     * counts two nulls as equal, and any non-User argument, null included, gives false. Other
     * fields such as followStatus are ignored.
     */
    public boolean equals(Object us) {
        Object result = PatchProxy.applyOneRefs(us, this, User.class, "2");
        if (result != PatchProxyResult.class)
            return (Boolean) result;
        if (us instanceof User) {
            User other = (User) us;
            return TextUtils.equals(this.userId, other.userId)
                    && TextUtils.equals(this.name, other.name)
                    && TextUtils.equals(this.avatar, other.avatar)
                    && gender == other.gender && imUserType == other.imUserType;
        }
        return false;
    }

    public int hashCode() {
        Object result = PatchProxy.apply(null, this, User.class, "1");
        if (result != PatchProxyResult.class)
            return ((Number) result).intValue();
        // A null or empty userId hashes to 0; since equal users have equal userIds, this stays
        // consistent with equals.
        return TextUtils.isEmpty(this.userId) ? 0 : this.userId.hashCode();
    }
}
