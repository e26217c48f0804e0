/*
 * Holds the JSON payload of a push popup, mapped by Gson through @SerializedName, so JSON keys
 * such as bgImgUrl fill fields with other names such as backgroundImageUrl. The fields are public
 * and are also wrapped by plain getters and setters. These read or write the same field with no
 * checks or copying, so a list or map returned by a getter is the stored instance itself.
 */
package com.kwai.sun.hisense.util.message.notifier;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.action.TextWithSegments;

public final class ImPushPopupMessageModel extends BaseItem {

    /**
     * Filled from the JSON key bgImgUrl, not the field name. Renaming the field leaves parsing
     * unchanged, while changing the annotation value changes which key is read.
     */
    @Nullable
    @SerializedName("bgImgUrl")
    public String backgroundImageUrl;

    @Nullable
    @SerializedName("bgAwardImgUrl")
    public String backgroundAwardImageUrl;

    @Nullable
    @SerializedName("title")
    public TextWithSegments title;

    @Nullable
    @SerializedName("description")
    public TextWithSegments description;

    /**
     * A primitive long, so a payload without countDownSec leaves 0 rather than null, and a missing
     * value cannot be told apart from an explicit 0.
     */
    @SerializedName("countDownSec")
    public long countDownSec;

    /**
     * A boxed Boolean, unlike showCloseBtn: a missing key leaves null, which stays distinct from
     * an explicit false, so readers face three states.
     */
    @Nullable
    @SerializedName("showWhenDisplayable")
    public Boolean showWhenDisplayable;

    /**
     * A primitive boolean, so an absent showCloseBtn key reads as false.
     */
    @SerializedName("showCloseBtn")
    public boolean showCloseBtn;

    /**
     * Each entry is parsed into a PopupButtonVO. A missing key gives null, while an empty JSON
     * array gives an empty list.
     */
    @Nullable
    @SerializedName("buttons")
    public List<PopupButtonVO> buttons;

    @Nullable
    @SerializedName("closeToken")
    public String closeToken;

    @Nullable
    @SerializedName("awardIcons")
    public PopupIconsVO awardIcons;

    @Nullable
    @SerializedName("avatars")
    public List<String> avatars;

    @Nullable
    @SerializedName("avatarDesc")
    public TextWithSegments avatarDesc;

    /**
     * A string-to-string map parsed from traceParam. A missing key leaves null, so readers must
     * check before iterating.
     */
    @Nullable
    @SerializedName("traceParam")
    public Map<String, String> traceParam;

    public final boolean getShowCloseBtn() {
        return showCloseBtn;
    }

    @Nullable
    public final String getBackgroundAwardImageUrl() {
        return backgroundAwardImageUrl;
    }

    /**
     * Returns the stored list itself, so a change made through it is seen by every holder of this
     * model.
     */
    @Nullable
    public final List<String> getAvatars() {
        return avatars;
    }

    @Nullable
    public final TextWithSegments getAvatarDesc() {
        return avatarDesc;
    }

    @Nullable
    public final List<PopupButtonVO> getButtons() {
        return buttons;
    }

    @Nullable
    public final String getCloseToken() {
        return closeToken;
    }

    @Nullable
    public final String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    @Nullable
    public final TextWithSegments getTitle() {
        return title;
    }

    @Nullable
    public final TextWithSegments getDescription() {
        return description;
    }

    public final long getCountDownSec() {
        return countDownSec;
    }

    @Nullable
    public final Boolean getShowWhenDisplayable() {
        return showWhenDisplayable;
    }

    @Nullable
    public final Map<String, String> getTraceParam() {
        return traceParam;
    }

    @Nullable
    public final PopupIconsVO getAwardIcons() {
        return awardIcons;
    }

    public final void setBackgroundAwardImageUrl(@Nullable String backgroundAwardImageUrl) {
        this.backgroundAwardImageUrl = backgroundAwardImageUrl;
    }

    public final void setAvatars(@Nullable List<String> avatars) {
        this.avatars = avatars;
    }

    public final void setAvatarDesc(@Nullable TextWithSegments avatarDesc) {
        this.avatarDesc = avatarDesc;
    }

    public final void setShowCloseBtn(boolean showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
    }

    public final void setButtons(@Nullable List<PopupButtonVO> buttons) {
        this.buttons = buttons;
    }

    public final void setCloseToken(@Nullable String closeToken) {
        this.closeToken = closeToken;
    }

    public final void setBackgroundImageUrl(@Nullable String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public final void setTitle(@Nullable TextWithSegments title) {
        this.title = title;
    }

    public final void setDescription(@Nullable TextWithSegments description) {
        this.description = description;
    }

    public final void setCountDownSec(long countDownSec) {
        this.countDownSec = countDownSec;
    }

    public final void setShowWhenDisplayable(@Nullable Boolean showWhenDisplayable) {
        this.showWhenDisplayable = showWhenDisplayable;
    }

    public final void setTraceParam(@Nullable Map<String, String> traceParam) {
        this.traceParam = traceParam;
    }

    public final void setAwardIcons(@Nullable PopupIconsVO awardIcons) {
        this.awardIcons = awardIcons;
    }


}
