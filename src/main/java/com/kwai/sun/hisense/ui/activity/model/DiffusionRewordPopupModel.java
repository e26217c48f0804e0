/*
 * Gson model holding the texts and image URLs of a popup: thirteen string fields, each with a
 * getter and setter that read or write the field directly, with no trimming, defaulting or
 * validation.
 */
package com.kwai.sun.hisense.ui.activity.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class DiffusionRewordPopupModel extends BaseItem {
    /**
     * Every field starts as an empty string when the object is constructed, but all are nullable
     * and the setters accept null, so readers must handle both null and empty.
     */
    @Nullable
    public String title = "";

    /**
     * Image fields hold URL strings exactly as given; nothing here checks their format.
     */
    @Nullable
    public String backgroundImgUrl = "";

    @Nullable
    public String userHeadUrl = "";

    @Nullable
    public String userNickname = "";

    @Nullable
    public String subTitle = "";

    @Nullable
    public String loginTaskText = "";

    /**
     * Amount texts are strings, not numbers, so this class does no numeric parsing or formatting.
     */
    @Nullable
    public String loginAmountText = "";

    /**
     * The pre and post texts of the payment task are kept separate from paymentAmountText, and
     * nothing in this class joins the three into one string.
     */
    @Nullable
    public String paymentTaskPreText = "";

    @Nullable
    public String paymentTaskPostText = "";

    @Nullable
    public String paymentAmountText = "";

    @Nullable
    public String rewardAmountText = "";

    /**
     * buttonText and buttonJumpUrl are independent fields, so one can be set while the other stays
     * empty.
     */
    @Nullable
    public String buttonText = "";

    /**
     * The jump URL is stored unchanged; this class never opens or checks it.
     */
    @Nullable
    public String buttonJumpUrl = "";

    /**
     * Getters return the stored field as it is, including null after a setter was given null.
     */
    @Nullable
    public final String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    @Nullable
    public final String getButtonJumpUrl() {
        return buttonJumpUrl;
    }

    @Nullable
    public final String getButtonText() {
        return buttonText;
    }

    @Nullable
    public final String getLoginAmountText() {
        return loginAmountText;
    }

    @Nullable
    public final String getLoginTaskText() {
        return loginTaskText;
    }

    @Nullable
    public final String getPaymentAmountText() {
        return paymentAmountText;
    }

    @Nullable
    public final String getPaymentTaskPostText() {
        return paymentTaskPostText;
    }

    @Nullable
    public final String getPaymentTaskPreText() {
        return paymentTaskPreText;
    }

    @Nullable
    public final String getRewardAmountText() {
        return rewardAmountText;
    }

    @Nullable
    public final String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getUserHeadUrl() {
        return userHeadUrl;
    }

    @Nullable
    public final String getUserNickname() {
        return userNickname;
    }

    /**
     * Setters overwrite the field with no null check, so passing null replaces the empty-string
     * default.
     */
    public final void setBackgroundImgUrl(@Nullable String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public final void setButtonJumpUrl(@Nullable String buttonJumpUrl) {
        this.buttonJumpUrl = buttonJumpUrl;
    }

    public final void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setLoginAmountText(@Nullable String loginAmountText) {
        this.loginAmountText = loginAmountText;
    }

    public final void setLoginTaskText(@Nullable String loginTaskText) {
        this.loginTaskText = loginTaskText;
    }

    public final void setPaymentAmountText(@Nullable String paymentAmountText) {
        this.paymentAmountText = paymentAmountText;
    }

    public final void setPaymentTaskPostText(@Nullable String paymentTaskPostText) {
        this.paymentTaskPostText = paymentTaskPostText;
    }

    public final void setPaymentTaskPreText(@Nullable String paymentTaskPreText) {
        this.paymentTaskPreText = paymentTaskPreText;
    }

    public final void setRewardAmountText(@Nullable String rewardAmountText) {
        this.rewardAmountText = rewardAmountText;
    }

    public final void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setUserHeadUrl(@Nullable String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public final void setUserNickname(@Nullable String userNickname) {
        this.userNickname = userNickname;
    }
}
