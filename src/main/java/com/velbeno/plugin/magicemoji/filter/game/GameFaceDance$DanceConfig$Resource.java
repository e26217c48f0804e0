/*
 * A report item: src names a texture, and showReport reads pos and size as two-value x, y pairs.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameFaceDance$DanceConfig$Resource implements Serializable {
    @SerializedName("pos")
    public float[] pos;
    @SerializedName("size")
    public float[] size;
    @SerializedName("src")
    public String src;
}
