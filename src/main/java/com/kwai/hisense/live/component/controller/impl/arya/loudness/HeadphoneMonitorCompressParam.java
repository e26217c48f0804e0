/*
 * Gson model with one boolean read from the enable JSON key for headphone monitoring.
 */
package com.kwai.hisense.live.component.controller.impl.arya.loudness;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class HeadphoneMonitorCompressParam extends BaseItem {
    @SerializedName("enable")
    public boolean enable;
}
