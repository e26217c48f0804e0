/*
 * Gson-mapped reply to a super-denoise composing submission, carrying the estimated cost and a
 * check interval (both in milliseconds) and a denoise id.
 */
package com.zalmevik.features.produce.workshop.module.superdenoise.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SubmitSuperDenoiseComposingResponse extends BaseItem {

    /**
     * 预估耗时，单位：ms
     */
    @SerializedName("expectCostMillis")
    public long expectCostMillis;

    @SerializedName("checkIntervalMillis")
    public long checkIntervalMillis;

    @SerializedName("denoiseId")
    public String denoiseId;
}
