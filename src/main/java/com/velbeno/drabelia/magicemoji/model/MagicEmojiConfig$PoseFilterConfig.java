/*
 * Names one pose effect and maps texture keys to file names; both stay null when absent.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class MagicEmojiConfig$PoseFilterConfig implements Serializable {
    @SerializedName("effectName")
    public String mEffectName;
    @SerializedName("textures")
    public Map<String, String> mTextures;
}
