package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.Map;

/**
 * One shader program: vs and fs names, named textures and an int array of inner textures.
 */
public class MagicEmojiConfig$FeedForwardProgramConfig implements Serializable {
    @c(a = "fs")
    public String fragmentShader;
    @c(a = "innerTextures")
    public int[] innerTextures;
    @c(a = "textures")
    public Map<String, String> textures;
    @c(a = "vs")
    public String vertexShader;
}
