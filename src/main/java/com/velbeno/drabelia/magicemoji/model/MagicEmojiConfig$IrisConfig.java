/*
 * Iris effect inputs: bitmap, mask and texture names, a color array, a blend mode that defaults to
 * normal and an intensity that defaults to 1.0.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$IrisConfig implements Serializable {
    private static final long serialVersionUID = -5362638869364819193L;
    @SerializedName("blend")
    public String mBlendMode = "normal";
    /**
     * Null unless given; its length is whatever the JSON array holds, and nothing here checks it.
     */
    @SerializedName("color")
    public float[] mColor;
    @SerializedName("intensity")
    public float mIntensity = 1.0f;
    @SerializedName("irisBitmap")
    public String mIrisBitmapName;
    @SerializedName("irisMask")
    public String mIrisMaskName;
    @SerializedName("irisTex")
    public String mIrisTex;
}
