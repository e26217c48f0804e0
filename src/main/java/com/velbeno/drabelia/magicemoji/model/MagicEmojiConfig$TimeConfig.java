package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$TimeConfig implements Serializable {
    @c(a = "charMap")
    public String charMap;
    @c(a = "charMapRes")
    public String charMapRes;
    @c(a = "format")
    public String format;
    /**
     * width and height come from the keys "r_width" and "r_height". anchor and pos are float
     * arrays.
     */
    @c(a = "r_height")
    public int height;
    @c(a = "anchor")
    public float[] anchor;
    @c(a = "pos")
    public float[] pos;
    @c(a = "sizeHScale")
    public float sizeHScale;
    @c(a = "r_width")
    public int width;
}
