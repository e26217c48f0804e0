/*
 * One shader program entry: vertex and fragment shader names, named textures and an integer array
 * of inner textures, each null unless the JSON supplies it.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class MagicEmojiConfig$FeedForwardProgramConfig implements Serializable {
    @SerializedName("fs")
    public String fragmentShader;
    @SerializedName("innerTextures")
    public int[] innerTextures;
    @SerializedName("textures")
    public Map<String, String> textures;
    @SerializedName("vs")
    public String vertexShader;
}
