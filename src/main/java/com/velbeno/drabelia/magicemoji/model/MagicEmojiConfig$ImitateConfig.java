package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;

import java.io.Serializable;
import java.util.Map;

/**
 * An overlay placed by the floats x, y, w and h. mSizeMode is a float too. mLocaleLines holds one
 * line per locale key.
 */
public class MagicEmojiConfig$ImitateConfig implements Serializable {
    private static final long serialVersionUID = -6159011504150068999L;
    @c(a = "name")
    public String mFileName;
    @c(a = "h")
    public float mHeight;
    @c(a = "loop")
    public boolean mIsLoop;
    @c(a = "localeLines")
    public Map<String, String> mLocaleLines;
    @c(a = "x")
    public float mPositionX;
    @c(a = "y")
    public float mPotisionY;
    @c(a = "sizeMode")
    public float mSizeMode;
    @c(a = "w")
    public float mWidth;
}
