package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Holds only a name, which is null on a fresh instance.
 */
public class MagicEmojiConfig$KLSFConfig implements Serializable {
    @c(a = "name")
    public String name;
}
