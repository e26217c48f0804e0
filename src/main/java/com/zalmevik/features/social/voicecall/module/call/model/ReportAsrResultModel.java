/*
 * A Gson-mapped response with session, round and bot ids plus two long values, remainingTime and
 * duration. Absent numeric keys leave the longs at 0.
 */
package com.zalmevik.features.social.voicecall.module.call.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ReportAsrResultModel extends BaseItem {
    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("remainingTime")
    public long remainingTime;

    @SerializedName("roundId")
    public String roundId;

    @SerializedName("botId")
    public String botId;

    @SerializedName("duration")
    public long duration;

}
