/*
 * Gson-mapped room data returned around room creation. It carries the title, RTC token, room id,
 * owner, feed image, audit outcome, an optional age-restriction popup for the owner, the scene
 * type and the create type. Each value is a public field with a getter and setter that read and
 * write it directly, so code may use either. Every field except createType is null when its key is
 * missing from the JSON; createType starts at RtcType.ARYA's value. The owner is a CreateUserInfo,
 * so real-name status and the verify URL arrive together with the room.
 */
package com.kwai.hisense.live.module.createroom.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixImage;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.component.controller.RtcType;

import org.jetbrains.annotations.Nullable;

@Keep
public final class CreateRoomInfo extends BaseItem {

    @SerializedName("title")
    @Nullable
    public String title;

    @SerializedName("rtcToken")
    @Nullable
    public String rtcToken;

    @SerializedName("owner")
    @Nullable
    public CreateUserInfo owner;

    @SerializedName("roomId")
    @Nullable
    public String roomId;

    @SerializedName("feedImage")
    @Nullable
    public IxreNixImage feedImage;

    /**
     * auditStatus is a boxed Integer, so a missing key stays null rather than 0, and unboxing it
     * without a null check throws a NullPointerException.
     */
    @SerializedName("auditStatus")
    @Nullable
    public Integer auditStatus;

    @SerializedName("auditToast")
    @Nullable
    public String auditToast;

    @SerializedName("roomOwnerAgeRestrictionPopupInfo")
    @Nullable
    public AgeRestrictionPopupInfo roomOwnerAgeRestrictionPopupInfo;

    @SerializedName("sceneType")
    @Nullable
    public Integer sceneType;

    /**
     * The initializer runs in the no-argument constructor, so a reply without "createType" keeps
     * RtcType.ARYA's value, while an explicit JSON null overwrites it with null.
     */
    @SerializedName("createType")
    @Nullable
    public Integer createType = RtcType.ARYA.getValue();

    /**
     * 受限制弹框信息
     */
    @Keep
    public static final class AgeRestrictionPopupInfo {

        /**
         * content and confirmText are each nullable, so a popup object may arrive with either one
         * missing.
         */
        @Nullable
        @SerializedName("content")
        public String content;

        @Nullable
        @SerializedName("confirmText")
        public String confirmText;

        @Nullable
        public final String getContent() {
            return content;
        }

        public final void setContent(@Nullable String content) {
            this.content = content;
        }

        @Nullable
        public final String getConfirmText() {
            return confirmText;
        }

        public final void setConfirmText(@Nullable String confirmText) {
            this.confirmText = confirmText;
        }
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getRtcToken() {
        return rtcToken;
    }

    public final void setRtcToken(@Nullable String rtcToken) {
        this.rtcToken = rtcToken;
    }

    @Nullable
    public final CreateUserInfo getOwner() {
        return owner;
    }

    public final void setOwner(@Nullable CreateUserInfo owner) {
        this.owner = owner;
    }

    @Nullable
    public final String getRoomId() {
        return roomId;
    }

    public final void setRoomId(@Nullable String roomId) {
        this.roomId = roomId;
    }

    @Nullable
    public final IxreNixImage getFeedImage() {
        return feedImage;
    }

    public final void setFeedImage(@Nullable IxreNixImage feedImage) {
        this.feedImage = feedImage;
    }

    @Nullable
    public final Integer getAuditStatus() {
        return auditStatus;
    }

    public final void setAuditStatus(@Nullable Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    @Nullable
    public final String getAuditToast() {
        return auditToast;
    }

    public final void setAuditToast(@Nullable String auditToast) {
        this.auditToast = auditToast;
    }

    @Nullable
    public final AgeRestrictionPopupInfo getRoomOwnerAgeRestrictionPopupInfo() {
        return roomOwnerAgeRestrictionPopupInfo;
    }

    /**
     * The parameter named age holds the whole popup object, not an age value.
     */
    public final void setRoomOwnerAgeRestrictionPopupInfo(
            @Nullable AgeRestrictionPopupInfo age) {
        this.roomOwnerAgeRestrictionPopupInfo = age;
    }

    @Nullable
    public final Integer getSceneType() {
        return sceneType;
    }

    public final void setSceneType(@Nullable Integer sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * This can still return null, either after setCreateType(null) or when the JSON carried an
     * explicit null.
     */
    @Nullable
    public final Integer getCreateType() {
        return createType;
    }

    public final void setCreateType(@Nullable Integer createType) {
        this.createType = createType;
    }
}
