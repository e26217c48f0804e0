/*
 * Gson model with five float settings, threshold, ratio, knee, attack and release, each read from
 * the JSON key of the same name.
 */
package com.kwai.hisense.live.component.controller.impl.arya.loudness;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SndCompressSimpleParam extends BaseItem {
    @SerializedName("threshold")
    public float threshold;
    @SerializedName("ratio")
    public float ratio;
    @SerializedName("knee")
    public float knee;
    @SerializedName("attack")
    public float attack;
    @SerializedName("release")
    public float release;
}
