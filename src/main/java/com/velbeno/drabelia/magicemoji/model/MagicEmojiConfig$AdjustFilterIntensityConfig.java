package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Off by default. defaultIntensity starts at 0.5.
 */
public class MagicEmojiConfig$AdjustFilterIntensityConfig implements Serializable {
    @c(a = "enabled")
    public boolean enabled = false;
    @c(a = "defaultIntensity")
    public float defaultIntensity = 0.5f;
}
