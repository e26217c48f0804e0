package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$FeedForwardFaceConfig implements Serializable {
    @c(a = "needMultiFace")
    public boolean needMultiFace;
    @c(a = "needPosture")
    public boolean needPosture;
    /**
     * On a fresh instance this is null and both flags are false.
     */
    @c(a = "pointIndexes")
    public int[] pointIndexes;
}
