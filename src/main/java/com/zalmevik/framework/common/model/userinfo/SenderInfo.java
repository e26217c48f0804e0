/*
 * Describes a message sender parsed by Gson: ids, nickname, avatar, gender, follow and block
 * state, user types, a recommendation reason and relation data, plus nested companion tips, follow
 * tips and room info. toIMUser copies a subset into a new User, so later changes to the sender do
 * not reach a User already built.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SenderInfo extends BaseItem {

    @SerializedName("blacked")
    public boolean blacked;

    @SerializedName("blackedBy")
    public boolean blackedBy;

    @SerializedName("cid")
    public String cid;

    @SerializedName("companionTips")
    public CompanionTips companionTips;

    @SerializedName("followStatus")
    public int followStatus;
    /**
     * Has no SerializedName, so Gson matches it by the field name followTips; toast below is read
     * the same way.
     */
    public UnFollowTips followTips;

    @SerializedName("gender")
    public int gender;

    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("imUserType")
    public int imUserType;

    @SerializedName("llsid")
    public String llsid;

    @SerializedName("mvp")
    public int mvp;

    @SerializedName("newbieUser")
    public boolean newbieUser;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("publishCnt")
    public int publishCnt;

    @SerializedName("recoReason")
    public String recoReason;

    @SerializedName("relationTag")
    public String relationTag;

    @SerializedName("relationType")
    public int relationType;

    @SerializedName("roomInfo")
    public SimpleIxreNixInfo roomInfo;

    @SerializedName("showId")
    public String showId;
    public String toast;

    @SerializedName("userId")
    public String userId;

    @SerializedName("userType")
    public int userType;

    public int getFollowStatus() {
        return this.followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Builds a new User from eight fields: nickName becomes name and headUrl becomes avatar, and
     * the rest keep their names. cid, llsid, roomInfo and the tips are not copied.
     */
    public User toIMUser() {
        // A hot-fix patch may supply the result instead
        Object patched = PatchProxy.apply(null, this, SenderInfo.class, "1");
        // Any value other than the PatchProxyResult.class marker is returned as the patched User,
        // skipping the copy below.
        if (patched != PatchProxyResult.class) {
            return (User) patched;
        }
        User user = new User();
        user.userId = this.userId;
        user.name = this.nickName;
        user.gender = this.gender;
        user.avatar = this.headUrl;
        user.blacked = this.blacked;
        user.blackedBy = this.blackedBy;
        user.imUserType = this.imUserType;
        user.followStatus = this.followStatus;
        return user;
    }
}
