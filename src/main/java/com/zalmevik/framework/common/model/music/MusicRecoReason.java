package com.zalmevik.framework.common.model.music;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Why a song is recommended, with the colours its label is drawn in ("#RRGGBB" strings).
 */
public class MusicRecoReason implements Serializable {

    @SerializedName("reason")
    public String reason;

    @SerializedName("reasonColor")
    public String reasonColor;

    @SerializedName("bgColor")
    public String bgColor;
}
