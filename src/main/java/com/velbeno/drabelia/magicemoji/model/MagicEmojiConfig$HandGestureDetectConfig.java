package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

public class MagicEmojiConfig$HandGestureDetectConfig implements Serializable {
    /**
     * Boxed Integer, so it can hold null. On a fresh instance it is 5.
     */
    @c(a = "maxMissNum")
    public Integer maxMissNum = 5;
    @c(a = "gestureType")
    public String type;
}
