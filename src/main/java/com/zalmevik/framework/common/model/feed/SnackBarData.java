/*
 * Carries snack-bar settings decoded from JSON by Gson, each field bound to the key named in its
 * @SerializedName and exposed through a plain getter and setter that do no checking. The
 * constructor seeds defaults that stay in place when a key is missing: not shown, four empty
 * strings, 5000 for the display time, and 3 and 1 for the two feed counts. The button text, icon
 * and three colour strings get no default and start as null.
 */
package com.zalmevik.framework.common.model.feed;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class SnackBarData extends BaseItem {
    /**
     * Boxed Boolean, so besides true and false it can be null when the JSON sends null or a setter
     * passes null; getShowSnackBar hands that null straight back, so a reader unboxing it into a
     * boolean would throw.
     */
    @SerializedName("showSnackBar")
    @Nullable
    public Boolean showSnackBar;
    /**
     * Starts as "" rather than null, but stays nullable because Gson or setBarText can still store
     * null here.
     */
    @SerializedName("barText")
    @Nullable
    public String barText;
    @SerializedName("barJumpLink")
    @Nullable
    public String barJumpLink;
    @SerializedName("userState")
    @Nullable
    public String userState;
    @SerializedName("activityType")
    @Nullable
    public String activityType;
    @SerializedName("barBtnText")
    @Nullable
    public String barBtnText;
    @SerializedName("barIcon")
    @Nullable
    public String barIcon;
    @SerializedName("barColor")
    @Nullable
    public String barColor;
    @SerializedName("barColorF")
    @Nullable
    public String barColorF;
    @SerializedName("barColorT")
    @Nullable
    public String barColorT;
    /**
     * The three longs and the final boolean are primitives, so unlike the fields above they never
     * read as null; a missing key leaves the constructor value, for example 5000 here.
     */
    @SerializedName("barShowTimeMs")
    public long barShowTimeMs;
    @SerializedName("feedMinPlayVideoCnt")
    public long feedMinPlayVideoCnt;
    @SerializedName("feedMinLikeVideoCnt")
    public long feedMinLikeVideoCnt;
    /**
     * Not assigned in the constructor, so it stays at the Java default false unless the JSON or
     * setShowKaraAbortSnackBar sets it.
     */
    @SerializedName("showKaraAbortSnackBar")
    public boolean showKaraAbortSnackBar;

    public final long getBarShowTimeMs() {
        return this.barShowTimeMs;
    }

    public final void setBarShowTimeMs(long barShowTimeMs) {
        this.barShowTimeMs = barShowTimeMs;
    }

    public final long getFeedMinPlayVideoCnt() {
        return this.feedMinPlayVideoCnt;
    }

    public final void setFeedMinPlayVideoCnt(long feedMinPlayVideoCnt) {
        this.feedMinPlayVideoCnt = feedMinPlayVideoCnt;
    }

    public final long getFeedMinLikeVideoCnt() {
        return this.feedMinLikeVideoCnt;
    }

    public final void setFeedMinLikeVideoCnt(long feedMinLikeVideoCnt) {
        this.feedMinLikeVideoCnt = feedMinLikeVideoCnt;
    }

    public final boolean getShowKaraAbortSnackBar() {
        return this.showKaraAbortSnackBar;
    }

    public final void setShowKaraAbortSnackBar(boolean showKaraAbortSnackBar) {
        this.showKaraAbortSnackBar = showKaraAbortSnackBar;
    }

    /**
     * Gson uses this no-argument constructor when it builds the object, which is why the values
     * set here act as fallbacks for absent keys.
     */
    public SnackBarData() {
        this.showSnackBar = false;
        this.barText = "";
        this.barJumpLink = "";
        this.userState = "";
        this.activityType = "";
        this.barShowTimeMs = 5000L;
        this.feedMinPlayVideoCnt = 3L;
        this.feedMinLikeVideoCnt = 1L;
    }

    @Nullable
    public final Boolean getShowSnackBar() {
        return this.showSnackBar;
    }

    public final void setShowSnackBar(@Nullable Boolean showSnackBar) {
        this.showSnackBar = showSnackBar;
    }

    @Nullable
    public final String getBarText() {
        return this.barText;
    }

    public final void setBarText(@Nullable String barText) {
        this.barText = barText;
    }

    @Nullable
    public final String getBarJumpLink() {
        return this.barJumpLink;
    }

    public final void setBarJumpLink(@Nullable String barJumpLink) {
        this.barJumpLink = barJumpLink;
    }

    @Nullable
    public final String getUserState() {
        return this.userState;
    }

    public final void setUserState(@Nullable String userState) {
        this.userState = userState;
    }

    @Nullable
    public final String getActivityType() {
        return this.activityType;
    }

    public final void setActivityType(@Nullable String activityType) {
        this.activityType = activityType;
    }

    @Nullable
    public final String getBarBtnText() {
        return this.barBtnText;
    }

    public final void setBarBtnText(@Nullable String barBtnText) {
        this.barBtnText = barBtnText;
    }

    @Nullable
    public final String getBarIcon() {
        return this.barIcon;
    }

    public final void setBarIcon(@Nullable String barIcon) {
        this.barIcon = barIcon;
    }

    @Nullable
    public final String getBarColor() {
        return this.barColor;
    }

    public final void setBarColor(@Nullable String barColor) {
        this.barColor = barColor;
    }

    @Nullable
    public final String getBarColorF() {
        return this.barColorF;
    }

    public final void setBarColorF(@Nullable String barColorF) {
        this.barColorF = barColorF;
    }

    @Nullable
    public final String getBarColorT() {
        return this.barColorT;
    }

    public final void setBarColorT(@Nullable String barColorT) {
        this.barColorT = barColorT;
    }
}
