package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * mDisplayTime starts at 3000, while MagicEmojiConfig.mGiftDisplayTime starts at 5100.
 */
public class MagicEmojiConfig$CoverConfig implements Serializable {
    private static final long serialVersionUID = 8423583325397819573L;
    @c(a = "requiredFaceCount")
    public int mRequiredFaceCount;
    @c(a = "name")
    public String mFileName;
    @c(a = "displayTime")
    public int mDisplayTime = 3000;
}
