package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.Map;

/**
 * A hammer sound name plus named textures. Both start null.
 */
public class MagicEmojiConfig$GameWhackConfig implements Serializable {
    @c(a = "hammerSound")
    public String hammerSound;
    @c(a = "textures")
    public Map<String, String> textures;
}
