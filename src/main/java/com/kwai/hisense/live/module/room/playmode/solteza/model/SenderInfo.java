/*
 * Gson model for a user shown in grab-round results. It holds the id, nickname, avatar, follow and
 * gender codes, an mvp value and room info. getNickName prefers the remark stored for this user id
 * in IxreNixUser.userRemarkMapping and falls back to the server nickname.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SenderInfo extends BaseItem {

    @SerializedName("userId")
    public String userId;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("headUrl")
    public String headUrl;

    @SerializedName("followStatus")
    public int followStatus;

    @SerializedName("cid")
    public String cid;

    @SerializedName("gender")
    public int gender;

    @SerializedName("llsid")
    public String llsid;

    @SerializedName("mvp")
    public int mvp;

    @SerializedName("roomInfo")
    public SimpleIxreNixInfo roomInfo;

    public String getNickName() {
        Object o = PatchProxy.apply(null, this, SenderInfo.class, "1");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        // A missing or empty remark falls through to nickName. setNickName changes only that
        // fallback, so a remark still wins over it.
        String remark = IxreNixUser.userRemarkMapping.get(this.userId);
        if (!TextUtils.isEmpty(remark)) return remark;

        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
