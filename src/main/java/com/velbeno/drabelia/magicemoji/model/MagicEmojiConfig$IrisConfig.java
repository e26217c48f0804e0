package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Intensity starts at 1.0 and blend at "normal". mColor stays null unless it is set.
 */
public class MagicEmojiConfig$IrisConfig implements Serializable {
    private static final long serialVersionUID = -5362638869364819193L;
    @c(a = "blend")
    public String mBlendMode = "normal";
    @c(a = "color")
    public float[] mColor;
    @c(a = "intensity")
    public float mIntensity = 1.0f;
    @c(a = "irisBitmap")
    public String mIrisBitmapName;
    @c(a = "irisMask")
    public String mIrisMaskName;
    @c(a = "irisTex")
    public String mIrisTex;
}
