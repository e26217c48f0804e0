/*
 * Gson model for the RTMP push URL, read from the JSON key rtmpPushUrl.
 */
package com.kwai.hisense.live.component.zennorio;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ZennoRioRtmpUrlResponse extends BaseItem {
    @SerializedName("rtmpPushUrl")
    public String rtmpPushUrl;
}
