/*
 * Gson model carrying one float gain value under the JSON key gain.
 */
package com.kwai.hisense.live.component.controller.impl.arya.loudness;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GainParam extends BaseItem {
    @SerializedName("gain")
    public float gain;
}
