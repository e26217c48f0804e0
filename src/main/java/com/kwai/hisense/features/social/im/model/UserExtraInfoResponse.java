/*
 * Gson-mapped response that maps numeric ids to ExtraInfo records. Each record bundles a room, a
 * companion tag, ZaizaiInfo, a list of QuickHiDetail entries, a session label, a report flag and a
 * string named aiBotModelExp. getCompanion is the only derived accessor: it reaches through
 * companionTag to its image. All other members are plain getters and setters over public fields,
 * so callers can also write the fields directly.
 */
package com.kwai.hisense.features.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.component.component.emoji.model.EmotionPackage;
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.IconInfo;
import com.zalmevik.framework.common.model.userinfo.UserRelationLabelInfo;
import com.kwai.hisense.features.social.im.zaizai.model.ZaizaiInfo;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class UserExtraInfoResponse
    extends BaseItem {
    @Nullable
    @SerializedName("responseMap")
    public Map<Long, ExtraInfo> responseMap;

    @Nullable
    public final Map<Long, ExtraInfo> getResponseMap() {
        return this.responseMap;
    }

    public final void setResponseMap(@Nullable Map<Long, ExtraInfo> responseMap) {
        this.responseMap = responseMap;
    }

    /**
     * Per-id record stored in responseMap. Every reference field may be null when its key is
     * absent from the JSON.
     */
    public static final class ExtraInfo
        extends BaseItem {
        @Nullable
        @SerializedName("room")
        public SimpleIxreNixInfo room;
        @Nullable
        @SerializedName("companionTag")
        public UserRelationLabelInfo companionTag;
        @Nullable
        @SerializedName("zaizaiInfo")
        public ZaizaiInfo zaizaiInfo;
        @Nullable
        @SerializedName("quickHi")
        public List<QuickHiDetail> quickHi;
        @Nullable
        @SerializedName("sessionLabel")
        public String sessionLabel;
        @Nullable
        @SerializedName("enableDalviNexReport")
        public Boolean enableDalviNexReport = false;
        @Nullable
        public String aiBotModelExp = "";

        @Nullable
        public final SimpleIxreNixInfo getRoom() {
            return this.room;
        }

        public final void setRoom(@Nullable SimpleIxreNixInfo room) {
            this.room = room;
        }

        @Nullable
        public final UserRelationLabelInfo getCompanionTag() {
            return this.companionTag;
        }

        public final void setCompanionTag(@Nullable UserRelationLabelInfo companionTag) {
            this.companionTag = companionTag;
        }

        @Nullable
        public final IconInfo getCompanion() {
            // Copies the field into a local before the null check, so a concurrent setCompanionTag
            // cannot swap it out between the check and the read. Returns null when no tag is
            // present.
            UserRelationLabelInfo companionTag = this.companionTag;
            return companionTag != null ? companionTag.image : null;
        }

        @Nullable
        public final ZaizaiInfo getZaizaiInfo() {
            return this.zaizaiInfo;
        }

        public final void setZaizaiInfo(@Nullable ZaizaiInfo zaizaiInfo) {
            this.zaizaiInfo = zaizaiInfo;
        }

        @Nullable
        public final List<QuickHiDetail> getQuickHi() {
            return this.quickHi;
        }

        public final void setQuickHi(@Nullable List<QuickHiDetail> quickHi) {
            this.quickHi = quickHi;
        }

        @Nullable
        public final String getSessionLabel() {
            return sessionLabel;
        }

        public final void setSessionLabel(@Nullable String sessionLabel) {
            this.sessionLabel = sessionLabel;
        }

        @Nullable
        public final String getAiBotModelExp() {
            return this.aiBotModelExp;
        }

        public final void setAiBotModelExp(@Nullable String aiBotModelExp) {
            this.aiBotModelExp = aiBotModelExp;
        }

        @Nullable
        public final Boolean getEnableDalviNexReport() {
            return enableDalviNexReport;
        }

        public final void setEnableDalviNexReport(@Nullable Boolean enableDalviNexReport) {
            this.enableDalviNexReport = enableDalviNexReport;
        }
    }


    /**
     * One entry of ExtraInfo.quickHi that pairs a sticker with a tips string. Either may be null.
     */
    public static final class QuickHiDetail
        extends BaseItem {
        @Nullable
        @SerializedName("sticker")
        public EmotionPackage.EmotionInfo sticker;
        @Nullable
        @SerializedName("tips")
        public String tips;

        @Nullable
        public final EmotionPackage.EmotionInfo getSticker() {
            return this.sticker;
        }

        public final void setSticker(@Nullable EmotionPackage.EmotionInfo sticker) {
            this.sticker = sticker;
        }

        @Nullable
        public final String getTips() {
            return this.tips;
        }

        public final void setTips(@Nullable String tips) {
            this.tips = tips;
        }
    }
}
