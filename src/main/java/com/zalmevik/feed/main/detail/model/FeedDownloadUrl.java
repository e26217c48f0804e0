/*
 * Holds a feed download link read from the JSON key "url", plus a hasLogo flag that is false until
 * set.
 */
package com.zalmevik.feed.main.detail.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class FeedDownloadUrl extends BaseItem {

    @SerializedName("url")
    public String url;
    public boolean hasLogo;

}
