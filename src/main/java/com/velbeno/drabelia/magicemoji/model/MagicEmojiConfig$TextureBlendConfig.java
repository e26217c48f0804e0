/*
 * Names a texture and the blend mode to draw it with, which is normal unless given.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagicEmojiConfig$TextureBlendConfig implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("blend")
    public String blend = "normal";
}
