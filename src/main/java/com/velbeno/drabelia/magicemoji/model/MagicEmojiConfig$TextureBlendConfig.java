package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * The blend mode starts as "normal", the same default used across these configs.
 */
public class MagicEmojiConfig$TextureBlendConfig implements Serializable {
    @c(a = "name")
    public String name;
    @c(a = "blend")
    public String blend = "normal";
}
