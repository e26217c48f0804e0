/*
 * Gson model carrying one float read from the JSON key preGain.
 */
package com.kwai.hisense.live.component.controller.impl.arya.loudness;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SndCompressPreGainParam extends BaseItem {
    @SerializedName("preGain")
    public float preGain;
}
