/*
 * Gson-mapped reply to a status check on an AI chorus composing job, carrying the job state, a
 * failure reason and the resulting audio URL.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class CheckAiComposingResponse extends BaseItem {

    // 歌曲合成状态
    @SerializedName(value = "status")
    public int status;
    // 失败原因
    @SerializedName(value = "failReason")
    public String failReason;
    // AI伴奏音频 URL
    @SerializedName(value = "audioUrl")
    public String audioUrl;

    @SerializedName(value = "audioTaskId")
    public String audioTaskId;

}
