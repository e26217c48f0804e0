/*
 * A Gson-mapped response holding a session id and a long remaining time, read from the keys
 * sessionId and remainingTime.
 */
package com.zalmevik.features.social.voicecall.module.call.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class JoinRtcResultModel extends BaseItem {
    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("remainingTime")
    public long remainingTime;
}
