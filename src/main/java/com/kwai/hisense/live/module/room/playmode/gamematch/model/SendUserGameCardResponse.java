/*
 * Gson model for the result of sending a user's game card. It carries the sender's name and avatar
 * URL, a mysteriousSet flag, the card text, honor medals and a comment skin. Every field except
 * cardContent has a setter, so callers can adjust the object after parsing.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixCommentSkin;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.IconInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendUserGameCardResponse extends BaseItem {
    @SerializedName("userName")
    @Nullable
    public String userName;
    @SerializedName("headUrl")
    @Nullable
    public String headUrl;
    /**
     * A primitive, so it reads false when the key is missing.
     */
    @SerializedName("mysteriousSet")
    public boolean mysteriousSet;
    /**
     * Final and set to empty in the constructor, so it has no setter. Gson sets it by reflection
     * when the key is present; otherwise it stays empty and is never null.
     */
    @SerializedName("cardContent")
    @NotNull
    public final String cardContent;
    /**
     * Unlike the fields above, these two have no SerializedName, so their JSON keys come from the
     * Gson field naming policy.
     */
    @Nullable
    public List<IconInfo> userHonorMedal;
    @Nullable
    public IxreNixCommentSkin cmtSkin;

    public SendUserGameCardResponse() {
        cardContent = "";
    }

    @Nullable
    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    @Nullable
    public final String getHeadUrl() {
        return this.headUrl;
    }

    public final void setHeadUrl(@Nullable String headUrl) {
        this.headUrl = headUrl;
    }

    public final boolean getMysteriousSet() {
        return this.mysteriousSet;
    }

    public final void setMysteriousSet(boolean mysteriousSet) {
        this.mysteriousSet = mysteriousSet;
    }

    @NotNull
    public final String getCardContent() {
        return this.cardContent;
    }

    @Nullable
    public final List<IconInfo> getUserHonorMedal() {
        return this.userHonorMedal;
    }

    public final void setUserHonorMedal(@Nullable List<IconInfo> userHonorMedal) {
        this.userHonorMedal = userHonorMedal;
    }

    @Nullable
    public final IxreNixCommentSkin getCmtSkin() {
        return this.cmtSkin;
    }

    public final void setCmtSkin(@Nullable IxreNixCommentSkin cmtSkin) {
        this.cmtSkin = cmtSkin;
    }

}
