/*
 * Smoothing filter inputs: a file name that defaults to lookup, and three boxed Float parameters
 * that stay null, not 0, when their keys are missing.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$SmoothingConfig implements Serializable {
    private static final long serialVersionUID = 7817310362771618657L;
    @SerializedName("distanceNormalizationFactor")
    public Float mDistanceNormalizationFactor;
    @SerializedName("name")
    public String mFileName = "lookup";
    @SerializedName("texelSpacing")
    public Float mTexelSpacing;
    @SerializedName("weight")
    public Float mWeight;
}
