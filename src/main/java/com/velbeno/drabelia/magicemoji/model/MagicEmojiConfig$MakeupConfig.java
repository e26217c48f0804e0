/*
 * Makeup layer settings: image and mask file names, a type list, a mirror flag off by default,
 * scale ratios by key, an optional frame sequence and a blend mode that defaults to normal.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MagicEmojiConfig$MakeupConfig implements Serializable {
    private static final long serialVersionUID = 174949089412852948L;
    @SerializedName("name")
    public String mFileName;
    @SerializedName("mask")
    public String mMaskFileName;
    @SerializedName("type")
    public List<String> mTypes;
    @SerializedName("fixMirror")
    public boolean mFixMirror = false;
    /**
     * Gson turns each JSON number into a boxed Float; a missing map stays null.
     */
    @SerializedName("scaleRatio")
    public Map<String, Float> mScaleRatio;
    @SerializedName("sequence")
    public MagicEmojiConfig$MakeupSequenceItem mSequenceItem;

    @SerializedName("blend")
    public String mBlendMode = "normal";
}
