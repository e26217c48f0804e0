/*
 * Layout for a rendered time string: a character map and its resource, a format, anchor and
 * position arrays, a height scale, and reference width and height read from r_width and r_height.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$TimeConfig implements Serializable {
    @SerializedName("charMap")
    public String charMap;
    @SerializedName("charMapRes")
    public String charMapRes;
    @SerializedName("format")
    public String format;
    @SerializedName("r_height")
    public int height;
    @SerializedName("anchor")
    public float[] anchor;
    @SerializedName("pos")
    public float[] pos;
    @SerializedName("sizeHScale")
    public float sizeHScale;
    @SerializedName("r_width")
    public int width;
}
