/*
 * Placement and playback of one imitation asset: a file name, x and y position, width, height, a
 * size mode, a loop flag and text lines keyed by locale.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class MagicEmojiConfig$ImitateConfig implements Serializable {
    private static final long serialVersionUID = -6159011504150068999L;
    @SerializedName("name")
    public String mFileName;
    @SerializedName("h")
    public float mHeight;
    @SerializedName("loop")
    public boolean mIsLoop;
    @SerializedName("localeLines")
    public Map<String, String> mLocaleLines;
    @SerializedName("x")
    public float mPositionX;
    @SerializedName("y")
    public float mPotisionY;
    /**
     * Read as a float, so a JSON integer such as 1 arrives as 1.0.
     */
    @SerializedName("sizeMode")
    public float mSizeMode;
    @SerializedName("w")
    public float mWidth;
}
