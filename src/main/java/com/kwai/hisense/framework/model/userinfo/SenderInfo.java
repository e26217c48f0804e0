/*
 * Models a sender as Gson reads it and converts it into the IM User model through toIMUser. The
 * getter and setter read and write the same public followStatus field.
 */
package com.kwai.hisense.framework.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.ktv.SimpleIxreNixInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class SenderInfo extends BaseItem {
    @SerializedName("userId")
    public String userId;
    @SerializedName("cid")
    public String cid;
    @SerializedName("llsid")
    public String llsid;
    @SerializedName("showId")
    public String showId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("gender")
    public int gender;
    @SerializedName("headUrl")
    public String headUrl;
    @SerializedName("followStatus")
    public int followStatus;
    @SerializedName("blacked")
    public boolean blacked;//黑名单状态
    @SerializedName("blackedBy")
    public boolean blackedBy;//被加入黑名单标志
    @SerializedName("mvp")
    public int mvp;//榜一标志
    @SerializedName("imUserType")
    public int imUserType;
    @SerializedName("publishCnt")
    public int publishCnt;

    @SerializedName("relationType")
    public int relationType;// 特殊关系
    @SerializedName("relationTag")
    public String relationTag;

    @SerializedName("roomInfo")
    public SimpleIxreNixInfo roomInfo;
    @SerializedName("newbieUser")
    public boolean newbieUser;

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * Changing followStatus here does not update a User already built by toIMUser, because that
     * copy took the value at conversion time.
     */
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Builds a fresh User on each call, mapping nickName to name and headUrl to avatar. The cid,
     * llsid, showId, mvp, publishCnt, relation data, roomInfo and newbieUser are not carried over,
     * and the User's transient fields stay unset.
     */
    public User toIMUser() {
        User user = new User();
        user.userId = this.userId;
        user.name = this.nickName;
        user.gender = this.gender;
        user.avatar = this.headUrl;
        user.blacked = this.blacked;
        user.blackedBy = this.blackedBy;
        user.imUserType = imUserType;
        user.followStatus = this.followStatus;
        return user;
    }
}
