/*
 * Minimum and maximum point distance, both 0.0 unless set; Particle2DConfig creates one by
 * default.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$Particle2DConfig$DistanceRangeInfo implements Serializable {
    @SerializedName("min")
    public float min = 0.0f;
    @SerializedName("max")
    public float max = 0.0f;
}
