package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Adds charMap, charMapRes and format to the StrInfo placement fields.
 */
public class MagicEmojiConfig$UserInfoConfig$TimeInfo extends MagicEmojiConfig$UserInfoConfig$StrInfo
        implements Serializable {
    @c(a = "charMap")
    public String charMap;
    @c(a = "charMapRes")
    public String charRes;
    @c(a = "format")
    public String format;
}
