package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Separate female and male sources plus a vertex float array.
 */
public class MagicEmojiConfig$UserInfoConfig$GenderInfo implements Serializable {
    @c(a = "f_src")
    public String femaleSrc;
    @c(a = "m_src")
    public String maleSrc;
    @c(a = "vertex")
    public float[] vertex;
}
