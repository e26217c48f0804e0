/*
 * Gson-mapped luck box buff payload: per-key tip texts, progress values, names, the seconds left
 * on the buff and the box id.
 */
package com.kwai.hisense.live.module.room.gift.nextbox.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.Map;

public class LuckBoxBuffInfoMessage extends BaseItem {
    /**
     * Gson converts the JSON object keys into Integer map keys, so a non-numeric key makes parsing
     * fail.
     */
    @SerializedName("boxBuffTips")
    public Map<Integer, String> boxBuffTips;

    @SerializedName("version")
    public String version;

    /**
     * The progress and seconds values are strings, so callers must parse them before doing
     * arithmetic.
     */
    @SerializedName("maxProgress")
    public String maxProgress;

    @SerializedName("curRoundProgress")
    public String curRoundProgress;

    @SerializedName("nextRoundProgress")
    public String nextRoundProgress;

    @SerializedName("progressName")
    public String progressName;

    @SerializedName("buffName")
    public String buffName;

    @SerializedName("buffLeftSeconds")
    public String buffLeftSeconds;

    @SerializedName("luckBoxId")
    public String luckBoxId;
}
