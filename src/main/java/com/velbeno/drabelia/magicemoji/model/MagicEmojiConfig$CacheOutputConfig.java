/*
 * One cache output entry, used as a map value in FaceShaderConfig and Particle2DConfig, with an
 * empty name, index 0 and reverse true by default.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$CacheOutputConfig implements Serializable {
    @SerializedName("name")
    public String mName = "";
    @SerializedName("index")
    public int mIndex = 0;
    @SerializedName("reverse")
    public boolean mReverse = true;
}
