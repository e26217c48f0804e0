/*
 * Gson-mapped reply to a super-denoise composing check, carrying a numeric status, an audio URL,
 * an audio task id and a failure reason.
 */
package com.zalmevik.features.produce.workshop.module.superdenoise.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class CheckSuperDenoiseComposingResponse extends BaseItem {
    @SerializedName("status")
    public int status;

    @SerializedName("audioUrl")
    public String audioUrl;

    @SerializedName("audioTaskId")
    public String audioTaskId;

    @SerializedName("failReason")
    public String failReason;
}
