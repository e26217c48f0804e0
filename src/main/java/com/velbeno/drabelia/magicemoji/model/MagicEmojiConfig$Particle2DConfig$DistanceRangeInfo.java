package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Both bounds start at 0, so a fresh range spans nothing.
 */
public class MagicEmojiConfig$Particle2DConfig$DistanceRangeInfo implements Serializable {
    @c(a = "min")
    public float min = 0.0f;
    @c(a = "max")
    public float max = 0.0f;
}
