/*
 * Gson-bound settings for filter intensity adjustment: the switch is off by default and the
 * starting intensity is 0.5.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$AdjustFilterIntensityConfig implements Serializable {
    @SerializedName("enabled")
    public boolean enabled = false;
    @SerializedName("defaultIntensity")
    public float defaultIntensity = 0.5f;
}
