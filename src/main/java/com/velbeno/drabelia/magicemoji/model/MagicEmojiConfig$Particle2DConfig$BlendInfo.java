/*
 * Blend state for a particle pass: an enable flag, off by default, plus source and destination
 * factors and equations for RGB and alpha. Each factor and equation is kept as the raw string from
 * the JSON.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$Particle2DConfig$BlendInfo implements Serializable {
    @SerializedName("enableBlend")
    public boolean enableBlend = false;
    @SerializedName("sRGB")
    public String srcRGB;
    @SerializedName("dRGB")
    public String dstRGB;
    @SerializedName("sA")
    public String srcAlpha;
    @SerializedName("dA")
    public String dstAlpha;
    @SerializedName("RGBEquation")
    public String RGBEquation;
    @SerializedName("AEquation")
    public String AEquation;
}
