package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * The strings start null and gender starts at 0.
 */
public class MagicEmojiConfig$UserInfoConfig$DebugInfo implements Serializable {
    @c(a = "avatar")
    public String avatar;
    @c(a = "gender")
    public int gender;
    @c(a = "id")
    public String id;
    @c(a = "name")
    public String name;
}
