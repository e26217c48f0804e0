package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.Map;

/**
 * An effect name plus named textures. Both start null.
 */
public class MagicEmojiConfig$PoseFilterConfig implements Serializable {
    @c(a = "effectName")
    public String mEffectName;
    @c(a = "textures")
    public Map<String, String> mTextures;
}
