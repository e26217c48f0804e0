/*
 * Gson model for the owner object nested in CreateRoomInfo. Its own two fields hold the real-name
 * status and the URL of the verification page, and its accessors read and write those public
 * fields directly.
 */
package com.kwai.hisense.live.module.createroom.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;

import org.jetbrains.annotations.Nullable;

/**
 * Extends IxreNixUser, so the room owner carries the base user fields plus real-name data.
 */
@Keep
public final class CreateUserInfo extends IxreNixUser {
    /**
     * realNameStatus is a primitive int, so a missing key leaves 0, and that cannot be told apart
     * from an explicit 0.
     */
    @SerializedName("realNameStatus")
    public int realNameStatus;

    // 跳转实名认证H5
    @SerializedName("realNameVerifyUrl")
    @Nullable
    public String realNameVerifyUrl;

    /**
     * 实名审核
     */
    public final int getRealNameStatus() {
        return realNameStatus;
    }

    public final void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    /**
     * This returns null when the reply had no realNameVerifyUrl key.
     */
    @Nullable
    public final String getRealNameVerifyUrl() {
        return realNameVerifyUrl;
    }

    public final void setRealNameVerifyUrl(@Nullable String realNameVerifyUrl) {
        this.realNameVerifyUrl = realNameVerifyUrl;
    }
}
