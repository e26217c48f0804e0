/*
 * Color lookup settings: id, file name (lookup by default), intensity (1.0 by default), dimension
 * and layout type.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$LookupConfig implements Serializable {
    /**
     * mType starts at 0, which equals TYPE_NXN.
     */
    public static final int TYPE_1XN = 1;
    public static final int TYPE_NXN = 0;
    private static final long serialVersionUID = 6409423397748976965L;
    @SerializedName("id")
    public int mId = -2;
    @SerializedName("name")
    public String mFileName = "lookup";
    @SerializedName("intensity")
    public float mIntensity = 1.0f;
    @SerializedName("dimension")
    public float mDimension = 0.0f;
    @SerializedName("type")
    public int mType;
}
