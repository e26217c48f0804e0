/*
 * Placement and style for one text field: anchor and position arrays, a color string and a float
 * size.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$UserInfoConfig$StrInfo implements Serializable {
    @SerializedName("anchor")
    public float[] anchor;
    @SerializedName("color")
    public String color;
    @SerializedName("pos")
    public float[] pos;
    @SerializedName("size")
    public float size;
}
