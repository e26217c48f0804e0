/*
 * Gson-mapped reply to creating a chirp: a task id plus a poll interval and an estimated wait, the
 * same three fields that ChirpPublishingTask starts with.
 */
package com.zalmevik.features.social.chirper.module.produce.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class CreateChirpResponse extends BaseItem {
    @SerializedName("taskId")
    public String taskId;

    @SerializedName("pollIntervalMs")
    public long pollIntervalMs;

    @SerializedName("estimateWaitMs")
    public long estimateWaitMs;
}
