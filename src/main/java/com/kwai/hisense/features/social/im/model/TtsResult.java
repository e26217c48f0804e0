/*
 * Gson-mapped result holding an audioUrl string and a numeric msgId, read from JSON keys of the
 * same names.
 */
package com.kwai.hisense.features.social.im.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class TtsResult extends BaseItem {
    @SerializedName("audioUrl")
    public String audioUrl;
    @SerializedName("msgId")
    public long msgId;
}
