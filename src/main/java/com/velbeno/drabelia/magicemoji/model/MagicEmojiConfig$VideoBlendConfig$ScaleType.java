package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

/**
 * Each constant carries its own name as its key.
 */
public enum MagicEmojiConfig$VideoBlendConfig$ScaleType {
    @c(a = "FIT_XY")
    FIT_XY,
    @c(a = "FIT_CENTER")
    FIT_CENTER,
    @c(a = "CENTER_CROP")
    CENTER_CROP
}
