/*
 * Gson model holding a gain value and an integer mode, mapped from JSON keys of the same names.
 */
package com.kwai.hisense.live.component.controller.impl.arya.loudness;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AryaCompressParam extends BaseItem {
    @SerializedName("gain")
    public float gain;
    @SerializedName("mode")
    public int mode;
}
