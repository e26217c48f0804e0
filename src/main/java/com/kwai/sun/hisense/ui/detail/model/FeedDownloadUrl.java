/*
 * Gson-mapped item holding a single string read from the url key.
 */
package com.kwai.sun.hisense.ui.detail.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class FeedDownloadUrl extends BaseItem {
    @SerializedName("url")
    public String url;
}
