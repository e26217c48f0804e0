/*
 * Gson-mapped data holder; each field is filled from the JSON key named in its annotation.
 */
package com.zalmevik.component.component.gift.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class BigRShopEntranceInfo extends BaseItem {
    @SerializedName("hasBigRShop")
    public boolean hasBigRShop;
    @SerializedName("maxFinishedLevel")
    public int maxFinishedLevel;
    /**
     * Read from the key "periodKey", so renaming this field leaves the wire name unchanged.
     */
    @SerializedName("periodKey")
    public long periodTimeKey;
}
