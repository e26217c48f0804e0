/*
 * Describes a group chat entry: a chat status, a group name, an icon, an IM group id, a member
 * count held as a string and a list of member icon URLs. Each field has a matching getter and
 * setter. Only showUserIcons carries an explicit JSON key, and only it starts without a default.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DrabeFenGroupInfo extends BaseItem {

    /**
     * Defaults to 0, and the strings below default to empty, so a fresh instance has no null
     * scalar field.
     */
    @Nullable
    public Integer chatStatus = 0;

    @Nullable
    public String groupName = "";

    @Nullable
    public String icon = "";

    @Nullable
    public String imGroupId = "";

    /**
     * Held as a string, so it must be parsed before any arithmetic; the empty default would make
     * Integer.parseInt throw.
     */
    @Nullable
    public String memberCnt = "";

    /**
     * Unlike the fields above it has no default and stays null until set.
     */
    @Nullable
    @SerializedName("showUserIcons")
    public List<String> showUserIcons;

    @Nullable
    public final Integer getChatStatus() {
        return this.chatStatus;
    }

    @Nullable
    public final String getGroupName() {
        return this.groupName;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getImGroupId() {
        return this.imGroupId;
    }

    @Nullable
    public final String getMemberCnt() {
        return this.memberCnt;
    }

    @Nullable
    public final List<String> getShowUserIcons() {
        return this.showUserIcons;
    }

    public final void setChatStatus(@Nullable Integer chatStatus) {
        this.chatStatus = chatStatus;
    }

    public final void setGroupName(@Nullable String groupName) {
        this.groupName = groupName;
    }

    public final void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public final void setImGroupId(@Nullable String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public final void setMemberCnt(@Nullable String memberCnt) {
        this.memberCnt = memberCnt;
    }

    public final void setShowUserIcons(@Nullable List<String> showUserIcons) {
        this.showUserIcons = showUserIcons;
    }
}
