/*
 * Extended morph settings: a fragment shader name, the coordinate system its points use and the
 * point indices as strings. These are the same three keys that FaceShaderConfig reads.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MagicEmojiConfig$MorphExConfig implements Serializable {
    private static final long serialVersionUID = -6246310833219264072L;
    @SerializedName("fs")
    public String mFragmentShaderName;
    @SerializedName("pointCoordinateSystem")
    public String mPointCoordinateSystem;
    @SerializedName("pointsIndex")
    public List<String> mPointsIndex;
}
