/*
 * Gson-mapped reply to submitting an AI song composing job, with timing hints in milliseconds, a
 * beautifyId, and the strings headAuditUrl and aigcInfo.
 */
package com.zalmevik.features.produce.workshop.module.ai_song.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SubmitAiSongComposingResponse extends BaseItem {

    // 预期耗时（毫秒）
    @SerializedName(value = "expectCostMillis")
    public long expectCostMillis;
    // 检查间隔（毫秒）
    @SerializedName(value = "checkIntervalMillis")
    public long checkIntervalMillis;

    @SerializedName(value = "beautifyId")
    public String beautifyId;

    /**
     * These two fields have no SerializedName, so Gson binds them by field name.
     */
    public String headAuditUrl;
    public String aigcInfo;

    @Override
    public String toString() {
        Object apply = PatchProxy.apply(null, this, SubmitAiSongComposingResponse.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Uses the same SAR label as the chorus reply and leaves out headAuditUrl and aigcInfo.
        return "SAR{" +
                "expectCostMillis=" + expectCostMillis +
                ", checkIntervalMillis=" + checkIntervalMillis +
                ", beautifyId='" + beautifyId + '\'' +
                '}';
    }
}
