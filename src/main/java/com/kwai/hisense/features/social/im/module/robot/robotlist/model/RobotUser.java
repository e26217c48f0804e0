/*
 * Describes one bot-list entry: item, user and bot type numbers, bot head, id, name and model
 * strings, and two flags, with plain getters and setters. Field initializers set the numbers to 0
 * and the strings to empty, yet every setter accepts null, so code reading the getters still has
 * to handle null.
 */
package com.kwai.hisense.features.social.im.module.robot.robotlist.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class RobotUser extends BaseItem {
    /**
     * The value itemType is compared against; since itemType starts at 0, a new instance is not of
     * this kind until it is set to 1.
     */
    public static final int ITEM_TYPE_CREATE = 1;
    @Nullable
    public Integer itemType = 0;
    @Nullable
    public Integer userType = 0;
    @Nullable
    public Integer botType = 0;
    @Nullable
    public String botHead = "";
    @Nullable
    public String botId = "";
    @Nullable
    public String botName = "";
    @Nullable
    public String aiBotModelExp = "";
    /**
     * Both flags start false and, unlike the boxed fields, can never be null.
     */
    public boolean canCreateMore;
    public boolean newArrival;

    @Nullable
    public final String getAiBotModelExp() {
        return this.aiBotModelExp;
    }

    @Nullable
    public final String getBotHead() {
        return this.botHead;
    }

    @Nullable
    public final String getBotId() {
        return this.botId;
    }

    @Nullable
    public final String getBotName() {
        return this.botName;
    }

    @Nullable
    public final Integer getBotType() {
        return this.botType;
    }

    public final boolean getCanCreateMore() {
        return this.canCreateMore;
    }

    @Nullable
    public final Integer getItemType() {
        return this.itemType;
    }

    public final boolean getNewArrival() {
        return this.newArrival;
    }

    @Nullable
    public final Integer getUserType() {
        return this.userType;
    }

    public final void setAiBotModelExp(@Nullable String str) {
        this.aiBotModelExp = str;
    }

    public final void setBotHead(@Nullable String str) {
        this.botHead = str;
    }

    public final void setBotId(@Nullable String str) {
        this.botId = str;
    }

    public final void setBotName(@Nullable String str) {
        this.botName = str;
    }

    public final void setBotType(@Nullable Integer num) {
        this.botType = num;
    }

    public final void setCanCreateMore(boolean z12) {
        this.canCreateMore = z12;
    }

    /**
     * Passing 1 (ITEM_TYPE_CREATE) gives the entry the create item type; passing null leaves the
     * field null rather than returning it to 0.
     */
    public final void setItemType(@Nullable Integer num) {
        this.itemType = num;
    }

    public final void setNewArrival(boolean z12) {
        this.newArrival = z12;
    }

    public final void setUserType(@Nullable Integer num) {
        this.userType = num;
    }
}
