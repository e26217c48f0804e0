/*
 * Gson model with a single enable switch, read from the JSON key enable.
 */
package com.kwai.hisense.live.component.controller.impl.arya.loudness;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AryaAECFarendCompressorParam extends BaseItem {
    @SerializedName("enable")
    public boolean enable;
}
