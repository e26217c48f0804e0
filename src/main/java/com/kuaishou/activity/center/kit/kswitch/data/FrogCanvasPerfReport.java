/*
 * Gson-mapped settings holder: raw JSON options and config objects, plus a report cap that keeps
 * its default of 100 when the key is absent.
 */
package com.kuaishou.activity.center.kit.kswitch.data;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonObject;

public class FrogCanvasPerfReport {

    @SerializedName("options")
    public JsonObject options;

    @SerializedName("config")
    public JsonObject config;
    @SerializedName("max_report_cnt")
    public int maxReportCnt = 100;
}
