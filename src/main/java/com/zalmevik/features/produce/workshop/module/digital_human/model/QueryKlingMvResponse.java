/*
 * Gson-mapped reply to querying a digital human MV task; here status is a string, not an int, and
 * it comes with videoUrl and message.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class QueryKlingMvResponse extends BaseItem {
    @SerializedName(value = "taskId")
    public String taskId;
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "videoUrl")
    public String  videoUrl;
    @SerializedName(value = "message")
    public String message;

}
