/*
 * Carries one user's verification details as mapped from JSON: user ID, nickname and avatar, two
 * status-and-link groups (one named dignity, with an extra type and flag; one named real name) and
 * an audit rejection reason. The accessors read and write the public fields directly, without
 * validation.
 */
package com.kwai.hisense.live.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

@Keep
public final class VerifyInfo {
    /**
     * String fields stay null when their key is absent from the JSON.
     */
    @SerializedName("auditRejectReason")
    @Nullable
    public String auditRejectReason;
    @SerializedName("avatar")
    @Nullable
    public String avatar;
    /**
     * The boolean and int fields default to false and 0 when their key is absent. A status of 0
     * therefore cannot be told apart from a missing one.
     */
    @SerializedName("dignity")
    public boolean dignity;
    @SerializedName("dignityStatus")
    public int dignityStatus;
    @SerializedName("dignityType")
    public int dignityType;
    @SerializedName("dignityVerifyUrl")
    @Nullable
    public String dignityVerifyUrl;
    @SerializedName("nickName")
    @Nullable
    public String nickName;
    @SerializedName("realNameStatus")
    public int realNameStatus;
    @SerializedName("realNameVerifyUrl")
    @Nullable
    public String realNameVerifyUrl;
    @SerializedName("userId")
    @Nullable
    public String userId;

    @Nullable
    public final String getAuditRejectReason() {
        return this.auditRejectReason;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final boolean getDignity() {
        return this.dignity;
    }

    public final int getDignityStatus() {
        return this.dignityStatus;
    }

    public final int getDignityType() {
        return this.dignityType;
    }

    @Nullable
    public final String getDignityVerifyUrl() {
        return this.dignityVerifyUrl;
    }

    @Nullable
    public final String getNickName() {
        return this.nickName;
    }

    public final int getRealNameStatus() {
        return this.realNameStatus;
    }

    @Nullable
    public final String getRealNameVerifyUrl() {
        return this.realNameVerifyUrl;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setAuditRejectReason(@Nullable String auditRejectReason) {
        this.auditRejectReason = auditRejectReason;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    /**
     * Setters accept any value; no status or type range is enforced here.
     */
    public final void setDignity(boolean dignity) {
        this.dignity = dignity;
    }

    public final void setDignityStatus(int dignityStatus) {
        this.dignityStatus = dignityStatus;
    }

    public final void setDignityType(int dignityType) {
        this.dignityType = dignityType;
    }

    public final void setDignityVerifyUrl(@Nullable String dignityVerifyUrl) {
        this.dignityVerifyUrl = dignityVerifyUrl;
    }

    public final void setNickName(@Nullable String nickName) {
        this.nickName = nickName;
    }

    public final void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public final void setRealNameVerifyUrl(@Nullable String realNameVerifyUrl) {
        this.realNameVerifyUrl = realNameVerifyUrl;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
