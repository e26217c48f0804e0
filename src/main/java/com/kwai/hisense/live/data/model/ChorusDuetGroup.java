/*
 * Gson model of one group number with a begin time and an end time. The constructor sets all three
 * fields at once, but they are public and non-final, so later writes remain possible.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ChorusDuetGroup extends BaseItem {
    @SerializedName("group")
    public int group;

    @SerializedName("beginTime")
    public long beginTime;

    @SerializedName("endTime")
    public long endTime;

    /**
     * Stores the values as given, with no ordering check between beginTime and endTime.
     */
    public ChorusDuetGroup(int group, long beginTime, long endTime) {
        this.group = group;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGroup() {
        return group;
    }
}
