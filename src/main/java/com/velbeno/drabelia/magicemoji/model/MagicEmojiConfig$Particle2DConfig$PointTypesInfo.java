/*
 * Three flags for the begin, move and end touch phases, each false unless the JSON sets it to
 * true.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$Particle2DConfig$PointTypesInfo implements Serializable {
    @SerializedName("begin")
    public boolean begin = false;
    @SerializedName("move")
    public boolean move = false;
    @SerializedName("end")
    public boolean end = false;
}
