/*
 * A rectangle given as x, y, width and height floats, all 0.0 by default; Particle2DConfig uses it
 * for clearBtnRect.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$Particle2DConfig$RectInfo implements Serializable {
    @SerializedName("x")
    public float x = 0.0f;
    @SerializedName("y")
    public float y = 0.0f;
    @SerializedName("width")
    public float width = 0.0f;
    @SerializedName("height")
    public float height = 0.0f;
}
