/*
 * Gson-mapped reply to submitting an AI chorus composing job, with an expected cost and a polling
 * interval in milliseconds plus a mixId string.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SubmitAiComposingResponse extends BaseItem {

    // 预期耗时（毫秒）
    @SerializedName(value = "expectCostMillis")
    public long expectCostMillis;
    // 检查间隔（毫秒）
    @SerializedName(value = "checkIntervalMillis")
    public long checkIntervalMillis;

    @SerializedName(value = "mixId")
    public String mixId;

    @Override
    public String toString() {
        Object apply = PatchProxy.apply(null, this, SubmitAiComposingResponse.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }

        // Labels the object SAR and quotes mixId, e.g. SAR{expectCostMillis=3000,
        // checkIntervalMillis=500, mixId='m1'}; a null mixId prints as 'null'.
        return "SAR{" +
                "expectCostMillis=" + expectCostMillis +
                ", checkIntervalMillis=" + checkIntervalMillis +
                ", mixId='" + mixId + '\'' +
                '}';
    }
}
