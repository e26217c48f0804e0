/*
 * Holds one room participant as read from JSON by Gson, with flags for room owner, manager, mic,
 * singing and online state. Identity comes only from userId, through equals and hashCode, while
 * areContentsTheSame compares a chosen set of display fields; a list diff can therefore treat two
 * objects with the same userId as one item and redraw it only when those fields differ.
 * getNickName reads the static userRemarkMapping, which every instance shares. Most methods first
 * offer the call to PatchProxy and return its value instead whenever that value is not the
 * PatchProxyResult.class sentinel.
 */
package com.zalmevik.framework.common.model.ktv;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.UserLabelInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.parceler.Transient;

public class IxreNixUser implements Serializable {

    public static final String EMPTY_USER_ID = "-1";
    /**
     * Static map from userId to a remark name, shared by all instances; getNickName prefers an
     * entry here over the user's own nickName.
     */
    public static Map<String ,String> userRemarkMapping = new HashMap<>();
    /**
     * 是否为房主标识
     */
    @SerializedName(value = "isRoomOwner", alternate = "roomOwner")
    public boolean isRoomOwner;

    /**
     * 好友关系
     */
    @SerializedName("followStatus")
    public int followStatus;

    /**
     * 是否在线标识
     */
    @SerializedName("offline")
    public boolean offline;

    /**
     * 是否为新用户
     */
    @SerializedName("newbie")
    public boolean newbie;

    @SerializedName("skinUrl")
    public String skinUrl;

    /**
     * Read from the JSON key "headUrl", so the field name differs from the wire key.
     */
    @SerializedName("headUrl")
    public String avatar;

    /*
     * 是否是管理员标识
     */
    @SerializedName("admin")
    public boolean isRoomManager;

    /**
     * Kept as text and compared with Objects.equals in areContentsTheSame, so any change in this
     * string alone marks the user as changed.
     */
    @SerializedName("micJoinTime")
    public String micJoinTime;

    /**
     * When true, getNickName skips the remark mapping and returns nickName.
     */
    @SerializedName("mysteriousSet")
    public boolean mysteriousSet;

    public KtvUserTag userTag;


    @SerializedName("blacked")
    public boolean blacked;

    @SerializedName("blackedBy")
    public boolean blackedBy;

    @SerializedName("guardMedalUrl")
    public String guardMedalUrl;


    /*
     * 粉丝团等级
     */
    @SerializedName("lordeRioLevel")
    public int lordeRioLevel;

    /*
     * 粉丝团ICON
     */
    @SerializedName("lordeRioIcon")
    public String lordeRioIcon;

    /**
     * Part of areContentsTheSame, so a change in votes alone makes the row count as changed.
     */
    @SerializedName("votes")
    public long votes;

    /*
     * 性别
     */
    @SerializedName("gender")
    public int gender;

    /**
     * 是否为伪演唱
     */
    @SerializedName("pseudoSinger")
    public boolean pseudoSinger;

    /*
     用户昵称
     */
    @SerializedName("nickName")
    public String nickName;

    /*
     用户在房间隐身前的真实昵称
     */
    @SerializedName("realNickname")
    public String realNickname;

    /**
     * 是否为演唱标识
     */
    @SerializedName("singer")
    public boolean singer;

    @SerializedName("micOpen")
    public boolean micOpen = false;

    /**
     * Not read from JSON, yet compared in areContentsTheSame and carried over by the copying
     * valueOf, so a change in speaking state still marks the user as changed.
     */
    @Transient
    public boolean isSpeaking = false;

    /**
     * 是否在已上麦用户列表被勾选中的状态
     */
    @Transient
    public boolean isBeenCheck = false;

    /**
     * 是否在演唱标识
     */
    @SerializedName("singing")
    public boolean singing;

    public SingScoreInfo singScoreInfo;

    /**
     * Read from the JSON key "bandInfo".
     */
    @SerializedName("bandInfo")
    public AuthorDrabeFenInfo drabeFenInfo;

    @SerializedName("userLabelInfo")
    public UserLabelInfo userLabelInfo;

    @SerializedName("imUserType")
    public int imUserType;

    @SerializedName("singPosition")
    public int singPosition;

    public int solteZaCount;
    /**
     * 是否为已申请上麦用户
     */
    @SerializedName("applied")
    public boolean applied;
    /**
     * 炸弹游戏的状态
     */
    public int bombGameStatus = -1;
    /**
     * 用户唯一ID
     */
    @SerializedName("userId")
    public String userId;

    /**
     * 分身的用户id
     */
    @SerializedName("shadowUid")
    public String shadowUserId;

    @SerializedName("showId")
    public String showId;

    /**
     * Read from the JSON key "cmtSkin"; the copying valueOf shares this object rather than
     * duplicating it.
     */
    @SerializedName("cmtSkin")
    public IxreNixCommentSkin commentSkin;

    /**
     * 记录上次的修改时间
     */
    public long modifyTimestamp = System.currentTimeMillis();

    /**
     * No-argument constructor used by valueOf, and one that Gson can use to build instances.
     */
    public IxreNixUser() {
    }

    /**
     * Sets only userId, which is enough for equals and hashCode because they look at no other
     * field.
     */
    public IxreNixUser(String userId) {
        this.userId = userId;
    }

    /**
     * Builds a user from an AuthorInfo, taking the avatar, id, nickname and newbie flag and
     * applying the given owner and manager flags. Every other field keeps its default, for example
     * micOpen false and singPosition 0.
     */
    public static IxreNixUser valueOf(AuthorInfo authorInfo, boolean isRoomOwner, boolean isRoomManager, boolean blackMember) {
        // The proxy is consulted only when isSupport is true; a result other than the
        // PatchProxyResult.class sentinel is returned as is.
        if (PatchProxy.isSupport(IxreNixUser.class)) {
            Object result = PatchProxy.applyFourRefs(authorInfo, Boolean.valueOf(isRoomOwner), Boolean.valueOf(isRoomManager), Boolean.valueOf(blackMember), (Object) null, IxreNixUser.class, "6");
            if (result != PatchProxyResult.class) {
                return (IxreNixUser) result;
            }
        }
        IxreNixUser user = new IxreNixUser();
        user.avatar = authorInfo.getHeadUrl();
        user.userId = authorInfo.getId();
        user.nickName = authorInfo.getNickname();
        user.newbie = authorInfo.newbie;
        user.isRoomOwner = isRoomOwner;
        user.isRoomManager = isRoomManager;
        // A fresh, empty UserLabelInfo is set rather than null, so readers of userLabelInfo on a
        // user built here get an object.
        user.userLabelInfo = new UserLabelInfo();
        return user;
    }

    /**
     * 这里主要用户diffutils 区别不同ktvuser对象的值，判断是否变化
     */

    public boolean areContentsTheSame(IxreNixUser newUser) {
        Object result = PatchProxy.applyOneRefs(newUser, this, IxreNixUser.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // A missing new user always counts as changed.
        if (newUser == null) {
            return false;
        }
        new StringBuilder().append("areContentsTheSame: isRoomManager:").append(this.isRoomManager).append("newUser.isRoomManager:").append(newUser.isRoomManager);
        IxreNixUser ixreNixUser = this;
        // guardMedalUrl counts as equal when both values are empty or null, so null against "" is
        // unchanged even though Objects.equals would call them different. nickName is compared as
        // the raw field, not through getNickName, so a change in userRemarkMapping alone does not
        // show up here. Fields such as avatar, followStatus and the lordeRio values are not
        // compared.
        return ixreNixUser.isRoomOwner == newUser.isRoomOwner && ixreNixUser.offline == newUser.offline && TextUtils.equals(ixreNixUser.nickName, newUser.nickName) && ixreNixUser.singer == newUser.singer && ixreNixUser.pseudoSinger == newUser.pseudoSinger && ixreNixUser.micOpen == newUser.micOpen && ixreNixUser.isSpeaking == newUser.isSpeaking && ixreNixUser.singing == newUser.singing && ixreNixUser.singPosition == newUser.singPosition && ixreNixUser.isRoomManager == newUser.isRoomManager && ((TextUtils.isEmpty(ixreNixUser.guardMedalUrl) && TextUtils.isEmpty(newUser.guardMedalUrl)) || Objects.equals(ixreNixUser.guardMedalUrl, newUser.guardMedalUrl)) && ixreNixUser.votes == newUser.votes && Objects.equals(ixreNixUser.micJoinTime, newUser.micJoinTime);
    }

    /**
     * user must be non-null. The copy is shallow, so commentSkin is the same object. userTag,
     * singScoreInfo, drabeFenInfo, userLabelInfo, mysteriousSet and realNickname are not copied,
     * and modifyTimestamp is the copy's creation time.
     */
    public static IxreNixUser valueOf(IxreNixUser user) {
        // If the proxy returns anything other than the sentinel, that object is the copy and the
        // field copying below is skipped.
        Object result = PatchProxy.applyOneRefs(user, (Object) null, IxreNixUser.class, "5");
        if (result != PatchProxyResult.class) {
            return (IxreNixUser) result;
        }
        IxreNixUser newUser = new IxreNixUser();
        newUser.avatar = user.avatar;//头像
        newUser.userId = "" + user.userId;//用户id
        newUser.nickName = user.nickName;//昵称
        newUser.newbie = user.newbie;
        newUser.micOpen = user.micOpen;
        newUser.singing = user.singing;//演唱状态
        newUser.singer = user.singer;//演唱状态
        newUser.pseudoSinger = user.pseudoSinger;//是否为伪演唱
        newUser.offline = user.offline;
        newUser.isRoomOwner = user.isRoomOwner;
        newUser.singPosition = user.singPosition;

        newUser.isRoomManager = user.isRoomManager;

        newUser.followStatus = user.followStatus;//关注状态
        newUser.isSpeaking = user.isSpeaking;

        newUser.guardMedalUrl = user.guardMedalUrl;
        newUser.lordeRioLevel = user.lordeRioLevel;
        newUser.lordeRioIcon = user.lordeRioIcon;
        newUser.votes = user.votes;
        newUser.micJoinTime = user.micJoinTime;
        newUser.commentSkin = user.commentSkin;
        newUser.shadowUserId = user.shadowUserId;//分身的用户id
        return newUser;
    }

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, (Object) this, IxreNixUser.class, "8");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Equality rests on userId alone, so two users with different mic or singing state are
        // equal when their ids match, and two null ids are also equal.
        if (this == o) return true;
        if (!(o instanceof IxreNixUser)) return false;
        IxreNixUser that = (IxreNixUser) o;
        return Objects.equals(userId, that.userId);
    }

    public String getNickName() {
        Object result = PatchProxy.apply((Object) null, this, IxreNixUser.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Example: if the mapping holds "123" to "Bob" and nickName is "B", this returns "Bob",
        // but it returns "B" when mysteriousSet is true or the remark is empty.
        String remarkName = userRemarkMapping.get(userId);
        if (!TextUtils.isEmpty(remarkName) && !mysteriousSet) {
            return remarkName;
        } else {
            return nickName;
        }
    }

    public String getRealNickName() {
        Object result = PatchProxy.apply((Object) null, this, IxreNixUser.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Falls back to nickName when realNickname is null or empty.
        return !TextUtils.isEmpty(realNickname) ? realNickname : nickName;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply((Object) null, this, IxreNixUser.class, "9");
        // Hashes only userId, which keeps it in line with equals.
        return result != PatchProxyResult.class ? ((Number) result).intValue() : Objects.hash(userId);
    }

    /**
     * Unlike the WithTs setters, this leaves modifyTimestamp unchanged and does not consult the
     * proxy.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSingerWithTs(boolean singer) {
        // A true result from applyVoidOneRefs means the proxy has handled the call, so the local
        // update is skipped.
        if (PatchProxy.isSupport(IxreNixUser.class) && PatchProxy.applyVoidOneRefs(singer, this, IxreNixUser.class, "3")) {
            return;
        }
        // The timestamp is refreshed together with the singer flag, so modifyTimestamp records the
        // last time this setter ran.
        modifyTimestamp = System.currentTimeMillis();
        this.singer = singer;
    }

    public void setSingPositionWithTs(int position){
        if (PatchProxy.isSupport(IxreNixUser.class) && PatchProxy.applyVoidOneRefs(position, this, IxreNixUser.class, "4")) {
            return;
        }
        // Same timestamp refresh as setSingerWithTs, here for the sing position.
        modifyTimestamp = System.currentTimeMillis();
        this.singPosition = position;
    }
}
