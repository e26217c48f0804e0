/*
 * Gson-mapped publishing task with its id, a poll interval and an estimated wait (named as
 * milliseconds), and two raw long time values, currentTime and createTime, which are stored as
 * received.
 */
package com.zalmevik.features.social.chirper.module.produce.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChirpPublishingTask extends BaseItem {
    @SerializedName("taskId")
    public String taskId;

    @SerializedName("pollIntervalMs")
    public long pollIntervalMs;

    @SerializedName("estimateWaitMs")
    public long estimateWaitMs;

    @SerializedName("currentTime")
    public long currentTime;

    @SerializedName("createTime")
    public long createTime;
}
