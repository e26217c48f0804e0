package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Every field of a fresh rectangle is 0.
 */
public class MagicEmojiConfig$Particle2DConfig$RectInfo implements Serializable {
    @c(a = "x")
    public float x = 0.0f;
    @c(a = "y")
    public float y = 0.0f;
    @c(a = "width")
    public float width = 0.0f;
    @c(a = "height")
    public float height = 0.0f;
}
