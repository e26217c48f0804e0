package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Text placement: anchor and pos arrays, a color string and a size.
 */
public class MagicEmojiConfig$UserInfoConfig$StrInfo implements Serializable {
    @c(a = "anchor")
    public float[] anchor;
    @c(a = "color")
    public String color;
    @c(a = "pos")
    public float[] pos;
    @c(a = "size")
    public float size;
}
