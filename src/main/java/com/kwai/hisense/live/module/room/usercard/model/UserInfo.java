/*
 * Holds a user's id, nickname, head URL, follow status and real nickname. All are nullable and
 * filled by Gson from the serialized keys, and the getters return each field unchanged.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class UserInfo extends BaseItem {

    @SerializedName("userId")
    @Nullable
    public String userId;

    @SerializedName("nickName")
    @Nullable
    public String nickName;

    @SerializedName("headUrl")
    @Nullable
    public String headUrl;

    /**
     * followStatus is a boxed Integer that stays null when the key is missing, so check it for
     * null before unboxing or comparing it as an int.
     */
    @SerializedName("followStatus")
    @Nullable
    public Integer followStatus;

    @SerializedName("realNickname")
    @Nullable
    public String realNickname;

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getNickName() {
        return this.nickName;
    }

    @Nullable
    public final String getHeadUrl() {
        return this.headUrl;
    }

    @Nullable
    public final Integer getFollowStatus() {
        return this.followStatus;
    }

    @Nullable
    public final String getRealNickname() {
        return this.realNickname;
    }
}
