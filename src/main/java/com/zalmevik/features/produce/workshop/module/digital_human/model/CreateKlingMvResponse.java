/*
 * Gson-mapped reply to creating a digital human MV task, holding a task id and a topic string.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class CreateKlingMvResponse extends BaseItem {
    @SerializedName(value = "taskId")
    public String taskId;
    @SerializedName(value = "topic")
    public String topic;
}
