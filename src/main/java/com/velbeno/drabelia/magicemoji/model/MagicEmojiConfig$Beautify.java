package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$Beautify implements Serializable {
    /**
     * Same value as MagicEmojiConfig's. Changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -3467331090557395647L;
    @c(a = "enabled")
    public boolean mEnabled = true;
    @c(a = "soften")
    public int mSoften = 50;
    @c(a = "bright")
    public int mBright = 50;
    @c(a = "pink")
    public int mPink = 100;
    @c(a = "mode")
    public String mMode = "normal";
}
