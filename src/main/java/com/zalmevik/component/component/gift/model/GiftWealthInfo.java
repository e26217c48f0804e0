/*
 * Gson-mapped level data: the current level with its icon and two color strings, plus the next
 * level's requirement and progress and a nested entrance object.
 */
package com.zalmevik.component.component.gift.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GiftWealthInfo extends BaseItem {
    @SerializedName("currentLevel")
    public int currentLevel;
    @SerializedName("currentLevelIcon")
    public String currentLevelIcon;
    /**
     * Primitive fields fall back to false or 0 when their key is missing.
     */
    @SerializedName("alreadyHighestLevel")
    public boolean alreadyHighestLevel;
    @SerializedName("nextLevel")
    public int nextLevel;
    @SerializedName("nextLevelRequirement")
    public int nextLevelRequirement;
    @SerializedName("nextLevelProgress")
    public int nextLevelProgress;

    /**
     * Parsed from its own nested JSON object; stays null if the key is absent.
     */
    @SerializedName("bigRShopEntranceInfo")
    public BigRShopEntranceInfo bigRShopEntranceInfo;

    @SerializedName("currentLevelColorStart")
    public String currentLevelColorStart;
    @SerializedName("currentLevelColorEnd")
    public String currentLevelColorEnd;
}
