package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$CacheOutputConfig implements Serializable {
    @c(a = "name")
    public String mName = "";
    @c(a = "index")
    public int mIndex = 0;
    /**
     * mReverse starts true. mName starts as an empty string rather than null.
     */
    @c(a = "reverse")
    public boolean mReverse = true;
}
