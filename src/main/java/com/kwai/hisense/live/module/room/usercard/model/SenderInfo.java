/*
 * Holds a sender's nickname, user id, head URL and a separate real nickname, all nullable strings
 * filled by Gson.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class SenderInfo extends BaseItem {

    @SerializedName("nickName")
    @Nullable
    public String nickName;

    @SerializedName("userId")
    @Nullable
    public String userId;

    @SerializedName("headUrl")
    @Nullable
    public String headUrl;

    /**
     * The JSON key is "realNickname" with a lowercase n, while the field and getter use
     * realNickName. Gson reads by the key, not the field name.
     */
    @SerializedName("realNickname")
    @Nullable
    public String realNickName;

    @Nullable
    public final String getNickName() {
        return this.nickName;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getHeadUrl() {
        return this.headUrl;
    }

    @Nullable
    public final String getRealNickName() {
        return this.realNickName;
    }
}
