/*
 * Holds a hammer sound name and a map of named textures, all read as plain strings.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class MagicEmojiConfig$GameWhackConfig implements Serializable {
    @SerializedName("hammerSound")
    public String hammerSound;
    @SerializedName("textures")
    public Map<String, String> textures;
}
