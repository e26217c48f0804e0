/*
 * Gson-mapped list of publishing tasks, which stays empty rather than null when the JSON leaves it
 * out, plus a message for exceeding a limit.
 */
package com.zalmevik.features.social.chirper.module.produce.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class ChirpPublishingTaskResponse extends BaseItem {
    @SerializedName("publishing")
    public List<ChirpPublishingTask> publishing = new ArrayList<>();

    @SerializedName("exceedLimitErrorMsg")
    public String exceedLimitErrorMsg;
}
