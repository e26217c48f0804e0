/*
 * Response data for a like action; Gson maps the JSON key actionReportKey onto its single string
 * field.
 */
package com.zalmevik.features.feed.main.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class FeedLikeResponse extends BaseItem {

    @SerializedName("actionReportKey")
    public String actionReportKey;
}
